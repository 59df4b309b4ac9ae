/*
 * Ends a snap animation by calling the owner's persistWindowPosition. It does so only while the
 * owner has a window, is not dismissing, and still holds the animation id captured when the snap
 * began.
 */
package app.swipe;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import floatwindow.FloatWindow;

/**
 * 动画监听器：结束时保存窗口位置（仅当动画仍是当前这一次时）
 */
public final class SlideEndListener extends AnimatorListenerAdapter {
    
    /**
     * Holds a copy of the owner's counter at snap start; a drag that starts later increments the
     * owner's field, so this stale animation skips saving.
     */
    public final int animationId;
    public final SwipeDismissTouchListener owner;


    public SlideEndListener(SwipeDismissTouchListener owner, int animationId) {
        this.owner = owner;
        this.animationId = animationId;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        FloatWindow view = this.owner.window;
        if (view != null && !this.owner.dismissing && this.animationId == this.owner.animationId) {
            this.owner.persistWindowPosition(view);
        }
    }

    @Override
    public final void onAnimationStart(Animator animator) {
    }
}
