/*
 * Runs one of four jobs for the listen-text chapter screen, chosen by action. The jobs are a
 * once-a-second elapsed-time ticker, focusing the answer input with the soft keyboard, calling
 * navigateSubtitle with 1, and attaching the input text watcher. Each job except the ticker first
 * checks isViewAlive.
 */
package com.tellario.vision.ui.article;

import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.AppCompatEditText;

import app.util.TimeUtils;

public final class ArticleListenTextRunnable implements Runnable {

    public final ArticleListenTextChapterActivity activity;
    public final int action;

    public ArticleListenTextRunnable(ArticleListenTextChapterActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0:
                // The ticker reposts itself every 1000 ms while active is true; clearing active
                // stops it after the current tick. Each tick adds one second, for example 64 to
                // 65, and both text views show it through formatHms.
                if (activity.active) {
                    activity.elapsedSeconds++;
                    String text2 = TimeUtils.formatHms(activity.elapsedSeconds);
                    activity.binding.descriptionText.setText(text2);
                    activity.binding.subtitleText.setText(text2);
                    activity.handler.postDelayed(this, 1000L);
                }
                break;
            case 1: {
                int i2 = ArticleListenTextChapterActivity.defaultArg;
                ArticleListenTextChapterActivity host3 = activity;
                // Input is focused only in style 0, and only when the current subtitle's input is
                // not yet correct or the index is out of range. The cursor is then placed after
                // the existing text.
                if (host3.isViewAlive() && host3.practiceStyle == 0 && (host3.currentIndex < 0 || host3.currentIndex >= host3.subtitles.size() || !host3.subtitles.get(host3.currentIndex).isInputCorrect())) {
                    host3.binding.searchInput.requestFocus();
                    InputMethodManager obj3 = (InputMethodManager) host3.getSystemService("input_method");
                    if (obj3 != null) {
                        obj3.showSoftInput(host3.binding.searchInput, 1);
                        AppCompatEditText appCompatEditText = host3.binding.searchInput;
                        appCompatEditText.setSelection(appCompatEditText.getText().length());
                    }
                }
                break;
            }
            case 2: {
                int i1 = ArticleListenTextChapterActivity.defaultArg;
                ArticleListenTextChapterActivity host2 = activity;
                if (host2.isViewAlive()) {
                    ArticleListenTextChapterActivity.navigateSubtitle(host2, 1);
                }
                break;
            }
            default: {
                int i = ArticleListenTextChapterActivity.defaultArg;
                ArticleListenTextChapterActivity host = activity;
                // watcherAttached keeps the watcher from being added twice if this job runs again.
                if (host.isViewAlive() && !host.watcherAttached && host.inputWatcher != null) {
                    host.binding.searchInput.addTextChangedListener(host.inputWatcher);
                    host.watcherAttached = true;
                }
                break;
            }
        }
    }
}
