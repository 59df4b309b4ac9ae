/*
 * Restores the view's X and Y scale to the values captured when the animator was built, once the
 * animation ends, so a scale pulse leaves no lasting change.
 */
package animation;

import androidx.annotation.NonNull;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public final class ScaleEndListener extends AnimatorListenerAdapter {

    public final View view;
    
    public final float scaleX;
    public final float scaleY;

    public ScaleEndListener(View view, float scaleX, float scaleY) {
        this.view = view;
        this.scaleX = scaleX;
        this.scaleY = scaleY;
    }

    @Override
    public final void onAnimationEnd(@NonNull Animator animation) {
        view.setScaleX(scaleX);
        view.setScaleY(scaleY);
    }
}
