/*
 * Drives a PhotoView's image matrix from touch input. The shown matrix is baseMatrix followed by
 * drawMatrix: baseMatrix fits the drawable into the padded view by scaleType and is rebuilt on
 * layout changes, while drawMatrix holds user zoom and pan. updateImageMatrix first runs
 * checkMatrixBounds, which translates drawMatrix to keep the image aligned or against the view
 * edges and records which edges it touches, then pushes the combined matrix to the view. onTouch
 * cancels a running scroller on touch-down, feeds events to the scale/drag and gesture detectors,
 * and on release animates the scale back into [minScale, maxScale]. suppMatrix, displayRect and
 * matrixValues are shared scratch objects whose contents last only until the next call.
 */
package app.photo;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.OverScroller;

import cc.shinichi.library.view.photoview.PhotoView;

import app.crop2.CropGestureListener;
import app.photo.gesture.AnimatedZoomRunnable;
import app.photo.gesture.CenterScrollTask;
import app.photo.gesture.DoubleTapHandler;
import app.photo.gesture.ScaleDragDetector;
import app.task.DelegatingListener;

public final class PhotoViewAttacher implements View.OnTouchListener, View.OnLayoutChangeListener {
    /**
     * Running scroll task, if any; onTouch force-finishes its OverScroller and clears this field
     * on every ACTION_DOWN.
     */
    public CenterScrollTask scroller;

    public final PhotoView photoView;
    /**
     * Fit of the drawable into the padded view area; only updateBaseMatrix writes it.
     */
    public final Matrix baseMatrix = new Matrix();
    /**
     * User zoom and pan applied after baseMatrix; checkMatrixBounds adds its corrective
     * translation here, and updateBaseMatrix resets it.
     */
    public final Matrix drawMatrix = new Matrix();
    /**
     * Result buffer of getDisplayMatrix, overwritten on each call, so a caller must use the
     * returned matrix before calling again.
     */
    public final Matrix suppMatrix = new Matrix();
    /**
     * Scratch rectangle for the drawable bounds mapped into view coordinates, rewritten by
     * checkMatrixBounds and onTouch.
     */
    public final RectF displayRect = new RectF();
    /**
     * Buffer for Matrix.getValues in getScale.
     */
    public final float[] matrixValues = new float[9];
    public final AccelerateDecelerateInterpolator interpolator = new AccelerateDecelerateInterpolator();

    public GestureDetector gestureDetector;
    public ScaleDragDetector scaleDetector;

    public int zoomDuration = 200;
    /**
     * Zoom range: setScale throws outside [minScale, maxScale], and onTouch animates back to the
     * nearer limit on release.
     */
    public float minScale = 1.0F;
    public float midScale = 1.75F;
    public float maxScale = 3.0F;
    public boolean allowParentInterceptOnEdge = true;
    /**
     * Set by onTouch: true only when no scale and no drag was active before or after the latest
     * event.
     */
    public boolean blockParentIntercept = false;
    /**
     * Edge codes written by checkMatrixBounds: 2 means the image fits and is aligned by scaleType,
     * 0 that it was pinned to the left/top, 1 to the right/bottom, and -1 that it overflows both
     * sides.
     */
    public int horizontalScrollEdge = 2;
    public int verticalScrollEdge = 2;
    public boolean zoomEnabled = true;
    /**
     * Chooses both the base fit in updateBaseMatrix and how a smaller-than-view image is aligned
     * in checkMatrixBounds; the constructor sets FIT_CENTER.
     */
    public ImageView.ScaleType scaleType;

    public final DelegatingListener scaleListener;

    public View.OnClickListener clickListener;
    public View.OnLongClickListener longClickListener;

    /**
     * Installs itself as the view's touch and layout listener, replacing any touch listener set
     * earlier. The detectors are created only outside edit mode, so in a layout preview they stay
     * null.
     */
    public PhotoViewAttacher(PhotoView photoView) {
        scaleType = ImageView.ScaleType.FIT_CENTER;
        scaleListener = new DelegatingListener(this, 5);
        this.photoView = photoView;
        photoView.setOnTouchListener(this);
        photoView.addOnLayoutChangeListener(this);

        if (!photoView.isInEditMode()) {
            scaleDetector = new ScaleDragDetector(photoView.getContext(), scaleListener);
            gestureDetector = new GestureDetector(photoView.getContext(), new CropGestureListener(this,5));
            gestureDetector.setOnDoubleTapListener(new DoubleTapHandler(this, 2));
        }
    }

