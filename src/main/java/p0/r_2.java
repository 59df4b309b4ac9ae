package p0;

import app.gif.GifFrameLoader;

/** Glide's GifFrameLoader under its renamed names, over the app's GifFrameLoader. */
public final class r_2 {
    /** The request manager the frames are loaded with. */
    public final com.bumptech.glide.p_2 e_3;
    private final GifFrameLoader loader;

    public r_2(GifFrameLoader loader) {
        this.loader = loader;
        this.e_3 = loader.requestManager;
    }

    /** onFrameReady: a frame has been decoded and is due. */
    public void c(o_2 frame) {
        loader.onFrameReady(frame);
    }
}
