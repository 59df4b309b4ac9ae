package q0;

import com.bumptech.glide.load.DecodeFormat;

/** Glide's DecodeFormat under its renamed name: the bitmap config to decode to. */
public enum b_2 {
    PREFER_ARGB_8888(DecodeFormat.PREFER_ARGB_8888),
    PREFER_RGB_565(DecodeFormat.PREFER_RGB_565);

    /** The default format (DecodeFormat.DEFAULT). */
    public static final b_2 d = PREFER_ARGB_8888;

    private final DecodeFormat format;

    b_2(DecodeFormat format) {
        this.format = format;
    }

    /** The real Glide format. */
    public final DecodeFormat glideFormat() {
        return format;
    }
}
