package app.floatwindow;

import android.view.View;

/**
 * A floating window whose views report their clicks; see {@link floatwindow.FloatWindow}.
 */
public interface FloatWindowHost {
    /** The window's content (null once recycled). */
    View getContentView();
}
