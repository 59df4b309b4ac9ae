/*
 * Holds a GestureCropImageView for a SimpleGestureListener subclass and adds no gesture handling
 * of its own.
 */
package app.crop2;

import app.crop.SimpleGestureListener;

import com.yalantis.ucrop.view.GestureCropImageView;

public final class CropGestureHelper extends SimpleGestureListener {

    public final GestureCropImageView view;

    public CropGestureHelper(GestureCropImageView view) {
        this.view = view;
    }
}
