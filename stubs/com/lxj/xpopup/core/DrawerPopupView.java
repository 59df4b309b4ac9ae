// Stand-in for XPopup's DrawerPopupView (library not served): content down the left side of the window.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;

/** Drawer popup along the start edge, as tall as the window. */
public class DrawerPopupView extends BasePopupView {

    public DrawerPopupView(Context context) {
        super(context);
    }

    @Override
    protected int contentGravity() {
        return Gravity.START | Gravity.TOP;
    }

    @Override
    protected int contentHeightMode() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }
}
