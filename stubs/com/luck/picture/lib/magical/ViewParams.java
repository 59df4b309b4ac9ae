// Stand-in for PictureSelector's magical ViewParams (library not served): the position and size of
// a thumbnail, for the preview's zoom animation.
package com.luck.picture.lib.magical;

public class ViewParams {

    /** Left. */
    public int b;
    /** Top. */
    public int c;
    /** Width. */
    public int d;
    /** Height. */
    public int e;

    public ViewParams() {
    }

    /** The form the app's parcel creator uses; the argument carries nothing. */
    public ViewParams(int unused) {
    }
}
