package app.gif;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;

/**
 * One GIF frame being loaded by a GifFrameLoader (Glide's GifFrameLoader.DelayTarget): once its
 * bitmap is decoded it is handed to the loader's handler as message 1, not before the time the
 * frame is due.
 */
public class GifFrame extends I0.d {
    public final Handler handler;
    /** The frame's index in the GIF. */
    public final int index;
    /** The uptime (ms) at which the frame is to be shown. */
    public final long targetTime;
    /** The decoded frame, or null until it is ready (and after it is cleared). */
    public Bitmap bitmap;

    public GifFrame(Handler handler, int index, long targetTime) {
        this.handler = handler;
        this.index = index;
        this.targetTime = targetTime;
    }

    @Override
    public void d(Object resource, J0.c_2 transition) {
        bitmap = (Bitmap) resource;
        handler.sendMessageAtTime(handler.obtainMessage(1, this), targetTime);
    }

    @Override
    public void i(Drawable placeholder) {
        bitmap = null;
    }
}
