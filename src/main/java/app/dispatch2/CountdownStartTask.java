/*
 * Runnable that starts a practice fragment's countdown timer and then posts a follow-up
 * DispatchTask to the host activity's UI thread, but only while the captured start time is still
 * the fragment's current one. The kind code picks the fragment type: 0 means a listen-practice
 * chapter fragment, and any other value means an article listen-word fragment.
 */
package app.dispatch2;

import app.ui.adapter.DispatchTask;

import com.example.core.base.BaseFragment;
import com.tellario.vision.ui.article.fragment.ArticleListenWordFragment;
import com.tellario.vision.ui.listen.fragment.ListenPracticeChapterFragment;

public final class CountdownStartTask implements Runnable {
    public final int kind;
    public final long startTime;
    public final BaseFragment fragment;

    /**
     * The fragment must match the kind, because run casts it without a check; a mismatch, such as
     * kind 0 with an article fragment, throws ClassCastException.
     */
    public CountdownStartTask(BaseFragment baseFragment, long time, int i) {
        this.kind = i;
        this.fragment = baseFragment;
        this.startTime = time;
    }

    @Override
    public final void run() {
        BaseFragment mBaseFragment;
        long time;
        switch (this.kind) {
            case 0:
                mBaseFragment = this.fragment;
                time = this.startTime;
                // A stale task, whose start time is no longer current, returns without touching
                // the timer or the UI.
                if (((ListenPracticeChapterFragment) mBaseFragment).isCurrentTask(time)) {
                    if (((ListenPracticeChapterFragment) mBaseFragment).countDownTimer != null) {
                        ((ListenPracticeChapterFragment) mBaseFragment).countDownTimer.start();
                    }
                    // When getHostActivity returns null, the timer has still been started, but the
                    // DispatchTask with code 5 is skipped; the other branch does the same with
                    // code 22.
                    if (mBaseFragment.getHostActivity() != null) {
                        mBaseFragment.getHostActivity().runOnUiThread(new DispatchTask(this, 5));
                        return;
                    }
                    return;
                }
                return;
            default:
                mBaseFragment = this.fragment;
                time = this.startTime;
                if (((ArticleListenWordFragment) mBaseFragment).isActiveSequence(time)) {
                    if (((ArticleListenWordFragment) mBaseFragment).timeoutTimer != null) {
                        ((ArticleListenWordFragment) mBaseFragment).timeoutTimer.start();
                    }
                    if (mBaseFragment.getHostActivity() != null) {
                        mBaseFragment.getHostActivity().runOnUiThread(new DispatchTask(this, 22));
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
