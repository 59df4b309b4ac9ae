package errors;

/** RxJava's Exceptions/RxJavaPlugins helpers for errors that cannot go to an observer. */
public final class ErrorLogger {
    private ErrorLogger() {
    }

    /** Rethrows errors that must not be swallowed (VirtualMachineError, ThreadDeath, LinkageError). */
    public static void throwIfFatal(Throwable error) {
        io.reactivex.rxjava3.exceptions.Exceptions.throwIfFatal(error);
    }

    /** Hands error to RxJava's global error handler (see logging.ErrorLogger.log). */
    public static void report(Throwable error) {
        logging.ErrorLogger.log(error);
    }
}
