// Stand-in for XPopup's FullScreenPopupView (library not served): content filling the window.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.view.ViewGroup;

import com.lxj.xpopup.core.BasePopupView;

/** Popup whose content fills the whole window. */
public class FullScreenPopupView extends BasePopupView {

    public FullScreenPopupView(Context context) {
        super(context);
    }

    @Override
    protected int contentWidthMode() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    protected int contentHeightMode() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }
}
