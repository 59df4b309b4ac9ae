package q0;

import com.bumptech.glide.load.Option;

/**
 * Glide's Option under its renamed name: a typed key for a setting that decoders read (decode
 * format, animation off, ...). Each j_2 holds the real Glide Option it stands for.
 */
public final class j_2 {
    private final Option<Object> option;

    public j_2(Option<?> option) {
        this.option = castOption(option);
    }

    @SuppressWarnings("unchecked")
    private static Option<Object> castOption(Option<?> option) {
        return (Option<Object>) option;
    }

    /** Option.memory(key, defaultValue): an option kept in memory only. */
    public static j_2 b(Object defaultValue, String key) {
        return new j_2(Option.memory(key, toGlideValue(defaultValue)));
    }

    /** The real Glide option. */
    public Option<Object> glideOption() {
        return option;
    }

    /** The default value of this option, as Glide holds it. */
    public Object defaultValue() {
        return option.getDefaultValue();
    }

    /** Values given under the renamed types (DecodeFormat) become Glide's own. */
    public static Object toGlideValue(Object value) {
        if (value instanceof b_2) {
            return ((b_2) value).glideFormat();
        }
        return value;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof j_2 && ((j_2) o).option.equals(option);
    }

    @Override
    public int hashCode() {
        return option.hashCode();
    }
}
