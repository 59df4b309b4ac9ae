/*
 * Turns down, move and up/cancel events into a drag of a FloatWindow. Later raw positions, less
 * the inherited offsetX/offsetY and the down point in view coordinates, give the window's x and y,
 * which moveWindow applies. Crossing the system touch slop bumps animationId and cancels any
 * running snap before swiping starts. On release, a ValueAnimator with SlideUpdateListener and
 * SlideEndListener carries x to the chosen edge. persistWindowPosition then writes position, side
 * and height ratio into the owner's state and SettingsStore.
 */
package app.swipe;

import app.norlalio.ActionRunnable;
import app.norlalio.NorlaLioManager;
import app.norlalio.VodPlayListener;

import app.util.ScreenUtil;
import app.util.SettingsStore;

import floatwindow.FloatWindow;

import touch.WindowTouchHandler;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * 拖动悬浮窗：超过触摸阈值后开始跟随手指移动，
 * 松开后以动画吸附到左侧或右侧边缘，并保存窗口位置。
 */
public final class SwipeDismissTouchListener extends WindowTouchHandler {
    /**
     * Touch point inside the view at ACTION_DOWN. It is subtracted from later raw positions to get
     * the window's x and y, and it is also the reference for the slop test.
     */
    public float downX;
    public float downY;
    /**
     * True once movement passes the touch slop. While true, move events drag the window and
     * up/cancel triggers the snap.
     */
    public boolean swiping;
    public Activity activity;
    public VodPlayListener windowState;
    public VodPlayListener extraWindowState;


    /**
     * When set, persistWindowPosition returns at once and SlideEndListener skips saving.
     */
    public boolean dismissing;
    /**
     * Incremented at each drag start so that an older snap's end listener sees a mismatch and
     * skips saving.
     */
    public int animationId;
    /**
     * The most recent snap animation, cancelled when a new drag starts.
     */
    public ValueAnimator snapAnimator;
    public ActionRunnable callback;

    @Override
    public final boolean onTouch(final FloatWindow view, final MotionEvent event) {
        int action;
        float dy;
        float dx;
        action = event.getAction();
        float targetX = 0.0f;
        switch (action) {
            // Actions 1 and 3 are ACTION_UP and ACTION_CANCEL, and both end a drag.
            case 1:
            case 3: {
                if (this.swiping) {
                    final float rawX = event.getRawX();
                    final float rawY = event.getRawY();
                    final float touchX = rawX - this.offsetX;
                    final float touchY = rawY - this.offsetY;
                    // The window x where the snap starts, clamped at 0.
                    final float currentX = Math.max(touchX - this.downX, 0.0f);
                    final float bounds = this.boundsWidth;
                    // A finger in the right half of bounds snaps to bounds minus content width,
                    // never below 0; otherwise targetX stays 0. Example: bounds 1080, width 300
                    // and touchX 700 give targetX 780.
                    if (!(touchX < bounds / 2.0f)) {
                        final FloatWindow current = this.window;
                        int width = 0;
                        findWidth: {
                            if (current != null) {
                                final View content = current.contentView;
                                if (content != null) {
                                    width = content.getWidth();
                                    break findWidth;
                                }
                            }
                            width = 0;
                        }
                        targetX = Math.max(bounds - (float)width, 0.0f);
                    }
                    final float targetY = touchY - this.downY;
                    // Already at the edge within 1e-5, so the position is saved right away with no
                    // animation.
                    if (Math.abs(currentX - targetX) < 1.0E-5f) {
                        this.persistWindowPosition(view);
                    }
                    else {
                        // Duration is half the pixel distance in ms, held to 200..800. For
                        // example, 300 px gives 200 ms, 1000 px gives 500 ms and 2000 px gives 800
                        // ms.
                        final long min = Math.min(Math.max((long)(Math.abs(targetX - currentX) / 2.0f), 200L), 800L);
                        final SlideUpdateListener slideUpdateListener = new SlideUpdateListener(this, targetY);
                        // Captures the current id; the next drag start increments the field, so
                        // this animation's end listener will not save.
                        final int animationId = this.animationId;
                        final ValueAnimator duration = ValueAnimator.ofFloat(new float[] { currentX, targetX }).setDuration(min);
                        duration.addUpdateListener((ValueAnimator.AnimatorUpdateListener)slideUpdateListener);
                        duration.addListener((android.animation.Animator.AnimatorListener)new SlideEndListener(this, animationId));
                        duration.start();
                        this.snapAnimator = duration;
                    }
                }
                // Returns true only if a drag was in progress, so a tap that never passed slop
                // yields false; swiping is reset either way.
                final boolean result = this.swiping;
                this.swiping = false;
                return result;
            }
            // Action 0 is ACTION_DOWN: it records the in-view point, clears swiping and returns
            // false.
            case 0: {
                this.downX = event.getX();
                this.downY = event.getY();
                this.swiping = false;
                return this.swiping;
            }
            // Action 2 is ACTION_MOVE.
            case 2: {
                final float touchX = event.getRawX() - this.offsetX;
                final float touchY = event.getRawY() - this.offsetY;
                dx = touchX - this.downX;
                final float rawDy = touchY - this.downY;
                float clampedX = dx;
                final FloatWindow current = this.window;
                // Unless a window is present with flag bit 0x200 in its layout params, both
                // offsets are clamped to at least 0.
                if (current == null || (current.layoutParams.flags & 0x200) == 0x0) {
                    clampedX = Math.max(dx, 0.0f);
                    dy = Math.max(rawDy, 0.0f);
                    dx = clampedX;
                }
                else {
                    dy = rawDy;
                }
                // While dragging, the window follows the finger, and the next check returns before
                // any slop logic runs.
                if (this.swiping) {
                    this.moveWindow(dx, dy);
                }
                if (this.swiping) {
                    return this.swiping;
                }
                final float startX = this.downX;
                final float x = event.getX();
                final float startY = this.downY;
                final float y = event.getY();
                final double scale = this.slopFactor;
                if (scale > 0.0) {
                    Math.ceil(scale / 15.0);
                }
                final float touchSlop = ViewConfiguration.get(this.activity).getScaledTouchSlop();
                // Slop is compared in view-local coordinates against the down point, on each axis
                // separately. Below the system's scaled slop on both axes, no drag has started
                // yet.
                if (!(Math.abs(startX - x) >= touchSlop) && !(Math.abs(startY - y) >= touchSlop)) {
                    return this.swiping;
                }
                this.animationId++;
                // A snap still running from the last release would keep moving the window under
                // the finger; the id bump above keeps its end listener from saving.
                if (this.snapAnimator != null) {
                    this.snapAnimator.cancel();
                    this.snapAnimator = null;
                }
                // The move that crosses slop only starts the drag; the window first moves on the
                // following move event.
                this.swiping = true;
                return this.swiping;
            }
            // Any other action leaves the state unchanged and reports the current swiping flag.
            default: {
                return this.swiping;
            }
        }
    }

