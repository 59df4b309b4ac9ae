package I0;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Glide's CustomTarget under its renamed names: a target that is not a view, which receives the
 * resource in {@link #d}, and is told in {@link #i} to drop it and in {@link #e} that the load
 * failed.
 */
public abstract class d extends CustomTarget<Object> implements i_2 {
    /** Loads at the original size of the image. */
    public d() {
        super();
    }

    public d(int width, int height) {
        super(width, height);
    }

    /** onResourceReady. */
    public abstract void d(Object resource, J0.c_2 transition);

    /** onLoadCleared: the resource must no longer be used. */
    public abstract void i(Drawable placeholder);

    /** onLoadFailed; does nothing unless overridden. */
    public void e(Drawable errorDrawable) {
    }

    @Override
    public final void onResourceReady(Object resource, Transition<? super Object> transition) {
        d(resource, J0.c_2.of(transition));
    }

    @Override
    public final void onLoadCleared(Drawable placeholder) {
        i(placeholder);
    }

    @Override
    public final void onLoadFailed(Drawable errorDrawable) {
        e(errorDrawable);
    }
}
