/*
 * Routes clicks on the word-book search screen to one of four actions, chosen by the kind given at
 * construction: close the screen, run a search, clear the stored search history, or toggle whether
 * the history list is expanded.
 */
package com.tellario.vision.ui.word;

import android.view.View;

import com.tencent.mmkv.MMKV;

public final class WordBookSearchClickListener implements View.OnClickListener {
    /**
     * Selects the action in onClick: 0, 1 and 2 are fixed actions, and any other value toggles the
     * history list.
     */
    public final int kind;
    public final WordBookSearchActivity activity;

    public WordBookSearchClickListener(WordBookSearchActivity wordBookSearchActivity, int i) {
        this.kind = i;
        this.activity = wordBookSearchActivity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        WordBookSearchActivity wordBookSearchActivity = this.activity;
        switch (i) {
            case 0:
                wordBookSearchActivity.finish();
                return;
            case 1:
                WordBookSearchActivity.search(this.activity);
                return;
            case 2:
                wordBookSearchActivity.scrollPending = false;
                // Removes the whole stored history under the "wordBookHistory" key of the default
                // MMKV store, then refreshHistory is called so the list shows the removal.
                MMKV.defaultMMKV().removeValueForKey("wordBookHistory");
                wordBookSearchActivity.refreshHistory();
                return;
            default:
                // The flag is flipped before the call, so setHistoryExpanded gets the new state;
                // for example, false becomes true.
                wordBookSearchActivity.pending = !wordBookSearchActivity.pending;
                WordBookSearchActivity.setHistoryExpanded(wordBookSearchActivity, wordBookSearchActivity.pending);
                return;
        }
    }
}
