/*
 * Maps each animated value to an alpha and applies it to the target view on every frame, in three
 * bands: below zero it holds fromAlpha, above endFraction it holds toAlpha, and in between it
 * passes ObjectHelper.interpolate the progress rescaled into that window.
 */
package animation;

import androidx.annotation.NonNull;

import app.helper.ObjectHelper;

import android.animation.ValueAnimator;
import android.view.View;

public final class AlphaUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public final View target;

    public final float fromAlpha;

    public final float toAlpha;

    public final float endFraction;

    public AlphaUpdateListener(View target, float fromAlpha, float toAlpha, float endFraction) {
        this.target = target;
        this.fromAlpha = fromAlpha;
        this.toAlpha = toAlpha;
        this.endFraction = endFraction;
    }

    @Override
    public final void onAnimationUpdate(@NonNull ValueAnimator animation) {
        float factor = (float) animation.getAnimatedValue();
        float alpha;
        if (factor < Defaults.ZERO) {
            alpha = fromAlpha;
        } else if (factor > endFraction) {
            alpha = toAlpha;
        } else {
            // Example: with endFraction 0.5, an animated value of 0.25 gives progress 0.5.
            alpha = ObjectHelper.interpolate(toAlpha, fromAlpha,
                    (factor - Defaults.ZERO) / (endFraction - Defaults.ZERO), fromAlpha);
        }
        target.setAlpha(alpha);
    }
}
