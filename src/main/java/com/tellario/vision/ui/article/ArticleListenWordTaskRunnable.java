/*
 * Bundles the word screen's deferred tasks into one Runnable whose integer action picks the task.
 * The tasks focus the input and show the keyboard, step to the next word, tick a once-per-second
 * time label, or attach the input's text watcher. Each task first checks the activity's state,
 * such as active, practice type and list bounds, because it runs after a delay on the activity's
 * handler.
 */
package com.tellario.vision.ui.article;

import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.AppCompatEditText;

import app.ui.binding.PlayerPageBinding;
import com.tellario.vision.databean.WordBean;
import util.EmptyUtils;
import app.util.TimeUtils;

import java.util.ArrayList;

public final class ArticleListenWordTaskRunnable implements Runnable {
    public final int action;
    public final ArticleListenWordActivity activity;

    @Override
    public final void run() {
        int action = this.action;
        ArticleListenWordActivity activity = this.activity;
        // Actions 0 and 3 differ only in that 3 also sets keyboardRequested, which the keyboard
        // listener later clears.
        switch (action) {
            case 0:
                ArrayList words = activity.words;
                int style = ArticleListenWordActivity.DEFAULT_STYLE;
                // The keyboard is only shown while the screen is active, in typing mode (type 0)
                // and with at least one word loaded.
                if (!activity.isActive() || activity.practiceType != 0 || EmptyUtils.isListEmpty(words)) {
                    break;
                }
                // A word that is already answered correctly keeps the keyboard closed.
                if (activity.currentIndex >= 0 && activity.currentIndex < words.size() && ((WordBean) words.get(activity.currentIndex)).isInputCorrect()) {
                    break;
                } else {
                    ((PlayerPageBinding) activity.binding).searchInput.requestFocus();
                    InputMethodManager imm = (InputMethodManager) activity.getSystemService("input_method");
                    if (imm == null) {
                        break;
                    } else {
                        // Flag 1 is SHOW_IMPLICIT, which asks for the keyboard without forcing it
                        // open.
                        imm.showSoftInput(((PlayerPageBinding) activity.binding).searchInput, 1);
                        AppCompatEditText editText = ((PlayerPageBinding) activity.binding).searchInput;
                        // The cursor is placed after any text already typed, so typing continues
                        // at the end.
                        editText.setSelection(editText.getText().length());
                        break;
                    }
                }
            case 1:
                ArticleListenWordActivity.moveToNeighbor(activity, 1);
                break;
            case 2:
                // The timer keeps going only while pageScheduled is true; clearing the flag stops
                // it at the next tick.
                if (activity.pageScheduled) {
                    // The label is formatted from the incremented count, so it shows the time the
                    // tick just completed: a count of 59 becomes 60 on screen.
                    String formatHms = TimeUtils.formatHms(activity.playIndex + 1);
                    activity.playIndex = activity.playIndex + 1;
                    ((PlayerPageBinding) activity.binding).descriptionText.setText(formatHms);
                    ((PlayerPageBinding) activity.binding).subtitleText.setText(formatHms);
                    // The runnable posts itself again, giving a tick every 1000 ms until
                    // pageScheduled turns false.
                    activity.handler.postDelayed(this, 1000L);
                    break;
                }
                break;
            case 3:
                ArrayList words1 = activity.words;
                int style1 = ArticleListenWordActivity.DEFAULT_STYLE;
                if (!activity.isActive() || activity.practiceType != 0 || EmptyUtils.isListEmpty(words1)) {
                    break;
                }
                if (activity.currentIndex >= 0 && activity.currentIndex < words1.size() && ((WordBean) words1.get(activity.currentIndex)).isInputCorrect()) {
                    break;
                } else {
                    activity.keyboardRequested = true;
                    ((PlayerPageBinding) activity.binding).searchInput.requestFocus();
                    InputMethodManager imm1 = (InputMethodManager) activity.getSystemService("input_method");
                    if (imm1 == null) {
                        break;
                    } else {
                        imm1.showSoftInput(((PlayerPageBinding) activity.binding).searchInput, 1);
                        AppCompatEditText editText1 = ((PlayerPageBinding) activity.binding).searchInput;
                        editText1.setSelection(editText1.getText().length());
                        break;
                    }
                }
            default:
                int i = ArticleListenWordActivity.DEFAULT_STYLE;
                // watcherAttached stops the same watcher from being added twice, and it is only
                // set once a non-null watcher was attached.
                if (!activity.isActive() || activity.watcherAttached) {
                    break;
                }
                if (activity.inputWatcher != null) {
                    ((PlayerPageBinding) activity.binding).searchInput.addTextChangedListener(activity.inputWatcher);
                    activity.watcherAttached = true;
                    break;
                }
                break;

        }
    }

    public ArticleListenWordTaskRunnable(ArticleListenWordActivity articleListenWordActivity, int i) {
        this.action = i;

        this.activity = articleListenWordActivity;
    }

}
