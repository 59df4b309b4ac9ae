/*
 * Watches touches on a RecyclerView for a DragStateListener without ever consuming them. A finger
 * going down sets touchDown and starts fresh VelocityTracker samples, and moves add more samples.
 * A lift or cancel clears touchDown and recycles the tracker. DragStateListener reads touchDown
 * when the list starts settling.
 */
package app.share2;

import android.view.MotionEvent;
import android.view.VelocityTracker;

import androidx.recyclerview.widget.RecyclerView;

public final class TouchInterceptListener extends RecyclerView.SimpleOnItemTouchListener {
    public final DragStateListener tracker;

    public TouchInterceptListener(DragStateListener listener) {
        this.tracker = listener;
    }

    @Override
    public final boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent event) {
        DragStateListener tracker = this.tracker;
        // Raw action codes are 0 down, 1 up, 2 move and 3 cancel. A reused tracker is cleared on
        // down so samples from the previous gesture are dropped.
        switch(event.getAction()) {
            case 0:
                tracker.touchDown = true;
                VelocityTracker velocityTracker = tracker.velocityTracker;
                if (velocityTracker == null) tracker.velocityTracker = VelocityTracker.obtain();
                else velocityTracker.clear();
                velocityTracker = tracker.velocityTracker;
                if (velocityTracker != null) velocityTracker.addMovement(event);
                break;
            case 1:
            case 3:
                tracker.touchDown = false;
                velocityTracker = tracker.velocityTracker;
                if (velocityTracker != null) {
                    velocityTracker.recycle();
                    tracker.velocityTracker = null;
                }
                break;
            case 2:
                velocityTracker = tracker.velocityTracker;
                if (velocityTracker == null) tracker.velocityTracker = VelocityTracker.obtain();
                velocityTracker = tracker.velocityTracker;
                if (velocityTracker != null) velocityTracker.addMovement(event);

        }
        // Returning false lets every event continue to the RecyclerView's own scrolling.
        return false;

    }
}
