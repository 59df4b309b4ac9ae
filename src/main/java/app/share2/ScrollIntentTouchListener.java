/*
 * Decides for each gesture whether a drag is mainly vertical or horizontal, and tells the parent
 * whether it may intercept touches. It always returns false, so the touched view still gets every
 * event.
 */
package app.share2;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

public final class ScrollIntentTouchListener implements View.OnTouchListener {

    private static final float VERTICAL_DOMINANCE_RATIO = 0.70F;
    private static final float HORIZONTAL_DOMINANCE_RATIO = 1.35F;

    public int touchSlop;
    public float startX;
    public float startY;
    public boolean dragging;
    public boolean verticalDrag;

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (view == null || event == null || view.getParent() == null) {
            return false;
        }

        // A negative slop is replaced by the system's scaled touch slop.
        if (touchSlop < 0) {
            touchSlop = ViewConfiguration.get(view.getContext()).getScaledTouchSlop();
        }

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startX = event.getX();
                startY = event.getY();
                dragging = false;
                verticalDrag = false;
                break;

            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(event.getX() - startX);
                float dy = Math.abs(event.getY() - startY);

                // Direction is fixed at the first move past the slop: vertical when dy is at least
                // 0.7 of dx. For example, dx 20 and dy 15 give 15 >= 14, so the drag is vertical.
                if (!dragging && (dx > touchSlop || dy > touchSlop)) {
                    dragging = true;
                    verticalDrag = dy >= dx * VERTICAL_DOMINANCE_RATIO;
                    view.getParent().requestDisallowInterceptTouchEvent(verticalDrag);
                }

                // A vertical drag keeps the parent blocked. A horizontal one hands interception
                // back only while dx exceeds 1.35 times dy; for example, dx 30 and dy 20 give 30 >
                // 27.
                if (dragging) {
                    if (verticalDrag) {
                        view.getParent().requestDisallowInterceptTouchEvent(true);
                    } else if (dx > dy * HORIZONTAL_DOMINANCE_RATIO) {
                        view.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
                break;

            // The end of a gesture clears the state and always lets the parent intercept again.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                verticalDrag = false;
                view.getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }

        return false;
    }
}
