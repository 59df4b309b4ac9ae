/*
 * Builds alpha animations that run a 0-to-1 ValueAnimator through AlphaUpdateListener and then
 * reset the view to its starting alpha with AlphaEndListener.
 */
package animation;

import androidx.annotation.NonNull;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.View;

/**
 * 根据透明度变化的动画
 *
 */
public final class FadeAnimationFactory implements AnimationFactory {


    public float targetAlpha = 1f;

    public FadeAnimationFactory() { }

    @Override
    public Animator createShowAnimator(@NonNull View view) {
        // A fully transparent view counts as alpha 1, so the end listener restores 1 instead of
        // keeping it at 0.
        float alpha = (view.getAlpha() == 0) ? 1 : view.getAlpha();
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.addUpdateListener(new AlphaUpdateListener(view, alpha, 0, 1f));
        animator.addListener(new AlphaEndListener(view, alpha));
        return animator;
    }

    @Override
    public Animator createHideAnimator(@NonNull View view) {
        float alpha = (view.getAlpha() == 0) ? 1 : view.getAlpha();
        float targetAlpha = this.targetAlpha;
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        // Here targetAlpha, 1 by default, is the animated fraction at which the fade reaches the
        // start alpha.
        animator.addUpdateListener(new AlphaUpdateListener(view, Defaults.ZERO,
                alpha, targetAlpha));
        animator.addListener(new AlphaEndListener(view, alpha));
        return animator;
    }
}
