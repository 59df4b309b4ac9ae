/*
 * Feeds pinch gestures to a GestureCropImageView by passing the detector's scale factor and the
 * view's D and E fields to its l method. Returning true makes the detector treat each event as
 * consumed, so the next factor is measured from this event rather than from the gesture start.
 */
package app.crop2;

import android.view.ScaleGestureDetector;

import com.yalantis.ucrop.view.GestureCropImageView;

public final class CropScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {

    public final GestureCropImageView view;

    public CropScaleListener(GestureCropImageView view) {
        this.view = view;
    }

    @Override // android.view.ScaleGestureDetector.SimpleOnScaleGestureListener, android.view.ScaleGestureDetector.OnScaleGestureListener
    public final boolean onScale(ScaleGestureDetector scaleGestureDetector) {
        GestureCropImageView gestureCropImageView = this.view;
        gestureCropImageView.l(scaleGestureDetector.getScaleFactor(), gestureCropImageView.D, gestureCropImageView.E);
        return true;
    }
}
