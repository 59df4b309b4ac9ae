package app.gif;

/** Hears from a GifFrameLoader that its next frame is current. */
public interface FrameCallback {
    void onFrameReady();
}
