package bitmap;

import android.graphics.Bitmap;

import pool.BitmapPool;

/** A bitmap as a resource (Glide's BitmapResource): recycling hands it back to the pool. */
public class BitmapResource implements engine.ResourceHolder, resource.Resource {
    private final Bitmap bitmap;
    private final BitmapPool pool;

    public BitmapResource(Bitmap bitmap, BitmapPool pool) {
        if (bitmap == null || pool == null) {
            throw new NullPointerException("Argument must not be null");
        }
        this.bitmap = bitmap;
        this.pool = pool;
    }

    /** obtain: the bitmap as a resource, or null when there is no bitmap. */
    public static BitmapResource obtain(Bitmap bitmap, BitmapPool pool) {
        return bitmap == null ? null : new BitmapResource(bitmap, pool);
    }

    @Override
    public Bitmap get() {
        return bitmap;
    }

    @Override
    public void recycle() {
        pool.put(bitmap);
    }
}
