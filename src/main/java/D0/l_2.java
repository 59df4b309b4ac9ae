package D0;

import com.bumptech.glide.load.resource.gif.GifOptions;

/** The options of Glide's GIF decoder (GifOptions) under their renamed names. */
public final class l_2 {
    /** DECODE_FORMAT: the bitmap config for GIF frames; its value is a q0.b_2. */
    public static final q0.j_2 b = new q0.j_2(GifOptions.DECODE_FORMAT);
    /** DISABLE_ANIMATION: true decodes a GIF as its first frame only. */
    public static final q0.j_2 c = new q0.j_2(GifOptions.DISABLE_ANIMATION);

    private l_2() {
    }
}
