package util;

/**
 * Small shared helpers that the callers' code was compiled into (string building and checks).
 */
public final class ObjectHelper {
    private ObjectHelper() {
    }

    /** Appends first and second to builder and returns the whole text. */
    public static String concat(StringBuilder builder, Object first, String second) {
        builder.append(first);
        builder.append(second);
        return builder.toString();
    }
}
