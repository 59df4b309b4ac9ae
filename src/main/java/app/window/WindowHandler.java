package app.window;

import android.os.Handler;
import android.os.Looper;

/**
 * Tasks of the floating windows.
 */
public final class WindowHandler {
    /** Main-thread handler of the windows' tasks; each window posts with its own token. */
    public static final Handler handler = new Handler(Looper.getMainLooper());

    private WindowHandler() {
    }
}
