// Stand-in for uCrop's TransformImageView (library not served): an ImageView drawn through a matrix
// that can be translated and scaled; it keeps the image's corner and centre points up to date.
package com.yalantis.ucrop.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import crop.ImageExifInfo;

public class TransformImageView extends AppCompatImageView {

    /** Current corners of the image (x0, y0, ... x3, y3). */
    public final float[] b = new float[8];
    /** Current centre of the image. */
    public final float[] c = new float[2];
    protected final Matrix currentMatrix = new Matrix();
    private final float[] initialCorners = new float[8];
    private final float[] initialCenter = new float[2];
    private final float[] matrixValues = new float[9];
    private Uri imageInputUri;
    private Uri imageOutputUri;
    private ImageExifInfo exifInfo;

    public TransformImageView(Context context) {
        this(context, null);
    }

    public TransformImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
    }

    /** The source bitmap could not be loaded: the view keeps no image. */
    public void f(Uri inputUri, Uri outputUri) {
        imageInputUri = inputUri;
        imageOutputUri = outputUri;
        setImageDrawable(null);
    }

    public void setBitmapLoadedResult(Bitmap bitmap, ImageExifInfo exif, Uri inputUri, Uri outputUri) {
        imageInputUri = inputUri;
        imageOutputUri = outputUri;
        exifInfo = exif;
        setImageBitmap(bitmap);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        currentMatrix.reset();
        if (drawable != null) {
            float w = drawable.getIntrinsicWidth();
            float h = drawable.getIntrinsicHeight();
            RectF r = new RectF(0, 0, w, h);
            initialCorners[0] = r.left;
            initialCorners[1] = r.top;
            initialCorners[2] = r.right;
            initialCorners[3] = r.top;
            initialCorners[4] = r.right;
            initialCorners[5] = r.bottom;
            initialCorners[6] = r.left;
            initialCorners[7] = r.bottom;
            initialCenter[0] = r.centerX();
            initialCenter[1] = r.centerY();
        }
        applyMatrix();
    }

    public Uri getImageInputUri() {
        return imageInputUri;
    }

    public Uri getImageOutputUri() {
        return imageOutputUri;
    }

    public ImageExifInfo getExifInfo() {
        return exifInfo;
    }

    /** Moves the image by (dx, dy). */
    public void e(float dx, float dy) {
        if (dx == 0 && dy == 0) return;
        currentMatrix.postTranslate(dx, dy);
        applyMatrix();
    }

    /** Scales the image by deltaScale around (px, py). */
    public void l(float deltaScale, float px, float py) {
        if (deltaScale == 0) return;
        currentMatrix.postScale(deltaScale, deltaScale, px, py);
        applyMatrix();
    }

    /** Rotates the image by deltaAngle degrees around its centre. */
    public void k(float deltaAngle) {
        if (deltaAngle == 0) return;
        currentMatrix.postRotate(deltaAngle, c[0], c[1]);
        applyMatrix();
    }

    /** The image's rotation in degrees, read from the matrix. */
    public float getCurrentAngle() {
        currentMatrix.getValues(matrixValues);
        return (float) -(Math.atan2(matrixValues[Matrix.MSKEW_X], matrixValues[Matrix.MSCALE_X]) * (180 / Math.PI));
    }

    public float getCurrentScale() {
        currentMatrix.getValues(matrixValues);
        float sx = matrixValues[Matrix.MSCALE_X];
        float skew = matrixValues[Matrix.MSKEW_Y];
        return (float) Math.sqrt(sx * sx + skew * skew);
    }

    protected void applyMatrix() {
        setImageMatrix(currentMatrix);
        currentMatrix.mapPoints(b, initialCorners);
        currentMatrix.mapPoints(c, initialCenter);
    }
}
