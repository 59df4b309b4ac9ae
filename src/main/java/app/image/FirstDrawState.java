package app.image;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Whether the app has drawn its first frame (Glide's HardwareConfigState): hardware bitmaps are
 * only decoded after that, since early ones can fail before the renderer is up.
 */
public final class FirstDrawState {
    private static final FirstDrawState INSTANCE = new FirstDrawState();

    /** Set once the first frame has been drawn. */
    public final AtomicBoolean drawn = new AtomicBoolean(false);

    private FirstDrawState() {
    }

    public static FirstDrawState getInstance() {
        return INSTANCE;
    }
}
