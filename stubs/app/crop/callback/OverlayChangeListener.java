// Stand-in for uCrop's OverlayViewChangeListener (library not served; the app's files name it
// app.crop.callback.OverlayChangeListener): told when the crop frame moves.
package app.crop.callback;

import android.graphics.RectF;

public interface OverlayChangeListener {

    default void onCropRectUpdated(RectF cropRect) {
    }
}
