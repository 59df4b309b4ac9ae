package image.glide;

import android.graphics.Bitmap;

import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

/** Glide's TransformationUtils under its renamed names. */
public final class B_2 {
    private B_2() {
    }

    /** fitCenter: scales the bitmap down (or up) to fit inside width x height, keeping its ratio. */
    public static Bitmap c(t0.c_2 pool, Bitmap bitmap, int width, int height) {
        return TransformationUtils.fitCenter(pool.glidePool(), bitmap, width, height);
    }
}
