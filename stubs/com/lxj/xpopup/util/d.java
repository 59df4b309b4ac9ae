// Stand-in for XPopup's KeyboardUtils under the app's renamed name d (library not served).
package com.lxj.xpopup.util;

import android.graphics.Rect;
import android.view.View;
import android.view.Window;

/** Soft keyboard measurement. */
public final class d {

    private d() {
    }

    /**
     * Height in pixels of the soft keyboard over the window, or 0 when it is closed: the part of
     * the window below its visible frame, when that part is larger than a navigation bar could be
     * (a fifth of the window).
     */
    public static int b(Window window) {
        View decor = window.getDecorView();
        Rect visible = new Rect();
        decor.getWindowVisibleDisplayFrame(visible);
        int covered = decor.getHeight() - visible.bottom;
        return covered > decor.getHeight() / 5 ? covered : 0;
    }
}
