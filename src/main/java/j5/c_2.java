package j5;

/** RxJava's ExceptionHelper. */
public final class c_2 {
    private c_2() {
    }

    /**
     * Rethrows an Error; returns a RuntimeException as it is and wraps any other Throwable in one,
     * for the caller to throw.
     */
    public static RuntimeException b(Throwable error) {
        if (error instanceof Error) {
            throw (Error) error;
        }
        if (error instanceof RuntimeException) {
            return (RuntimeException) error;
        }
        return new RuntimeException(error);
    }
}
