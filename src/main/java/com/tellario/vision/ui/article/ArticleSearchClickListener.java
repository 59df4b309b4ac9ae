/*
 * Handles the search screen's buttons by a fixed integer action: back, which hides the keyboard
 * and closes the screen, search, clearing the search history, and toggling whether the history
 * list is expanded or collapsed.
 */
package com.tellario.vision.ui.article;

import android.view.View;

import app.ui.binding.SearchActivityBinding;
import com.tencent.mmkv.MMKV;

public final class ArticleSearchClickListener implements View.OnClickListener {
    public final int action;
    public final ArticleSearchActivity activity;
    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:

                activity.hideKeyboard();
                activity.finish();
                break;
            case 1:
                ArticleSearchActivity.search(activity);
                break;
            case 2:
                // The in-memory list and the stored copy under "historyJson" are both cleared, so
                // the history stays empty after a restart as well.
                activity.historyList.clear();
                MMKV.mmkvWithID("first").remove("historyJson");//清空历史搜索记录
                activity.historyAdapter.notifyDataSetChanged();
                activity.updateHistoryVisibility();
                break;
            default:
                // The mode flips between 1 and 0, and the icon is switched to match the new mode.
                activity.historyAdapter.mode = (activity.historyAdapter.mode == 1) ? 0 : 1;
                activity.historyAdapter.notifyDataSetChanged();
                ((SearchActivityBinding) activity.binding).expandIcon.setImageResource((activity.historyAdapter.mode == 1) ? 2131231207 : 2131231206);
                if (activity.historyAdapter != null)
                    ((SearchActivityBinding) activity.binding).expandIcon.setVisibility(activity.historyAdapter.items.size() > activity.historyAdapter.maxCount ? 0 : 4);
                break;

        }
    }


    public ArticleSearchClickListener(ArticleSearchActivity activity, int i) {
        this.action = i;

        this.activity = activity;
    }


}
