// Stand-in for XPopup's PositionPopupView (library not served): content at a set place in the window.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;

import app.popup.PopupConfig;

/**
 * Popup whose content sits at the settings' offsets from the window's top left corner, or
 * centred across when the settings say so.
 */
public class PositionPopupView extends BasePopupView {

    public PositionPopupView(Context context) {
        super(context);
    }

    @Override
    protected int contentGravity() {
        return Gravity.TOP | Gravity.START;
    }

    @Override
    protected void placeContent(PopupConfig config) {
        int x = config.centersHorizontally()
                ? (getWidth() - getPopupContentView().getWidth()) / 2 + config.xOffset() : config.xOffset();
        placeContentAt(x, config.yOffset());
    }
}
