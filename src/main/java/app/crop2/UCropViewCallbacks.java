/*
 * Implements both CropViewListener and OverlayChangeListener for a UCropView;
 * OverlayAnimatorListener reaches that view through the view field.
 */
package app.crop2;

import app.crop.callback.CropViewListener;
import app.crop.callback.OverlayChangeListener;

import com.yalantis.ucrop.view.UCropView;

public final class UCropViewCallbacks implements CropViewListener, OverlayChangeListener {

    public final UCropView view;

    public UCropViewCallbacks(UCropView view) {
        this.view = view;
    }
}
