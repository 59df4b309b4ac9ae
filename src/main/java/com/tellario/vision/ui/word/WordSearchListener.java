/*
 * Routes list, refresh and load-more callbacks back into WordSearchActivity, working on the
 * activity's shared page counter, keyword and historyList. execute moves page forward by one
 * before searching, while onRefresh resets page to 1 and searches again. onClick with type 1
 * treats the position as an index into historyList and reruns that past search. Any other type,
 * and onItemSelected, pass the position to onWordItemClick.
 */
package com.tellario.vision.ui.word;

import adapter.AdapterItemView;

import quicklistener.InputCallback;

import progress.ProgressHelper;

import android.view.View;

import app.refresh2.RefreshCallback;
import app.refresh2.SimpleAction;
import app.ui.binding.StandaloneTabBinding;
import app.util.StringUtil2;
import app.word.adapter.OnItemSelectedListener;

public final class WordSearchListener implements SimpleAction, InputCallback, OnItemSelectedListener, RefreshCallback {
    public final int type;
    public final WordSearchActivity activity;

    public WordSearchListener(WordSearchActivity wordSearchActivity, int i) {
        this.type = i;
        this.activity = wordSearchActivity;
    }

    @Override
    public final void execute() {
        WordSearchActivity wordSearchActivity = this.activity;
        // Load-more: page is bumped before searchWords runs, so after page 1 the next call goes
        // out with 2.
        wordSearchActivity.page++;
        wordSearchActivity.searchWords();
    }

    @Override
    public final void onClick(AdapterItemView adapterItemView, View view, int i) {
        switch (this.type) {
            case 1:
                WordSearchActivity wordSearchActivity = this.activity;
                String str = (String) wordSearchActivity.historyList.get(i);
                wordSearchActivity.keyword = str;
                ((StandaloneTabBinding) wordSearchActivity.binding).searchEdit.setText(str);
                ((StandaloneTabBinding) wordSearchActivity.binding).searchEdit.setSelection(wordSearchActivity.keyword.length());
                // A blank history entry still fills the search box but starts no search.
                if (StringUtil2.isBlank(wordSearchActivity.keyword)) {
                    return;
                }
                ProgressHelper.showLoading(wordSearchActivity);
                // A search from history starts again at page 1, and the keyword is saved before
                // refreshHistory so the redrawn list includes it.
                wordSearchActivity.page = 1;
                wordSearchActivity.saveHistory(wordSearchActivity.keyword);
                wordSearchActivity.searchWords();
                wordSearchActivity.updateSearchViews();
                wordSearchActivity.refreshHistory();
                return;
            default:
                WordSearchActivity.onWordItemClick(this.activity, i);
                return;
        }
    }

    @Override
    public final void onItemSelected(int i) {
        WordSearchActivity.onWordItemClick(this.activity, i);
    }

    @Override
    public final void onRefresh() {
        WordSearchActivity wordSearchActivity = this.activity;
        // Pull-to-refresh discards the paging position and reloads from page 1.
        wordSearchActivity.page = 1;
        wordSearchActivity.searchWords();
    }
}