    /**
     * Stores layout x and y on the owner before any size checks, so they are kept even when an
     * early return skips the settings write.
     */
    public final void persistWindowPosition(FloatWindow view) {
        if (this.dismissing) {
            return;
        }
        final VodPlayListener windowState = this.windowState;
        if (windowState == null) {
            return;
        }
        final NorlaLioManager owner = windowState.owner;
        owner.windowX = view.layoutParams.x;
        owner.windowY = view.layoutParams.y;
        if (owner.activity == null) {
            return;
        }
        // Requires a content view with width and height above 0; otherwise it returns without
        // writing settings.
        checkSize: {
            final View content = view.contentView;
            if (content != null) {
                if (content.getWidth() > 0) {
                    final View content2 = view.contentView;
                    if (((content2 == null) ? 0 : content2.getHeight()) > 0) {
                        break checkSize;
                    }
                }
                return;
            }
            return;
        }
        final int screenWidth = ScreenUtil.getScreenWidth(owner.activity);
        final int screenHeight = ScreenUtil.getScreenHeight(owner.activity);
        if (screenWidth <= 0 || screenHeight <= 0) {
            return;
        }
        final View widthView = view.contentView;
        // max is the largest x that keeps the content on screen, and max2 the largest y.
        final int max = Math.max(screenWidth - ((widthView == null) ? 0 : widthView.getWidth()), 0);
        final View heightView = view.contentView;
        final int max2 = Math.max(screenHeight - ((heightView == null) ? 0 : heightView.getHeight()), 0);
        // The right side is chosen when x is at or past half the free width, or when there is no
        // free width. Example: screen 1080 and width 300 give max 780, so x of 390 or more counts
        // as right.
        owner.snapToRight = (max == 0 || owner.windowX >= max / 2);
        float windowYRatio;
        if (max2 == 0) {
            windowYRatio = 0.0f;
        }
        else {
            // Y as a fraction of the free height, clamped to 0..1; for example, y 500 with max2
            // 2000 gives 0.25.
            windowYRatio = Math.max(0.0f, Math.min(1.0f, owner.windowY / (float)max2));
        }
        owner.windowYRatio = windowYRatio;
        SettingsStore.putValue("windowLocationX", owner.windowX);
        SettingsStore.putValue("windowLocationY", owner.windowY);
        SettingsStore.putValue("windowLocationRight", owner.snapToRight);
        SettingsStore.putValue("windowLocationYRatio", owner.windowYRatio);
    }
}
