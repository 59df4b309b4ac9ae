// Stand-in for XPopup's OnSelectListener (library not served).
package com.lxj.xpopup.interfaces;

/** Told which row of a list popup was chosen. */
public interface OnSelectListener {

    void onSelect(int position, String text);
}
