package image.glide;

import com.bumptech.glide.load.resource.bitmap.Downsampler;

/** The options of Glide's Downsampler (the bitmap decoder) under their renamed names. */
public final class t_2 {
    /** DECODE_FORMAT: the bitmap config to decode to; its value is a q0.b_2. */
    public static final q0.j_2 g = new q0.j_2(Downsampler.DECODE_FORMAT);
    /** ALLOW_HARDWARE_CONFIG: false keeps decoded bitmaps out of hardware memory. */
    public static final q0.j_2 k = new q0.j_2(Downsampler.ALLOW_HARDWARE_CONFIG);

    private t_2() {
    }
}
