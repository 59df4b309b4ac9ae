package image.request;

/**
 * Glide's RequestListener under the names this part of the app uses. It is an H0.g_2, so it can be
 * given to any request; Glide's callbacks arrive at the two methods below. Returning true means
 * the listener handled the event and the target is left alone.
 */
public interface ImageLoadListener extends H0.g_2 {
    boolean onResourceReady(Object resource, Object model, image.target.ImageTarget target, int dataSource);

    boolean onLoadFailed(image.load.LoadException exception, Object model, image.target.ImageTarget target);

    @Override
    default boolean b(Object resource, Object model, I0.i_2 target, int dataSource) {
        return onResourceReady(resource, model, target, dataSource);
    }

    @Override
    default boolean c(s0.ac_2 e, Object model, I0.i_2 target) {
        return onLoadFailed(new image.load.LoadException(e.glideException()), model, target);
    }
}
