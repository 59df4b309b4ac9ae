package app.window;

import android.content.ComponentCallbacks;
import android.content.res.Configuration;
import android.os.SystemClock;
import java.lang.ref.WeakReference;

/**
 * Rotation listener of a floating window.
 */
public final class OrientationListener implements ComponentCallbacks {
    /** The orientation last seen. */
    public int orientation;
    public WeakReference<floatwindow.FloatWindow> windowRef;

    /** On a rotation the window is laid out again and kept inside the new screen. */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        if (newConfig.orientation == orientation) {
            return;
        }
        orientation = newConfig.orientation;
        floatwindow.FloatWindow window = windowRef != null ? windowRef.get() : null;
        if (window != null && window.attached) {
            WindowHandler.handler.postAtTime(new PositionTask(window, 2), window.token, SystemClock.uptimeMillis());
        }
    }

    @Override
    public void onLowMemory() {
    }
}
