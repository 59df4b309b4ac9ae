package support;

/**
 * Small shared helpers that the callers' code was compiled into (string building and checks).
 */
public final class Checks {
    private Checks() {
    }

    /** Returns value, or throws NullPointerException with message when it is null. */
    public static <T> T checkNotNull(T value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }

    /** Returns value, or throws NullPointerException with message when it is null. */
    public static <T> T notNull(T value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }

    /** Throws IllegalArgumentException with message when condition is false. */
    public static void checkArgument(String message, boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException(message);
        }
    }
}
