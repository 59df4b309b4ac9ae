// Stand-in for uCrop's GestureCropImageView (library not served): a CropImageView that the user
// scales and moves with gestures; double tap zooms in.
package com.yalantis.ucrop.view;

import android.content.Context;
import android.util.AttributeSet;

public class GestureCropImageView extends CropImageView {

    /** The running zoom animation, if any. */
    public Runnable z;
    /** Mid point of the current two-finger gesture. */
    public float D;
    public float E;
    private int doubleTapScaleSteps = 5;

    public GestureCropImageView(Context context) {
        this(context, null);
    }

    public GestureCropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDoubleTapScaleSteps(int steps) {
        doubleTapScaleSteps = Math.max(1, steps);
    }

    /** The scale a double tap zooms to: one step of the range between minimum and maximum. */
    public float getDoubleTapTargetScale() {
        return getCurrentScale() * (float) Math.pow(getMaxScale() / getMinScale(), 1.0f / doubleTapScaleSteps);
    }
}
