package H0;

/**
 * Glide's RequestListener under its renamed name. Returning true from a callback means the
 * listener handled the event itself, so the target is not updated.
 */
public interface g_2 {
    /**
     * onResourceReady.
     *
     * @param resource   the loaded resource (a Drawable, Bitmap, ... as the request asked for)
     * @param model      what was loaded (URL, file, ...)
     * @param target     where the resource goes
     * @param dataSource where it came from: the ordinal of Glide's DataSource
     */
    boolean b(Object resource, Object model, I0.i_2 target, int dataSource);

    /** onLoadFailed. */
    boolean c(s0.ac_2 e, Object model, I0.i_2 target);
}
