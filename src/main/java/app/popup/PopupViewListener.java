/*
 * Empty default callbacks for a popup being shown or dismissed, overridable as needed.
 */
package app.popup;

import com.lxj.xpopup.core.BasePopupView;

public class PopupViewListener {

    public void onPopupShow(BasePopupView popupView) {
    }

    public void onPopupDismiss() {

    }

}
