/*
 * Mutable holder of image and crop rectangles plus a scale and rotation; no logic.
 */
package app.media.parcel;

import android.graphics.RectF;

public final class CropState {
    public RectF imageRect;
    public RectF cropRect;
    public float scale;
    public float rotation;
}
