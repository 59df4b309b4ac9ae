/*
 * Returns WordStudyCaseAssessPopup to its idle state after an assessment ends. It rewinds the
 * playing animation to frame 0 and stops it, resets the status text to a fixed string resource,
 * re-enables submit, and shows the message if it is not blank. The default action also cancels
 * countdownTimer first; action 0 leaves any timer running.
 */
package app.task;

import com.tellario.vision.ui.word.dialog.WordStudyCaseAssessPopup;

import app.ui.binding.AssessPopupBinding;
import app.util.StringUtil2;
import toast.ToastUtils;

public final class WordStudyCaseResetTask implements Runnable {
    public final int action;
    public final WordStudyCaseAssessPopup popup;
    public final String message;

    public WordStudyCaseResetTask(WordStudyCaseAssessPopup wordStudyCaseAssessPopup, String str, int i) {
        this.action = i;
        this.popup = wordStudyCaseAssessPopup;
        this.message = str;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                // Each popup member is null-checked, so a missing animation, binding or timer only
                // skips its own step.
                if (this.popup.playingAnimation != null) {
                    // Selecting frame 0 before stopping leaves the animation resting on its first
                    // frame.
                    this.popup.playingAnimation.selectDrawable(0);
                    this.popup.playingAnimation.stop();
                }
                if (this.popup.binding != null) {
                    ((AssessPopupBinding) this.popup.binding).statusText.setText(this.popup.getString(2131886182));
                    ((AssessPopupBinding) this.popup.binding).submitButton.setEnabled(true);
                }
                // A blank message shows no toast, though the reset above has still happened.
                if (!StringUtil2.isBlank(this.message)) {
                    ToastUtils.show(this.message);
                    return;
                }
                return;
            default:
                // Only the default action stops the countdown.
                if (this.popup.countdownTimer != null) {
                    this.popup.countdownTimer.cancel();
                }
                if (this.popup.playingAnimation != null) {
                    this.popup.playingAnimation.selectDrawable(0);
                    this.popup.playingAnimation.stop();
                }
                if (this.popup.binding != null) {
                    ((AssessPopupBinding) this.popup.binding).statusText.setText(this.popup.getString(2131886182));
                    ((AssessPopupBinding) this.popup.binding).submitButton.setEnabled(true);
                }
                if (!StringUtil2.isBlank(this.message)) {
                    ToastUtils.show(this.message);
                    return;
                }
                return;
        }
    }
}
