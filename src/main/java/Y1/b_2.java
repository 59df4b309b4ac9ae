package Y1;

import android.graphics.Rect;

/**
 * A tooltip's anchor placement, kept up to date by LayoutChangeListener kind 3 on each layout of
 * the anchor view: P = the anchor's x on screen, I = the window's visible display frame.
 */
public class b_2 {
    public int P;
    public final Rect I = new Rect();
}
