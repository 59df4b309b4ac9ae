/*
 * Slides the overlay's crop rectangle by a fraction of (startLeft, startTop) on each animator
 * frame and, when an OverlayChangeListener is set, moves the image by the same per-frame step. The
 * animated value has to be a Float and the listener a UCropViewCallbacks, or the casts throw.
 */
package app.crop2;

import android.animation.ValueAnimator;
import android.graphics.RectF;

import app.crop.callback.OverlayChangeListener;

import com.yalantis.ucrop.view.OverlayView;

public final class OverlayAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final RectF cropRect;
    public float lastProgress;
    public final OverlayView overlay;
    public final int startLeft;
    public final int startTop;

    public OverlayAnimatorListener(OverlayView overlayView, int startLeft, int startTop, RectF cropRect) {
        this.overlay = overlayView;
        this.startLeft = startLeft;
        this.startTop = startTop;
        this.cropRect = cropRect;
        this.lastProgress = 0.0f;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        int startLeft = this.startLeft;
        // The overlay position is computed from cropRect afresh each frame, so cropRect has to
        // keep the starting bounds for the whole run.
        float offsetX = ((Float) valueAnimator.getAnimatedValue()).floatValue() * startLeft;
        int startTop = this.startTop;
        float offsetY = ((Float) valueAnimator.getAnimatedValue()).floatValue() * startTop;
        OverlayView overlayView = this.overlay;
        RectF cropRect = this.cropRect;
        overlayView.b.set(new RectF(cropRect.left + offsetX, cropRect.top + offsetY, cropRect.right + offsetX, cropRect.bottom + offsetY));
        overlayView.b();
        overlayView.postInvalidate();
        OverlayChangeListener listener = overlayView.ad;
        if (listener != null) {
            // The image gets only the change since the previous frame; e.g. with startLeft 40 and
            // values 0.25 then 0.5, the overlay sits 10 then 20 pixels over while the image moves
            // 10 each time.
            float progressDeltaX = ((Float) valueAnimator.getAnimatedValue()).floatValue() - this.lastProgress;
            float progressDeltaY = ((Float) valueAnimator.getAnimatedValue()).floatValue() - this.lastProgress;
            ((UCropViewCallbacks) listener).view.b.e(startLeft * progressDeltaX, startTop * progressDeltaY);
        }
        // Stored after the listener call so the next frame's delta starts from this value.
        this.lastProgress = ((Float) valueAnimator.getAnimatedValue()).floatValue();
    }
}
