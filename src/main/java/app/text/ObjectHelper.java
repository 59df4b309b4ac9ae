package app.text;

/**
 * Small shared helpers that the callers' code was compiled into (string building and checks).
 */
public final class ObjectHelper {
    private ObjectHelper() {
    }

    /** Returns first, value and last joined into one string. */
    public static String concat(String first, Object value, String last) {
        return first + value + last;
    }
}
