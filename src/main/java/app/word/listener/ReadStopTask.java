/*
 * Runnable that returns the WordReadFragment screen to idle when the fragment is ready. It resets
 * and stops the recording animation, sets the status text, enables the start button and shows an
 * optional message as a toast. Kind 0 does only that. Any other kind also cancels the countdown
 * timer and checks binding for null before touching views.
 */
package app.word.listener;

import android.graphics.drawable.AnimationDrawable;
import android.os.CountDownTimer;

import com.tellario.vision.ui.word.fragment.WordReadFragment;

import app.ui.binding.FragmentWordReadBinding;
import app.util.StringUtil2;

public final class ReadStopTask implements Runnable {
    public final int kind;
    public final WordReadFragment fragment;
    public final String message;

    public ReadStopTask(WordReadFragment fragment, String message, int kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.message = message;
    }

    @Override
    public final void run() {
        WordReadFragment fragment;
        AnimationDrawable animationDrawable;
        String str;
        switch (this.kind) {
            case 0:
                fragment = this.fragment;
                if (fragment.isReady()) {
                    animationDrawable = fragment.recordAnimation;
                    if (animationDrawable != null) {
                        // Selecting frame 0 before stop leaves the animation resting on its first
                        // frame rather than wherever it stopped.
                        animationDrawable.selectDrawable(0);
                        fragment.recordAnimation.stop();
                    }
                    ((FragmentWordReadBinding) fragment.binding).statusText.setText(fragment.getString(2131886182));
                    ((FragmentWordReadBinding) fragment.binding).startButton.setEnabled(true);
                    str = this.message;
                    // A null or blank message skips the toast, so callers may pass none.
                    if (!StringUtil2.isBlank(str)) {
                        fragment.showToast(str);
                    }
                }
                break;
            default:
                fragment = this.fragment;
                if (fragment.isReady()) {
                    animationDrawable = fragment.recordAnimation;
                    if (animationDrawable != null) {
                        animationDrawable.selectDrawable(0);
                        fragment.recordAnimation.stop();
                    }
                    // Cancelling the countdown keeps it from running on after the screen has been
                    // reset.
                    CountDownTimer countDownTimer = fragment.countDownTimer;
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                    }
                    // Unlike kind 0, this path tolerates a binding that is already null; the
                    // animation, timer and toast steps still run.
                    if (fragment.binding != null) {
                        ((FragmentWordReadBinding) fragment.binding).statusText.setText(fragment.getString(2131886182));
                        ((FragmentWordReadBinding) fragment.binding).startButton.setEnabled(true);
                    }
                    str = this.message;
                    if (!StringUtil2.isBlank(str)) {
                        fragment.showToast(str);
                    }
                }
                break;
        }
    }
}
