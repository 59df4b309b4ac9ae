/*
 * Stops horizontal ViewPager2 ancestors from paging while a child view is touched. Down disables
 * one ancestor pager and remembers it. Move blocks every horizontal pager while the shared scrub
 * state is active; otherwise the drag direction decides. Up or cancel re-enables that pager and
 * all horizontal pagers above the view.
 */
package app.share2;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;

import androidx.viewpager2.widget.ViewPager2;

import webview.bridge.ScrubStateController;

public final class ViewPagerTouchListener implements View.OnTouchListener {

    /**
     * The pager disabled on the current down event, or null; it is cleared when the gesture ends.
     */
    public ViewPager2 lockedPager;
    public int touchSlop = -1;
    public float startX;
    public float startY;
    public final ScrubStateController playerState;

    public ViewPagerTouchListener(ScrubStateController playerState) {
        this.playerState = playerState;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (view == null || event == null) {
            return false;
        }

        if (touchSlop < 0) {
            touchSlop = ViewConfiguration.get(view.getContext()).getScaledTouchSlop();
        }

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startX = event.getX();
                startY = event.getY();
                ViewPager2 outerPager = null;
                ViewPager2 pager = null;
                // The walk skips the nearest horizontal pager and stops at the second one up. With
                // one or no horizontal pager, pager stays null and nothing is disabled.
                for (ViewParent parent = view.getParent(); parent instanceof View; parent = ((View) parent).getParent()) {
                    View parentView = (View) parent;
                    boolean isPager = parentView instanceof ViewPager2
                            && ((ViewPager2) parentView).getOrientation() == ViewPager2.ORIENTATION_HORIZONTAL;
                    if (isPager) {
                        if (outerPager == null) {
                            outerPager = (ViewPager2) parentView;
                        } else {
                            pager = (ViewPager2) parentView;
                            break;
                        }
                    }
                }
                this.lockedPager = pager;
                ViewPagerTouchUtil.setPagerInputEnabled(pager, false);
                return false;

            case MotionEvent.ACTION_MOVE:
                // While scrubbing, every horizontal pager above the view is disabled and the
                // direct parent may not intercept, so the drag stays with the view.
                if (playerState != null && playerState.scrubbing) {
                    ViewPagerTouchUtil.requestInterceptLock(view, true);
                    return false;
                }
                float deltaX = Math.abs(event.getX() - startX);
                float deltaY = Math.abs(event.getY() - startY);
                // Past the slop, the parent is blocked when the drag is mostly vertical. For
                // example, dx 10 and dy 12 give 12 >= 11.5, so the parent is blocked; dx 12 and dy
                // 10 let it intercept.
                if (deltaX > touchSlop || deltaY > touchSlop) {
                    view.getParent().requestDisallowInterceptTouchEvent(deltaY >= deltaX * 1.15F);
                }
                return false;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                view.getParent().requestDisallowInterceptTouchEvent(false);
                ViewPagerTouchUtil.setPagerInputEnabled(lockedPager, true);
                enableHorizontalPagers(view);
                lockedPager = null;
                break;
        }

        return false;
    }

    /**
     * Re-enables every horizontal pager ancestor, undoing a scrub lock, except pagers held in the
     * shared locked-input set.
     */
    private static void enableHorizontalPagers(View view) {
        for (ViewParent parent = view.getParent(); parent instanceof View; parent = ((View) parent).getParent()) {
            if (parent instanceof ViewPager2
                    && ((ViewPager2) parent).getOrientation() == ViewPager2.ORIENTATION_HORIZONTAL) {
                ViewPagerTouchUtil.setPagerInputEnabled((ViewPager2) parent, true);
            }
        }
    }
}
