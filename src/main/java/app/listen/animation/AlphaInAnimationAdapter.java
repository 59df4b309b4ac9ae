/*
 * Fades each row in from alpha 0 to 1 by giving the base wrapping adapter a single alpha animator,
 * which the base then times and starts.
 */
package app.listen.animation;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

import app.picker.MediaAdapter;

public final class AlphaInAnimationAdapter extends BaseAnimationAdapter {
	@Override
	public final Animator[] getAnimators(View view) {
		return new Animator[] { ObjectAnimator.ofFloat(view, "alpha", new float[] { 0.0f, 1.0f }) };
	}

	public AlphaInAnimationAdapter(MediaAdapter mediaAdapter) {
		super(mediaAdapter);
	}
}
