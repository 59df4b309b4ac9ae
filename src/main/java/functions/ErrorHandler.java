package functions;

/** Function from an error to a value (RxJava's Function<Throwable, ?> under this name). */
public interface ErrorHandler {

    Object onError(Throwable error);
}
