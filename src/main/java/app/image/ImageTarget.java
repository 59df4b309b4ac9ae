package app.image;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import app.transition.ImageTransition;

/**
 * A Glide target that is not a view (Glide's CustomTarget), whose subclasses receive the resource
 * in {@link #onResourceReady(Object, ImageTransition)} and implement onLoadCleared (and may
 * override onLoadFailed).
 */
public abstract class ImageTarget extends CustomTarget<Object> implements I0.i_2 {
    /** Loads at the original size of the image. */
    public ImageTarget() {
        super();
    }

    public ImageTarget(int width, int height) {
        super(width, height);
    }

    /** The loaded resource, with the transition to show it with (may be null). */
    public abstract void onResourceReady(Object resource, ImageTransition transition);

    @Override
    public final void onResourceReady(Object resource, Transition<? super Object> transition) {
        onResourceReady(resource, (ImageTransition) J0.c_2.of(transition));
    }
}
