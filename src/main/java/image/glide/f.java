package image.glide;

import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

/**
 * Glide's BitmapTransformation under its renamed names: subclasses change a bitmap in {@link #d}
 * (drawing into bitmaps taken from the pool) and name themselves for the cache in {@link #b}.
 */
public abstract class f extends BitmapTransformation implements y_2 {
    /** transform: the bitmap to show at outWidth x outHeight. */
    public abstract Bitmap d(t0.c_2 pool, Bitmap toTransform, int outWidth, int outHeight);

    @Override
    protected final Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return d(new t0.c_2(pool), toTransform, outWidth, outHeight);
    }

    @Override
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
        b(messageDigest);
    }
}