    /**
     * Pushes a matrix only when a drawable exists. checkMatrixBounds must run first because it
     * corrects drawMatrix, and getDisplayMatrix is then re-read so that correction is included.
     */
    public void updateImageMatrix() {
        if (checkMatrixBounds()) {
            final Matrix matrix = getDisplayMatrix();
            photoView.setImageMatrix(matrix);
        }
    }

    /**
     * Returns false and changes nothing when there is no drawable. Otherwise it maps the drawable
     * bounds through the current display matrix and computes one translation per axis.
     */
    public boolean checkMatrixBounds() {
        final Matrix matrix = getDisplayMatrix();
        final PhotoView photoView = this.photoView;
        Drawable drawable = photoView.getDrawable();
        RectF rectF = null;
        if (drawable != null) {
            float width = drawable.getIntrinsicWidth();
            float height = drawable.getIntrinsicHeight();
            rectF = displayRect;
            rectF.set(0.0f, 0.0f, width, height);
            matrix.mapRect(rectF);
        }
        if (rectF == null) {
            return false;
        } else {
            float dy = 0.0F;
            float dx = 0.0F;
            final float height = rectF.height();
            final float width = rectF.width();
            // Content height without vertical padding, the same area updateBaseMatrix fits into.
            final float pHeight = photoView.getHeight() - photoView.getPaddingTop() - photoView.getPaddingBottom();
            // An image no taller than the content is aligned by scaleType. Example with
            // FIT_CENTER, content height 1000, image height 600 and top at 100: dy = (1000 - 600)
            // / 2 - 100 = 100, moving the top to 200.
            if (height <= pHeight) {
                switch (scaleType) {
                    case FIT_START:
                        dy = -rectF.top;
                        break;
                    case FIT_END:
                        dy = pHeight - height - rectF.top;
                        break;
                    default:
                        dy = (pHeight - height) / 2.0F - rectF.top;
                        break;
                }
                verticalScrollEdge = 2;
            } else {
                // A taller image only has a gap at the top or bottom pulled back to the edge. Top
                // 50 gives dy = -50 and edge 0; top -300 with bottom 900 in a height of 1000 gives
                // dy = 100 and edge 1.
                float top = rectF.top;
                if (top > 0.0F) {
                    verticalScrollEdge = 0;
                    dy = -top;
                } else {
                    float bottom = rectF.bottom;
                    if (bottom < pHeight) {
                        verticalScrollEdge = 1;
                        dy = pHeight - bottom;
                    } else {
                        verticalScrollEdge = -1;
                    }
                }
            }
            // The horizontal pass mirrors the vertical one, using the padding-free content width.
            final float dw = photoView.getWidth() - photoView.getPaddingLeft() - photoView.getPaddingRight();
            if (width <= dw) {
                switch (scaleType) {
                    case FIT_START:
                        dx = -rectF.left;
                        break;
                    case FIT_END:
                        dx = dw - width - rectF.left;
                        break;
                    default:
                        dx = (dw - width) / 2.0F - rectF.left;
                        break;
                }
                horizontalScrollEdge = 2;
            } else {
                float left = rectF.left;
                if (left > 0.0F) {
                    horizontalScrollEdge = 0;
                    dx = -left;
                } else {
                    float right = rectF.right;
                    if (right < dw) {
                        dx = dw - right;
                        horizontalScrollEdge = 1;
                    } else {
                        horizontalScrollEdge = -1;
                    }
                }
            }
            // The correction is stored in drawMatrix, so it persists into later gestures;
            // displayRect still holds the bounds from before the correction.
            drawMatrix.postTranslate(dx, dy);
            return true;
        }
    }

    /**
     * postConcat makes suppMatrix = drawMatrix × baseMatrix, so user zoom and pan act on the
     * already fitted image.
     */
    public Matrix getDisplayMatrix() {
        suppMatrix.set(baseMatrix);
        suppMatrix.postConcat(drawMatrix);
        return suppMatrix;
    }

