// Stand-in for uCrop's UCropView (library not served): the gesture image view with its overlay.
package com.yalantis.ucrop.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class UCropView extends FrameLayout {

    /** The image. */
    public final GestureCropImageView b;
    /** The frame over it. */
    public final OverlayView c;

    public UCropView(Context context) {
        this(context, null);
    }

    public UCropView(Context context, AttributeSet attrs) {
        super(context, attrs);
        b = new GestureCropImageView(context);
        c = new OverlayView(context);
        addView(b, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(c, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public GestureCropImageView getCropImageView() {
        return b;
    }

    public OverlayView getOverlayView() {
        return c;
    }
}
