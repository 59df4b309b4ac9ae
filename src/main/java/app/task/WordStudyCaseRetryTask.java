/*
 * Delayed check tied to one assessment record. It acts only while the popup's assessTask is still
 * that same object, so a task left over from an earlier attempt does nothing. Action 0 updates the
 * status text, and any other action releases the task with a timeout message.
 */
package app.task;

import com.tellario.vision.ui.word.dialog.WordStudyCaseAssessPopup;

import app.dispatch2.PendingRecord;
import app.ui.binding.AssessPopupBinding;

public final class WordStudyCaseRetryTask implements Runnable {
    public final int action;
    public final PendingRecord expected;
    public final WordStudyCaseAssessPopup popup;

    public WordStudyCaseRetryTask(WordStudyCaseAssessPopup wordStudyCaseAssessPopup, PendingRecord recordingRow, int i) {
        this.action = i;
        this.popup = wordStudyCaseAssessPopup;
        this.expected = recordingRow;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                // Uses a reference comparison, so an equal but different record does not match.
                if (this.popup.assessTask == this.expected && this.popup.binding != null) {
                    ((AssessPopupBinding) this.popup.binding).statusText.setText(this.popup.getString(2131886186));
                    return;
                }
                return;
            default:
                if (this.popup.assessTask == this.expected) {
                    this.popup.releaseAssessTask(this.expected, "评测超时，请重新跟读", true);
                    return;
                }
                return;
        }
    }
}
