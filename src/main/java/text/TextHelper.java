package text;

/** String building helpers. */
public final class TextHelper {
    private TextHelper() {
    }

    /** A builder holding prefix, value and suffix, for callers that append more. */
    public static StringBuilder concat(String prefix, long value, String suffix) {
        StringBuilder builder = new StringBuilder();
        builder.append(prefix);
        builder.append(value);
        builder.append(suffix);
        return builder;
    }
}
