/*
 * Slides each row up into place by animating translationY from its measured height to 0, using the
 * base adapter's timing and first-only rule.
 */
package app.listen.animation;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

import app.picker.MediaAdapter;

public final class SlideInAnimationAdapter extends BaseAnimationAdapter {
	@Override
	public final Animator[] getAnimators(View view) {
		return new Animator[] { ObjectAnimator.ofFloat(view, "translationY", new float[] { (float) view.getMeasuredHeight(), 0.0f }) };
	}

	public SlideInAnimationAdapter(MediaAdapter mediaAdapter) {
		super(mediaAdapter);
	}
}
