// Stand-in for XPopup's CenterPopupView (library not served): content in the middle of the window.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;

import com.lxj.xpopup.util.h_2;

/** Popup centred in the window, at most 72% of the window wide unless the settings say so. */
public class CenterPopupView extends BasePopupView {

    /** The container of the content. */
    public ViewGroup t;

    public CenterPopupView(Context context) {
        super(context);
        t = getPopupContentView();
    }

    @Override
    public int getMaxWidth() {
        int configured = super.getMaxWidth();
        return configured != 0 ? configured : (int) (h_2.screenWidth(getContext()) * 0.72f);
    }

    @Override
    protected int contentGravity() {
        return Gravity.CENTER;
    }
}
