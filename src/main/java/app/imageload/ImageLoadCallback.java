package app.imageload;

/**
 * Glide's RequestListener under the names this part of the app uses. It is an H0.g_2, so it can be
 * given to any request; Glide's callbacks arrive at the two methods below. Returning true means
 * the listener handled the event and the target is left alone.
 */
public interface ImageLoadCallback extends H0.g_2 {
    boolean onResourceReady(Object resource, Object model, app.imagetarget.Target target, int dataSource);

    boolean onLoadFailed(app.imageerror.FragmentCallback exception, Object model, app.imagetarget.Target target);

    @Override
    default boolean b(Object resource, Object model, I0.i_2 target, int dataSource) {
        return onResourceReady(resource, model, target, dataSource);
    }

    @Override
    default boolean c(s0.ac_2 e, Object model, I0.i_2 target) {
        return onLoadFailed(new app.imageerror.FragmentCallback(e.glideException()), model, target);
    }
}
