package pool;

import android.graphics.Bitmap;

/** Glide's BitmapPool under the name used here (the same pool as t0.c_2). */
public class BitmapPool extends t0.c_2 {
    public BitmapPool(com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool pool) {
        super(pool);
    }

    /** put(bitmap): hands a bitmap back for reuse (or recycles it). */
    public void put(Bitmap bitmap) {
        c(bitmap);
    }
}
