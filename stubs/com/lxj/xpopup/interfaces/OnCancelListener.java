// Stand-in for XPopup's OnCancelListener (library not served).
package com.lxj.xpopup.interfaces;

/** Told when the cancel button of a confirm popup is pressed. */
public interface OnCancelListener {

    void onCancel();
}
