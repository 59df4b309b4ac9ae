/*
 * Feeds each animated x value of a snap animation to the owner's moveWindow, paired with a
 * vertical offset fixed when the animation was built.
 */
package app.swipe;

import android.animation.ValueAnimator;

// ============== 动画更新 ==============
public final class SlideUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final SwipeDismissTouchListener owner;


    /**
     * Passed unchanged as moveWindow's second argument on every frame, so y stays put while x
     * animates.
     */
    public final float startOffset;
    
    public SlideUpdateListener(SwipeDismissTouchListener owner, float startOffset) {
        super();
        this.owner = owner;
        this.startOffset = startOffset;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        SwipeDismissTouchListener locked = this.owner;
        float value;
        value = (Float) animator.getAnimatedValue();
        ((SwipeDismissTouchListener) locked).moveWindow(value, this.startOffset);

    }
}
