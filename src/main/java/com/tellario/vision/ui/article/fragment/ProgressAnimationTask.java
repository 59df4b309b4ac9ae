/*
 * Fills a follow-read progress bar over a fixed duration by posting itself again on a main-looper
 * Handler until the elapsed time reaches the duration, then stops the evaluation if one is
 * running. If recordingActive is cleared or the fragment stops being ready, the loop ends at the
 * next frame without touching the bar.
 */
package com.tellario.vision.ui.article.fragment;

import android.animation.ValueAnimator;
import android.os.Handler;
import android.widget.ProgressBar;

public final class ProgressAnimationTask implements Runnable {
    public final ArticleFollowReadFragment fragment;
    public final long startTime;
    public final long duration;
    public final ValueAnimator animator;
    public final ProgressBar progressBar;
    public final Handler handler;

    public ProgressAnimationTask(
            ArticleFollowReadFragment fragment,
            long startTime,
            long duration,
            ValueAnimator animator,
            ProgressBar progressBar,
            Handler handler) {
        this.fragment = fragment;
        this.startTime = startTime;
        this.duration = duration;
        this.animator = animator;
        this.progressBar = progressBar;
        this.handler = handler;
    }

    @Override
    public final void run() {
        ArticleFollowReadFragment fragment = this.fragment;
        if (fragment.recordingActive && fragment.isReady()) {
            long elapsed = System.currentTimeMillis() - this.startTime;
            // The elapsed share of the duration is capped at 1; for example, 1500 ms of 3000 gives
            // 0.5, or 50%. A duration of 0 finishes on the first frame, since 0/0 is NaN and fails
            // progress < 1, and anything larger is capped to 1.
            float progress = Math.min((float) elapsed / this.duration, 1f);

            // Apply the animator's interpolator
            float interpolatedProgress = this.animator.getInterpolator().getInterpolation(progress);
            int percentage = (int) (interpolatedProgress * 100);

            this.progressBar.setProgress(percentage);

            if (progress < 1) {
                // Posted with no delay, so it runs again on the next turn of the main looper.
                this.handler.post(this);
            } else {
                // Handle recording completion
                if (this.fragment.isReady() && this.fragment.evaluating) {
                    this.fragment.stopEvaluation();
                }
                // Clears the flag and forces the bar to 100, so the last frame always shows full.
                this.fragment.recordingActive = false;
                this.progressBar.setProgress(100);
            }
        }
    }
}
