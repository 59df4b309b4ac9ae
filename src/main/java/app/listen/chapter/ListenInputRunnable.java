/*
 * Runs one of three deferred actions on ListenTextChapterActivity, chosen by action: 0 brings up
 * the soft keyboard for searchInput, 1 calls navigateSubtitle with 1, and any other value attaches
 * the answer watcher.
 */
package app.listen.chapter;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.tellario.vision.ui.listen.ListenTextChapterActivity;

import app.ui.binding.PlayerPageBinding;

public final class ListenInputRunnable implements Runnable{

    public final int action;

    public final ListenTextChapterActivity activity;

    public ListenInputRunnable(ListenTextChapterActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void run() {
        switch (action) {
            case 0: {
                InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                // If the input service is unavailable nothing happens; otherwise the cursor is
                // also moved to the end of the existing text, so typing appends.
                if (inputManager != null) {
                    inputManager.showSoftInput(((PlayerPageBinding) activity.binding).searchInput, InputMethodManager.SHOW_IMPLICIT);
                    ((PlayerPageBinding) activity.binding).searchInput.setSelection(((PlayerPageBinding) activity.binding).searchInput.getText().length());
                }
                break;
            }
            case 1: {
                ListenTextChapterActivity.navigateSubtitle(activity, 1);
                break;
            }
            default: {
                // textWatcherAdded keeps the watcher from being attached twice; while
                // answerTextWatcher is null the flag stays false, so a later run can still attach
                // it.
                if (!activity.textWatcherAdded) {
                    if (activity.answerTextWatcher != null) {
                        ((PlayerPageBinding) activity.binding).searchInput.addTextChangedListener(activity.answerTextWatcher);
                        activity.textWatcherAdded = true;
                    }
                }
                break;
            }
        }
    }
}
