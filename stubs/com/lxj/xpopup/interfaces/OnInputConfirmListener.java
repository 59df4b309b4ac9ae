// Stand-in for XPopup's OnInputConfirmListener (library not served).
package com.lxj.xpopup.interfaces;

/** Gets the text of an input popup when its confirm button is pressed. */
public interface OnInputConfirmListener {

    void onConfirm(String text);
}
