/*
 * Updates the visible row of one subtitle in the follow-read list, found by position through the
 * fragment's layoutManager. Mode 0 starts the row's recording-icon animation and relabels its
 * follow text. Any other mode clears the row's progress bar, sets recordingActive and posts a
 * ProgressAnimationTask on the main looper, which fills the bar over the subtitle's getProgressMax
 * time. Both modes quietly do nothing when the fragment is not ready or the row has no view.
 */
package com.tellario.vision.ui.article.fragment;

import android.animation.ValueAnimator;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tellario.vision.R;
import com.tellario.vision.databean.ArticleSubtitlesBean;

public final class FollowReadAnimationTask implements Runnable {
    public final int mode;
    public final ArticleFollowReadFragment fragment;
    public final int position;

    public FollowReadAnimationTask(ArticleFollowReadFragment articleFollowReadFragment, int position, int mode) {
        this.mode = mode;
        this.fragment = articleFollowReadFragment;
        this.position = position;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                ArticleFollowReadFragment fragment = this.fragment;
                if (fragment.isReady() && fragment.layoutManager != null) {
                    // findViewByPosition returns null for rows that are not laid out, such as rows
                    // scrolled off screen, and then nothing is changed.
                    View itemView = fragment.layoutManager.findViewByPosition(position);
                    if (itemView != null) {
                        ImageView followIcon = (ImageView) itemView.findViewById(R.id.iv_read_follow);
                        // The label view is stored on the fragment; LayoutUpdateTask's non-zero
                        // mode later sets its text back to click_record_follow.
                        fragment.followTextView = (TextView) itemView.findViewById(R.id.tv_read_follow);
                        if (followIcon != null && fragment.followTextView != null) {
                            // The icon's drawable must be an AnimationDrawable or the cast throws;
                            // the fragment keeps it in voiceAnimation.
                            fragment.voiceAnimation = (AnimationDrawable) followIcon.getDrawable();
                            fragment.voiceAnimation.start();
                            fragment.followTextView.setText(fragment.getString(R.string.user_recording_follow));
                        }
                    }
                }
                break;
            }
            default: {
                ArticleFollowReadFragment fragment = this.fragment;
                // Unlike mode 0, this mode also checks isValidPosition, because it indexes
                // englishSubtitles by position.
                if (fragment.isReady() && fragment.isValidPosition(position) && fragment.layoutManager != null) {
                    View itemView = fragment.layoutManager.findViewByPosition(position);
                    if (itemView != null) {
                        ProgressBar progressBar = (ProgressBar) itemView.findViewById(R.id.pb_progress_follow);
                        if (progressBar != null) {
                            // getProgressMax serves as the fill time in milliseconds, since
                            // ProgressAnimationTask divides the elapsed wall-clock milliseconds by
                            // it.
                            long duration = ((ArticleSubtitlesBean) fragment.englishSubtitles.get(position)).getProgressMax();
                            progressBar.setProgress(0);
                            // This must be set before posting, because ProgressAnimationTask stops
                            // at the first frame where recordingActive is false.
                            fragment.recordingActive = true;
                            long startTime = System.currentTimeMillis();
                            Handler handler = new Handler(Looper.getMainLooper());
                            // The animator is never started here; it only supplies its linear
                            // interpolator to the frame loop that is posted by hand.
                            ValueAnimator animator = ValueAnimator.ofInt(0, 100);
                            animator.setInterpolator(new LinearInterpolator());
                            handler.post(new ProgressAnimationTask(fragment, startTime, duration, animator, progressBar, handler));
                        }
                    }
                }
                break;
            }
        }
    }
}
