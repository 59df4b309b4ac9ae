// Stand-in for PictureSelector's MagicalView (library not served): the preview container that
// zooms a picture from its thumbnail's position; here it places its content at the thumbnail
// rectangle and back, without animation.
package com.luck.picture.lib.magical;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class MagicalView extends FrameLayout {

    /** Left of the thumbnail rectangle. */
    public int c;
    /** Top of the thumbnail rectangle. */
    public int d_3;
    /** Height of the full-size content. */
    public float e;
    /** Width of the full-size content. */
    public float f_2;
    /** The content view. */
    public View q;
    /** Size holder of the content (an app.holder.TypedHolder with its layout params). */
    /** The content frame q with its layout params. */
    public app.magical.ViewWrapper s;
    /** The preview host that listens to this view. */
    public Object x;
    private boolean showingFull;

    public MagicalView(Context context) {
        this(context, null);
    }

    public MagicalView(Context context, AttributeSet attrs) {
        super(context, attrs);
        q = new FrameLayout(context);
        addView(q, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        s = new app.magical.ViewWrapper(q);
    }

    /** Sets the full-size content dimensions (width, height). */
    public void k(int width, int height) {
        f_2 = width;
        e = height;
    }

    /** Whether the content is shown full size (true) or at the thumbnail rectangle (false). */
    public void c(boolean full) {
        showingFull = full;
        setBackgroundColor(full ? 0xFF000000 : 0x00000000);
    }

    public boolean isShowingFull() {
        return showingFull;
    }
}
