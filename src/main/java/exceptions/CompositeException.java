package exceptions;

/** RxJava's CompositeException under this package's name (see Z4.d). */
public class CompositeException extends Z4.d {

    public CompositeException(Throwable... errors) {
        super(errors);
    }
}