    /**
     * With minScale 1 and maxScale 3, setScale(2, ...) is accepted and 3.5 throws. The animated
     * path posts an AnimatedZoomRunnable starting from getScale(). The immediate path replaces all
     * of drawMatrix, dropping any earlier pan, then re-clamps.
     */
    public void setScale(float scale, float focalX, float focalY, boolean animate) {
        if (scale < minScale || scale > maxScale) {
            throw new IllegalArgumentException("Scale must be within the range of minScale and maxScale");
        } else {
            if (animate) {
                AnimatedZoomRunnable runnable = new AnimatedZoomRunnable(this, getScale(), scale, focalX, focalY);
                photoView.post((Runnable) runnable);
            } else {
                drawMatrix.setScale(scale, scale, focalX, focalY);
                updateImageMatrix();
            }
        }
    }

    /**
     * With zoom enabled, the whole base fit is rebuilt, which also clears drawMatrix, and nothing
     * happens when no drawable is set. With zoom disabled, only drawMatrix is cleared and
     * re-clamped.
     */
    public void resetMatrix() {
        if (zoomEnabled) {
            Drawable drawable = photoView.getDrawable();
            updateBaseMatrix(drawable);
        } else {
            drawMatrix.reset();
            drawMatrix.postRotate(0.0F);
            updateImageMatrix();
            photoView.setImageMatrix(getDisplayMatrix());
            checkMatrixBounds();
        }
    }

    /**
     * Scale is the length of drawMatrix's first column, sqrt(MSCALE_X² + MSKEW_Y²), so rotation
     * doesn't change it; values 0.6 and 0.8 give 1.0. baseMatrix is not measured, so the fitted
     * view alone reads as 1.
     */
    public float getScale() {
        Matrix matrix = drawMatrix;
        float[] v = matrixValues;
        matrix.getValues(v);
        float d1 = (float) Math.pow(v[0], 2.0D);
        matrix.getValues(v);
        float d2 = (float) Math.pow(v[3], 2.0D);
        return (float) Math.sqrt(d1 + d2);
    }

