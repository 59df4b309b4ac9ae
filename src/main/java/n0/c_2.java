package n0;

/** Glide's GifFrame under its renamed names: what is known of one frame of a GIF. */
public final class c_2 {
    /** The frame's delay in milliseconds. */
    public final int j;

    public c_2(int delay) {
        this.j = delay;
    }
}
