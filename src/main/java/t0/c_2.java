package t0;

import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

/** Glide's BitmapPool under its renamed names: bitmaps kept for reuse by later decodes. */
public class c_2 {
    private final BitmapPool pool;

    public c_2(BitmapPool pool) {
        this.pool = pool;
    }

    /** The real Glide pool. */
    public final BitmapPool glidePool() {
        return pool;
    }

    /** put(bitmap): hands a bitmap back for reuse (or recycles it). */
    public void c(Bitmap bitmap) {
        pool.put(bitmap);
    }
}
