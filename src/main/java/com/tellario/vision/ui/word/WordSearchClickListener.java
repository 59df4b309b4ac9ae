/*
 * One click listener serves several WordSearchActivity controls, choosing its action from the type
 * code fixed at construction: 0 closes the screen, 1 runs a search, 2 wipes the saved search
 * history, and any other value toggles the history panel open or closed.
 */
package com.tellario.vision.ui.word;

import android.view.View;

import com.tencent.mmkv.MMKV;

public final class WordSearchClickListener implements View.OnClickListener {
    public final int type;
    public final WordSearchActivity activity;

    public WordSearchClickListener(WordSearchActivity wordSearchActivity, int i) {
        this.type = i;
        this.activity = wordSearchActivity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.type;
        WordSearchActivity wordSearchActivity = this.activity;
        switch (i) {
            case 0:
                wordSearchActivity.finish();
                return;
            case 1:
                WordSearchActivity.onSearchClick(wordSearchActivity);
                return;
            case 2:
                // The flag is cleared before refreshHistory so the redraw sees no history; the
                // "wordHistory" key in the default MMKV store is removed as well.
                wordSearchActivity.hasHistory = false;
                MMKV.defaultMMKV().removeValueForKey("wordHistory");
                wordSearchActivity.refreshHistory();
                return;
            default:
                // Flips the activity's flag and passes the new value on, so repeated clicks
                // alternate between expanded and collapsed.
                wordSearchActivity.historyExpanded = !wordSearchActivity.historyExpanded;
                boolean expanded = wordSearchActivity.historyExpanded;
                WordSearchActivity.setHistoryExpanded(wordSearchActivity, expanded);
                return;
        }
    }
}
