// Stand-in for XPopup's AttachPopupView (library not served): content next to a view of the screen.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;

import app.popup.PopupConfig;

/** Popup placed below the settings' anchor view, or above it when there is no room below. */
public class AttachPopupView extends BasePopupView {

    public AttachPopupView(Context context) {
        super(context);
    }

    @Override
    protected int contentGravity() {
        return Gravity.TOP | Gravity.START;
    }

    @Override
    protected void placeContent(PopupConfig config) {
        placeAtAnchor(config);
    }
}
