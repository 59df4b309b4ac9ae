package app.util;

/**
 * Small shared helpers that the callers' code was compiled into (string building and checks).
 */
public final class ObjectHelper {
    private ObjectHelper() {
    }

    /** Returns a builder holding prefix, value and suffix in that order, for more appends. */
    public static StringBuilder concat(Object value, String prefix, String suffix) {
        StringBuilder builder = new StringBuilder(prefix);
        builder.append(value);
        builder.append(suffix);
        return builder;
    }
}
