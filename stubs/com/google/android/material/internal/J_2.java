// Stand-in for material's ViewUtils.RelativePadding (named J_2 in the app's files; not in material
// 1.4.0 under this name): a view's padding as start, top, end and bottom.
package com.google.android.material.internal;

import android.view.View;

public class J_2 {

    /** Start. */
    public int b;
    /** Top. */
    public int c;
    /** End. */
    public int d;
    /** Bottom. */
    public int e;

    public J_2() {
    }

    public J_2(int start, int top, int end, int bottom) {
        b = start;
        c = top;
        d = end;
        e = bottom;
    }

    /** Applies this padding to a view, start/end following its layout direction. */
    public void applyToView(View view) {
        view.setPaddingRelative(b, c, d, e);
    }
}
