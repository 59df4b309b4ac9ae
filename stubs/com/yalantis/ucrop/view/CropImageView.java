// Stand-in for uCrop's CropImageView (library not served): a TransformImageView with a crop rectangle
// that the image should cover, and scale limits.
package com.yalantis.ucrop.view;

import android.content.Context;
import android.graphics.RectF;
import android.util.AttributeSet;

public class CropImageView extends TransformImageView {

    /** The crop rectangle in view coordinates. */
    public final RectF t = new RectF();
    private float targetAspectRatio;
    private float maxScale = 10f;
    private float minScale = 0.1f;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCropRect(RectF rect) {
        t.set(rect);
    }

    public float getTargetAspectRatio() {
        return targetAspectRatio;
    }

    public void setTargetAspectRatio(float ratio) {
        targetAspectRatio = ratio;
    }

    public float getMaxScale() {
        return maxScale;
    }

    public void setMaxScale(float maxScale) {
        this.maxScale = maxScale;
    }

    public float getMinScale() {
        return minScale;
    }

    /** Zooms to an absolute scale around (centerX, centerY), within the maximum scale. */
    public void m(float scale, float centerX, float centerY) {
        if (scale <= maxScale && getCurrentScale() > 0) {
            l(scale / getCurrentScale(), centerX, centerY);
        }
    }

    /** Whether the image with these corners covers the whole crop rectangle. */
    public boolean j(float[] corners) {
        if (t.isEmpty()) return true;
        float left = Math.min(Math.min(corners[0], corners[2]), Math.min(corners[4], corners[6]));
        float top = Math.min(Math.min(corners[1], corners[3]), Math.min(corners[5], corners[7]));
        float right = Math.max(Math.max(corners[0], corners[2]), Math.max(corners[4], corners[6]));
        float bottom = Math.max(Math.max(corners[1], corners[3]), Math.max(corners[5], corners[7]));
        return left <= t.left && top <= t.top && right >= t.right && bottom >= t.bottom;
    }

    /** Scales and moves the image at once so it covers the crop rectangle. */
    public void setImageToWrapCropBounds() {
        if (t.isEmpty() || j(b)) return;
        float width = Math.abs(b[2] - b[0]);
        float height = Math.abs(b[7] - b[1]);
        if (width <= 0 || height <= 0) return;
        float need = Math.max(t.width() / width, t.height() / height);
        if (need > 1f) l(need, c[0], c[1]);
        e(t.centerX() - c[0], t.centerY() - c[1]);
    }
}
