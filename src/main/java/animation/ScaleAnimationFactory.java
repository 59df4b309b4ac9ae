/*
 * Builds scale animations relative to the view's current scale, with ScaleEndListener snapping the
 * scale back afterwards; show grows to 110% and hide grows from 80% to 100%.
 */
package animation;

import androidx.annotation.NonNull;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;

/**
 * 根据缩放变化的动画
 *
 */
public final class ScaleAnimationFactory implements AnimationFactory {


    public boolean enabled = true;

    public ScaleAnimationFactory() { }

    public static ObjectAnimator createScaleAnimator(View view, float from, float to) {
        float scaleX = view.getScaleX();
        float scaleY = view.getScaleY();

        // Both ends multiply the current scale, so a view at scale 2 with from 1 and to 1.1
        // animates from 2 to 2.2.
        PropertyValuesHolder scaleXHolder =
                PropertyValuesHolder.ofFloat(View.SCALE_X, scaleX * from, scaleX * to);
        PropertyValuesHolder scaleYHolder =
                PropertyValuesHolder.ofFloat(View.SCALE_Y, scaleY * from, scaleY * to);

        ObjectAnimator animator =
                ObjectAnimator.ofPropertyValuesHolder(view, scaleXHolder, scaleYHolder);
        animator.addListener(new ScaleEndListener(view, scaleX, scaleY));
        return animator;
    }

    @Override
    public Animator createShowAnimator(@NonNull View view) {
        // With enabled false the show animator is null, so callers must handle null; the hide
        // animator ignores this flag.
        if (!enabled) return null;
        return createScaleAnimator(view, 1f, 1.1f);
    }

    @Override
    public Animator createHideAnimator(@NonNull View view) {
        return createScaleAnimator(view, 0.8f, 1f);
    }
}
