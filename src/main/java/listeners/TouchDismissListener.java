package listeners;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener of a text field inside a scrolling page.
 */
public final class TouchDismissListener implements View.OnTouchListener {
    /** 0: a multi-line text field inside a scrolling page. */
    public final int kind;

    public TouchDismissListener(int kind) {
        this.kind = kind;
    }

    /**
     * While the finger is on a text field that can scroll its own text, the page around it does
     * not take the drag; lifting the finger gives the page its scrolling back.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (v.getParent() == null) {
            return false;
        }
        boolean canScroll = v.canScrollVertically(1) || v.canScrollVertically(-1);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                v.getParent().requestDisallowInterceptTouchEvent(canScroll);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                v.getParent().requestDisallowInterceptTouchEvent(false);
                break;
            default:
                break;
        }
        return false;
    }
}
