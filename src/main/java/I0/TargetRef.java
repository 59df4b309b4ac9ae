/*
 * Adapts any Glide Target to the app's i_2 type. i_2.of wraps a target that is not already an i_2
 * in this class, and every lifecycle, size and request call is handed unchanged to the wrapped
 * target, so Glide sees the same behaviour either way.
 */
package I0;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.target.SizeReadyCallback;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;

/** A Glide target seen as an {@link i_2}: every call goes to the wrapped target. */
final class TargetRef implements i_2 {
    private final Target<Object> target;

    @SuppressWarnings("unchecked")
    TargetRef(Target<?> target) {
        // The unchecked cast only widens the generic type so onResourceReady can forward an
        // Object. Nothing is checked at runtime.
        this.target = (Target<Object>) target;
    }

    @Override
    public void onLoadStarted(Drawable placeholder) {
        target.onLoadStarted(placeholder);
    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
        target.onLoadFailed(errorDrawable);
    }

    @Override
    public void onResourceReady(Object resource, Transition<? super Object> transition) {
        target.onResourceReady(resource, transition);
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
        target.onLoadCleared(placeholder);
    }

    @Override
    public void getSize(SizeReadyCallback cb) {
        target.getSize(cb);
    }

    @Override
    public void removeCallback(SizeReadyCallback cb) {
        target.removeCallback(cb);
    }

    @Override
    public void setRequest(Request request) {
        target.setRequest(request);
    }

    @Override
    public Request getRequest() {
        return target.getRequest();
    }

    @Override
    public void onStart() {
        target.onStart();
    }

    @Override
    public void onStop() {
        target.onStop();
    }

    @Override
    public void onDestroy() {
        target.onDestroy();
    }

    @Override
    public boolean equals(Object o) {
        // Two wrappers of equal targets compare equal, so wrapping the same target twice gives
        // equal objects. A wrapper never equals the bare target itself. hashCode below uses the
        // target's hash to match.
        return o instanceof TargetRef && ((TargetRef) o).target.equals(target);
    }

    @Override
    public int hashCode() {
        return target.hashCode();
    }
}
