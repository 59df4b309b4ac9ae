// Stand-in for XPopup's BubbleAttachPopupView (library not served): content next to a view of the screen.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;

import app.popup.PopupConfig;

/** Bubble popup placed below the settings' anchor view, or above it when there is no room below. */
public class BubbleAttachPopupView extends BasePopupView {

    public BubbleAttachPopupView(Context context) {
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
