package app.gesture;

import android.view.GestureDetector;
import android.view.MotionEvent;

import app.text.TextTapHandler;

/**
 * The gesture listener of a {@link TextTapHandler}: a single tap asks the handler for the word
 * under the finger.
 */
public final class WordGestureListener extends GestureDetector.SimpleOnGestureListener {

    public final TextTapHandler handler;
    /** The kind the page creates it with (4: taps on the subtitle text). */
    public final int kind;

    public WordGestureListener(TextTapHandler handler, int kind) {
        this.handler = handler;
        this.kind = kind;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // Without true here the detector drops the rest of the gesture and never sees the tap.
        return true;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return handler.onTap(e.getX(), e.getY());
    }
}
