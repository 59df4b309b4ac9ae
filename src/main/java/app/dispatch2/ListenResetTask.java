/*
 * Runnable that returns a listen-practice chapter fragment to its idle answer state. It rewinds
 * and stops manAnimation, sets the label back to the click-answer text, re-enables the row, and
 * shows the given text as a toast when that text is not blank. Kind 0 does only these steps. Any
 * other kind first cancels countDownTimer and shows the toast before resetting the views.
 */
package app.dispatch2;

import app.ui.binding.PageItemBinding;
import app.util.StringUtil2;

import com.tellario.vision.R;
import com.tellario.vision.ui.listen.fragment.ListenPracticeChapterFragment;

public final class ListenResetTask implements Runnable {
    public final int kind;
    public final String text;
    public final ListenPracticeChapterFragment fragment;

    public ListenResetTask(ListenPracticeChapterFragment fragment, String str, int i) {
        this.kind = i;
        this.fragment = fragment;
        this.text = str;
    }

    @Override
    public final void run() {
        ListenPracticeChapterFragment listenPracticeChapterFragment;
        // text may be null or blank; StringUtil2.isBlank decides whether a toast appears, so a
        // blank text resets the state without a message.
        String str = this.text;
        switch (this.kind) {
            case 0:
                listenPracticeChapterFragment = this.fragment;
                if (listenPracticeChapterFragment.manAnimation != null) {
                    // Selecting frame 0 before stop leaves the animation on its first frame, not
                    // on whatever frame was showing.
                    listenPracticeChapterFragment.manAnimation.selectDrawable(0);
                    listenPracticeChapterFragment.manAnimation.stop();
                }
                // When binding is null, the label and row are left as they are, but the animation
                // reset and the toast still happen.
                if (listenPracticeChapterFragment.binding != null) {
                    ((PageItemBinding) listenPracticeChapterFragment.binding).textLabel.setText(listenPracticeChapterFragment.getString(R.string.click_answer));
                    ((PageItemBinding) listenPracticeChapterFragment.binding).layoutRow.setEnabled(true);
                }
                if (!StringUtil2.isBlank(str)) {
                    listenPracticeChapterFragment.showToast(str);
                    return;
                }
                return;
            default:
                listenPracticeChapterFragment = this.fragment;
                // Only this kind cancels countDownTimer; kind 0 leaves a running countdown
                // untouched.
                if (!(listenPracticeChapterFragment.countDownTimer == null)) {
                    listenPracticeChapterFragment.countDownTimer.cancel();
                }
                if (listenPracticeChapterFragment.manAnimation != null) {
                    listenPracticeChapterFragment.manAnimation.selectDrawable(0);
                    listenPracticeChapterFragment.manAnimation.stop();
                }
                if (!StringUtil2.isBlank(str)) {
                    listenPracticeChapterFragment.showToast(str);
                }
                if (listenPracticeChapterFragment.binding != null) {
                    ((PageItemBinding) listenPracticeChapterFragment.binding).textLabel.setText(listenPracticeChapterFragment.getString(R.string.click_answer));
                    ((PageItemBinding) listenPracticeChapterFragment.binding).layoutRow.setEnabled(true);
                    return;
                }
                return;
        }
    }
}
