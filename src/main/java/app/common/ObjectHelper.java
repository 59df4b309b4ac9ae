package app.common;

/**
 * Small shared helpers that the callers' code was compiled into (string building and checks).
 */
public final class ObjectHelper {
    private ObjectHelper() {
    }

    /** Returns a new builder that starts with text. */
    public static StringBuilder builderOf(String text) {
        return new StringBuilder(text);
    }

    /** Returns prefix followed by value, e.g. "bufferSize > 0 required but it was 0". */
    public static String join(Object value, String prefix) {
        return prefix + value;
    }
}
