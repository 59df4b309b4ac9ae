package app.text;

/** StringBuilder helpers. */
public final class BuilderUtils {
    private BuilderUtils() {
    }

    /** Appends every part (null as "null") to the builder and returns the builder's whole text. */
    public static String appendAll(StringBuilder builder, Object... parts) {
        for (Object part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }
}
