// Stand-in for XPopup's XPopupUtils under the app's renamed name h_2 (library not served).
package com.lxj.xpopup.util;

import android.content.Context;
import android.view.View;

/** Small view helpers of the popups. */
public final class h_2 {

    /** Height in pixels of the soft keyboard last seen while a popup was showing (0: closed). */
    public static int c;

    private h_2() {
    }

    /** Density-independent pixels to pixels, rounded. */
    public static int e(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** Shows the view, or removes it from the layout (GONE). A null view is ignored. */
    public static void n(View view, boolean visible) {
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public static int screenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int screenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
