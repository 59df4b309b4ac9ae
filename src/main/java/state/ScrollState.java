package state;

import android.graphics.PointF;

/**
 * Gesture facts a refresh content view decides its scroll boundaries by: x = the touch point of
 * the current gesture (null when unknown), y = whether loading more is allowed while the content
 * does not fill the view.
 */
public final class ScrollState {
    public PointF x;
    public boolean y;
}
