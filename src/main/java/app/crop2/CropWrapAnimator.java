/*
 * Animates a crop view's scale from startScale by endScaleDiff around the fixed point (endWrapX,
 * endWrapY) over 200 ms, re-posting itself on the view until the time is up and then calling
 * setImageToWrapCropBounds. The weak reference lets a pending run end silently once the view has
 * been collected.
 */
package app.crop2;

import app.crop.Easing;

import com.yalantis.ucrop.view.CropImageView;

import java.lang.ref.WeakReference;

public final class CropWrapAnimator implements Runnable {
    public final long duration;
    public final float endScaleDiff;
    public final float endWrapX;
    public final float endWrapY;
    public final float startScale;
    public final long startTime;

    public final WeakReference viewRef;

    public CropWrapAnimator(CropImageView cropImageView, float startScale, float endScaleDiff, float endWrapX, float endWrapY) {
        this.viewRef = new WeakReference<>(cropImageView);
        this.startTime = System.currentTimeMillis();
        this.duration = 200L;
        this.startScale = startScale;
        this.endScaleDiff = endScaleDiff;
        this.endWrapX = endWrapX;
        this.endWrapY = endWrapY;
    }

    @Override // java.lang.Runnable
    public final void run() {
        CropImageView cropImageView = (CropImageView) this.viewRef.get();
        if (cropImageView == null) {
            return;
        }
        long elapsed = System.currentTimeMillis() - this.startTime;
        // Clamping elapsed to the duration makes the last run land exactly on it, which selects
        // the final branch; that branch applies no scale itself, so the last change comes from
        // setImageToWrapCropBounds.
        float currentTime = Math.min(this.duration, elapsed);
        float durationTime = this.duration;
        float scaleDelta = Easing.interpolate(currentTime, this.endScaleDiff, durationTime);
        if (currentTime < durationTime) {
            cropImageView.m(this.startScale + scaleDelta, this.endWrapX, this.endWrapY);
            cropImageView.post(this);
        } else {
            cropImageView.setImageToWrapCropBounds();
        }
    }
}
