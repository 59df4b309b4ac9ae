package app.window;

import android.app.Activity;

/**
 * The floating window under this name; see {@link floatwindow.FloatWindow}.
 */
public class FloatWindow extends floatwindow.FloatWindow {
    public FloatWindow(Activity activity) {
        super(activity);
    }
}
