package bitmap;

import android.graphics.Bitmap;

import pool.BitmapPool;

/** Glide's Downsampler.DecodeCallbacks under the names used here: hooks around one decode. */
public interface Resettable {
    /** onObtainBounds: the image's size was read; the stream may be read again from its mark. */
    void reset();

    /** onDecodeComplete: the bitmap was decoded; on a pending error it goes back to the pool. */
    void writeBitmap(Bitmap bitmap, BitmapPool bitmapPool);
}
