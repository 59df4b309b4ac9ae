package z0;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

/**
 * Glide's LazyBitmapDrawableResource under its renamed name: a bitmap resource handed out as a
 * BitmapDrawable, made when it is asked for.
 */
public final class e implements s0.a {
    private final Resources resources;
    private final s0.a bitmapResource;

    public e(Resources resources, s0.a bitmapResource) {
        if (resources == null || bitmapResource == null) {
            throw new NullPointerException("Argument must not be null");
        }
        this.resources = resources;
        this.bitmapResource = bitmapResource;
    }

    @Override
    public BitmapDrawable get() {
        return new BitmapDrawable(resources, (Bitmap) bitmapResource.get());
    }

    @Override
    public void recycle() {
        bitmapResource.recycle();
    }
}
