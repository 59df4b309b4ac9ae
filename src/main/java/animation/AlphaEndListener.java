/*
 * Sets the view to a fixed alpha when an animation ends, so the view settles at that value
 * whatever alpha the last update frame left behind.
 */
package animation;

import androidx.annotation.NonNull;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public final class AlphaEndListener extends AnimatorListenerAdapter {

    public final View view;

    public final float alpha;

    public AlphaEndListener(View view, float alpha) {
        this.view = view;
        this.alpha = alpha;
    }

    @Override
    public final void onAnimationEnd(@NonNull Animator animation) {
        view.setAlpha(alpha);
    }
}
