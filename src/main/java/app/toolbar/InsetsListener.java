/*
 * Window-insets listener for a FloatingToolbarLayout. When any of four boolean toolbar flags is
 * set, it copies the combined system bar, display cutout and IME insets into four toolbar fields
 * and calls the toolbar's b(). The insets are returned unchanged whether or not the toolbar was
 * updated.
 */
package app.toolbar;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.material.floatingtoolbar.FloatingToolbarLayout;

public final class InsetsListener implements OnApplyWindowInsetsListener {
    public final FloatingToolbarLayout toolbar;

    public InsetsListener(FloatingToolbarLayout toolbar) { this.toolbar = toolbar; }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        final FloatingToolbarLayout toolbar = this.toolbar;
        // With none of the four flags set, the toolbar's stored insets are left untouched.
        if (!(toolbar.b || toolbar.d || toolbar.c || toolbar.e)) {
            return insets;
        }
        // A combined type mask gives the largest inset per side across those types, e.g. a 48px
        // navigation bar and a 900px keyboard give a bottom of 900.
        androidx.core.graphics.Insets sys = insets.getInsets(
                WindowInsetsCompat.Type.systemBars()
                        | WindowInsetsCompat.Type.displayCutout()
                        | WindowInsetsCompat.Type.ime());
        toolbar.g = sys.bottom;
        toolbar.h = sys.top;
        toolbar.j = sys.right;
        toolbar.i = sys.left;
        toolbar.b();
        // Returning the same insets leaves them unconsumed, so child views still receive them.
        return insets;
    }
}
