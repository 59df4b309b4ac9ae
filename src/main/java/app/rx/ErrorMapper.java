package app.rx;

/**
 * Function given to the operators in mode 0 (onErrorResumeNext): maps the error to what the
 * stream continues with, normally an Observable that signals a friendlier error.
 */
public interface ErrorMapper {

    Object mapError(Throwable error);
}
