package H0;

import com.bumptech.glide.request.Request;

/** Glide's Request (one load, for one target) under its renamed names. */
public interface e extends Request {
    /** isCleared(). */
    default boolean g() {
        return isCleared();
    }

    /** begin(): starts (or restarts) the load. */
    default void i() {
        begin();
    }
}
