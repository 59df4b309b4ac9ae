/*
 * Moves a crop view's image toward a target offset and, unless willBeInBounds is set, scales it
 * around the centre of the view's t rectangle, re-posting itself on the view each frame.
 * Translation follows a cubic ease-out and scale follows Easing.interpolate, both measured against
 * the time since construction.
 */
package app.crop2;

import android.graphics.RectF;

import app.crop.Easing;

import com.yalantis.ucrop.view.CropImageView;

import java.lang.ref.WeakReference;

public final class CropZoomAnimator implements Runnable {

    public final WeakReference viewRef;

    public final long duration;

    public final long startTime;

    /**
     * Position of the view's c point at the start; each frame compares the current c with it to
     * see how far the image has already moved.
     */
    public final float oldX;

    public final float oldY;

    public final float centerDiffX;

    public final float centerDiffY;

    public final float oldScale;

    public final float deltaScale;

    public final boolean willBeInBounds;

    public CropZoomAnimator(CropImageView cropImageView, long duration, float oldX, float oldY, float centerDiffX, float centerDiffY, float oldScale, float deltaScale, boolean willBeInBounds) {
        this.viewRef = new WeakReference<>(cropImageView);
        this.duration = duration;
        this.startTime = System.currentTimeMillis();
        this.oldX = oldX;
        this.oldY = oldY;
        this.centerDiffX = centerDiffX;
        this.centerDiffY = centerDiffY;
        this.oldScale = oldScale;
        this.deltaScale = deltaScale;
        this.willBeInBounds = willBeInBounds;
    }

    @Override // java.lang.Runnable
    public void run() {
        CropImageView cropImageView = (CropImageView) this.viewRef.get();
        if (cropImageView == null) {
            return;
        }
        RectF rectF = cropImageView.t;
        long elapsed = System.currentTimeMillis() - this.startTime;
        long duration = this.duration;
        float currentTime = Math.min(duration, elapsed);
        float durationTime = duration;
        // cubic ease-out of the translation progress
        float progress = currentTime / durationTime - 1.0f;
        // Example: halfway through, progress is -0.5 and the eased progress 0.875, so 87.5% of the
        // translation is done; at the full duration they reach 0 and 1.
        float easedProgress = progress * progress * progress + 1.0f;
        float translateX = this.centerDiffX * easedProgress + 0.0f;
        float translateY = easedProgress * this.centerDiffY + 0.0f;
        float scaleDelta = Easing.interpolate(currentTime, this.deltaScale, durationTime);
        if (currentTime < durationTime) {
            float[] currentCenter = cropImageView.c;
            // Only the remaining step is applied, the target offset minus the distance c has
            // already moved from its start, so offsets do not pile up across frames.
            cropImageView.e(translateX - (currentCenter[0] - this.oldX), translateY - (currentCenter[1] - this.oldY));
            if (!this.willBeInBounds) {
                float centerX = rectF.centerX();
                float centerY = rectF.centerY();
                cropImageView.m(this.oldScale + scaleDelta, centerX, centerY);
            }
            // Posting stops once j(b) returns true or the duration has elapsed; a run at or past
            // the full duration does nothing.
            if (!cropImageView.j(cropImageView.b)) {
                cropImageView.post(this);
            }
        }
    }
}