    public void updateBaseMatrix(Drawable drawable) {
        if (drawable == null) return;

        final PhotoView photoView = this.photoView;
        final float viewWidth = photoView.getWidth() - photoView.getPaddingLeft() - photoView.getPaddingRight();
        final float viewHeight = photoView.getHeight() - photoView.getPaddingTop() - photoView.getPaddingBottom();
        final int drawableWidth = drawable.getIntrinsicWidth();
        final int drawableHeight = drawable.getIntrinsicHeight();
        final Matrix matrix = baseMatrix;

        matrix.reset();
        // These divisions are in float, so a zero intrinsic size gives infinity instead of
        // throwing.
        float widthScale = viewWidth / drawableWidth;
        float heightScale = viewHeight / drawableHeight;

        // CENTER keeps the intrinsic size and only centres the drawable, so it may be cropped or
        // leave empty space.
        if (scaleType == ImageView.ScaleType.CENTER) {
            matrix.postTranslate((viewWidth - drawableWidth) / 2F, (viewHeight - drawableHeight) / 2F);
        } else if (scaleType == ImageView.ScaleType.CENTER_CROP) {
            // CENTER_CROP takes the larger ratio so the image covers both sides. For 1080×1920
            // content and a 1000×1000 drawable, the ratios are 1.08 and 1.92, giving scale 1.92
            // and translate ((1080 - 1920) / 2, 0) = (-420, 0).
            float scale = Math.max(widthScale, heightScale);
            matrix.postScale(scale, scale);
            matrix.postTranslate((viewWidth - (drawableWidth * scale)) / 2F, (viewHeight - (drawableHeight * scale)) / 2F);
        } else if (scaleType == ImageView.ScaleType.CENTER_INSIDE) {
            // CENTER_INSIDE never enlarges: a 500×500 drawable in 1080×1920 keeps scale 1 and is
            // translated by (290, 710).
            float scale = Math.min(1.0f, Math.min(widthScale, heightScale));
            matrix.postScale(scale, scale);
            matrix.postTranslate((viewWidth - (drawableWidth * scale)) / 2F, (viewHeight - (drawableHeight * scale)) / 2F);
        } else {
            RectF mTempSrc = new RectF(0f, 0f, drawableWidth, drawableHeight);
            RectF mTempDst = new RectF(0f, 0f, viewWidth, viewHeight);

            if ((int) 0f % 180 != 0) {
                mTempSrc = new RectF(0f, 0f, drawableHeight, drawableWidth);
            }

            // FIT_* types map the drawable rectangle onto the content rectangle with
            // setRectToRect; any other type, such as MATRIX, leaves baseMatrix as identity.
            switch (scaleType) {
                case FIT_CENTER:
                    matrix.setRectToRect(mTempSrc, mTempDst, Matrix.ScaleToFit.CENTER);
                    break;
                case FIT_START:
                    matrix.setRectToRect(mTempSrc, mTempDst, Matrix.ScaleToFit.START);
                    break;
                case FIT_END:
                    matrix.setRectToRect(mTempSrc, mTempDst, Matrix.ScaleToFit.END);
                    break;
                case FIT_XY:
                    matrix.setRectToRect(mTempSrc, mTempDst, Matrix.ScaleToFit.FILL);
                    break;
                default:
            }
        }

        // 初始化旋转
        drawMatrix.reset();
        // Clearing drawMatrix drops the user's zoom and pan, so every base rebuild, including each
        // layout change, starts from the plain fitted image.
        drawMatrix.postRotate(0f);

        updateImageMatrix();
        photoView.setImageMatrix(getDisplayMatrix());
        checkMatrixBounds();
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Rebuilds only when the view actually moved or resized, since a rebuild discards the
        // current zoom.
        if (left != oldLeft || top != oldTop || right != oldRight || bottom != oldBottom) {
            Drawable d = photoView.getDrawable();
            updateBaseMatrix(d);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent ev) {
        // Returning false lets the event fall through to the view's own handling.
        if (!zoomEnabled || ((ImageView) v).getDrawable() == null) {
            return false;
        } else {
            boolean handled = false;

            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Keeps the parent from intercepting the gesture that starts here.
                    ViewParent parent = v.getParent();
                    if (parent != null) {
                        parent.requestDisallowInterceptTouchEvent(true);
                    }

                    CenterScrollTask flingTask = scroller;
                    if (flingTask != null) {
                        ((OverScroller) flingTask.overScroller).forceFinished(true);
                        scroller = null;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // On release or cancel, a scale outside the range is animated back to the
                    // nearer limit around the centre of the image's on-screen bounds; releasing at
                    // 3.6 with maxScale 3 animates 3.6 to 3.
                    float currentScale = getScale();
                    RectF rect;
                    if (currentScale < minScale) {
                        // Clamping first means the centre is taken from the corrected bounds.
                        checkMatrixBounds();
                        Matrix matrix = getDisplayMatrix();
                        Drawable drawable = photoView.getDrawable();

                        boolean display;
                        if (drawable != null) {
                            displayRect.set(0.0F, 0.0F, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                            matrix.mapRect(displayRect);
                            display = true;
                        } else {
                            display = false;
                        }

                        if (display) {
                            rect = displayRect;
                        } else {
                            rect = null;
                        }
                        if (rect != null) {
                            v.post(new AnimatedZoomRunnable(this, getScale(), minScale, rect.centerX(), rect.centerY()));
                            handled = true;
                        }
                    } else if (currentScale > maxScale) {
                        checkMatrixBounds();
                        Matrix matrix = getDisplayMatrix();
                        Drawable drawable = photoView.getDrawable();

                        boolean display;
                        if (drawable != null) {
                            displayRect.set(0.0F, 0.0F, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                            matrix.mapRect(displayRect);
                            display = true;
                        } else {
                            display = false;
                        }

                        if (display) {
                            rect = displayRect;
                        } else {
                            rect = null;
                        }
                        if (rect != null) {
                            v.post(new AnimatedZoomRunnable(this, getScale(), maxScale, rect.centerX(), rect.centerY()));
                            handled = true;
                        }
                    }
            }

            if (scaleDetector != null) {
                // State is sampled before the event so that changes caused by this event can be
                // seen.
                boolean wasScaling = scaleDetector.scaleGestureDetector.isInProgress();
                boolean wasDragging = scaleDetector.isDragging;

                // An IllegalArgumentException from the detectors is dropped, and the event still
                // counts as handled.
                try {
                    scaleDetector.scaleGestureDetector.onTouchEvent(ev);
                    scaleDetector.processTouchEvent(ev);
                } catch (IllegalArgumentException e) {
                }

                boolean varDragging = !wasScaling && !scaleDetector.scaleGestureDetector.isInProgress();
                boolean varScaling = !wasDragging && !scaleDetector.isDragging;
                blockParentIntercept = varDragging && varScaling;
                // Whenever a scale detector exists, every event that passes the first check is
                // reported as handled.
                handled = true;
            }

            // The gesture detector sees the same event after the scale detector.
            if (gestureDetector != null && gestureDetector.onTouchEvent(ev)) {
                handled = true;
            }

            return handled;
        }
    }

}
