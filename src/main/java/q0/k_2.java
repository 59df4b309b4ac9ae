package q0;

import com.bumptech.glide.load.Options;

/** Glide's Options under its renamed name: the option values of one load. */
public class k_2 {
    private final Options options;

    public k_2(Options options) {
        this.options = options;
    }

    /** The real Glide options. */
    public final Options glideOptions() {
        return options;
    }

    /** get(option): the value set for the option, or its default. */
    public final Object d(j_2 option) {
        Object value = options.get(option.glideOption());
        return value != null ? value : option.defaultValue();
    }
}
