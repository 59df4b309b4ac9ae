package s0;

import com.bumptech.glide.load.engine.GlideException;

/**
 * Glide's GlideException under its renamed name: why a load failed. Made from the real exception,
 * whose causes it keeps.
 */
public class ac_2 extends Exception {
    private final GlideException glideException;

    public ac_2(GlideException glideException) {
        super(glideException != null ? glideException.getMessage() : "Load failed", glideException);
        this.glideException = glideException;
    }

    /** The real Glide exception, or null when the load failed without one. */
    public final GlideException glideException() {
        return glideException;
    }
}
