package resource;

import android.graphics.drawable.AnimatedImageDrawable;
import android.graphics.drawable.Drawable;

/**
 * A decoded animated image (GIF, animated WebP) as a Glide resource: recycling stops the
 * animation and drops its callbacks.
 */
public final class AnimatedDrawableResource implements Resource, com.bumptech.glide.load.engine.Resource<Drawable> {
    private final AnimatedImageDrawable drawable;
    /** Which decoder made it (1 = ImageDecoder). */
    public final int kind;

    public AnimatedDrawableResource(AnimatedImageDrawable drawable, int kind) {
        this.drawable = drawable;
        this.kind = kind;
    }

    @Override
    public Class<Drawable> getResourceClass() {
        return Drawable.class;
    }

    @Override
    public Drawable get() {
        return drawable;
    }

    /** Estimated bytes: two ARGB_8888 frames of the image's size. */
    @Override
    public int getSize() {
        return drawable.getIntrinsicWidth() * drawable.getIntrinsicHeight() * 4 * 2;
    }

    @Override
    public void recycle() {
        drawable.stop();
        drawable.clearAnimationCallbacks();
    }
}
