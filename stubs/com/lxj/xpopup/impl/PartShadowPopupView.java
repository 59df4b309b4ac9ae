// Stand-in for XPopup's PartShadowPopupView (library not served): content right below a view of the screen.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.view.ViewGroup;

import com.lxj.xpopup.core.AttachPopupView;

/** Popup as wide as the window, placed right below (or above) the settings' anchor view. */
public class PartShadowPopupView extends AttachPopupView {

    public PartShadowPopupView(Context context) {
        super(context);
    }

    @Override
    protected int contentWidthMode() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }
}
