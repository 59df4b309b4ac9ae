// Stand-in for XPopup's BottomPopupView (library not served): content along the bottom of the window.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;

/** Popup along the bottom edge, as wide as the window. */
public class BottomPopupView extends BasePopupView {

    /** The container of the content. */
    public ViewGroup t;

    public BottomPopupView(Context context) {
        super(context);
        t = getPopupContentView();
    }

    @Override
    protected int contentGravity() {
        return Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
    }

    @Override
    protected int contentWidthMode() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }
}
