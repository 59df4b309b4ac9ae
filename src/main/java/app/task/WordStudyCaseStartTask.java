/*
 * Cancels an assessment start with a message, but only if the timestamp still matches the popup's
 * current session. Action 0 also calls initEngine before cancelling; any other action cancels
 * because an assessment is already running.
 */
package app.task;

import com.tellario.vision.ui.word.dialog.WordStudyCaseAssessPopup;

public final class WordStudyCaseStartTask implements Runnable {
    public final int action;
    public final WordStudyCaseAssessPopup popup;
    public final long timestamp;

    public WordStudyCaseStartTask(WordStudyCaseAssessPopup wordStudyCaseAssessPopup, long j, int i) {
        this.action = i;
        this.popup = wordStudyCaseAssessPopup;
        this.timestamp = j;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                // A task from an earlier session finds the check false and does nothing.
                if (this.popup.isCurrentSession(this.timestamp)) {
                    this.popup.initEngine();
                    this.popup.cancelAssess("评测引擎初始化中，请稍后重试");
                    return;
                }
                return;
            default:
                if (this.popup.isCurrentSession(this.timestamp)) {
                    this.popup.cancelAssess("已有评测正在进行，请稍后重试");
                    return;
                }
                return;
        }
    }
}
