package encode;

import com.bumptech.glide.load.Options;

/** Glide's Options (the option values of one load) under the name the encoders here use. */
public class EncodeOptions extends q0.k_2 {
    public EncodeOptions(Options options) {
        super(options);
    }
}
