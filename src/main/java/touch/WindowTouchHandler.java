package touch;

import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;

/**
 * Drag handling of a floating window.
 */
public abstract class WindowTouchHandler implements View.OnTouchListener {
    public floatwindow.FloatWindow window;
    public View rootView;
    /** Whether dragging is on; while off the window only takes clicks. */
    public boolean enabled = true;
    /** The owner's listeners for the end of a drag and for each move. */
    public Object releaseCallback;
    public Object moveCallback;
    /** Screen position of the window's parent area (0 for a window over the whole screen). */
    public float offsetX;
    public float offsetY;
    /** Width of the area the window moves in. */
    public float boundsWidth;
    public double slopFactor;

    /** One touch on the window; true while it is a drag. */
    public abstract boolean onTouch(floatwindow.FloatWindow window, MotionEvent event);

    /**
     * Touches on the window's root view (set as its touch listener): handed to
     * {@link #onTouch(floatwindow.FloatWindow, MotionEvent)} while dragging is on. The down event
     * is always taken, so the rest of the gesture follows.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (window == null || !enabled) {
            return false;
        }
        if (boundsWidth <= 0) {
            boundsWidth = window.activity.getResources().getDisplayMetrics().widthPixels;
        }
        boolean dragging = onTouch(window, event);
        return dragging || event.getActionMasked() == MotionEvent.ACTION_DOWN;
    }

    /** Moves the window's top-left to (x, y) on the screen. */
    public void moveWindow(float x, float y) {
        if (window == null) {
            return;
        }
        window.layoutParams.gravity = Gravity.TOP | Gravity.START;
        window.layoutParams.x = (int) x;
        window.layoutParams.y = (int) y;
        window.update();
    }
}
