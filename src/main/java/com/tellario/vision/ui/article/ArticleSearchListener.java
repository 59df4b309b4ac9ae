/*
 * Serves the search screen as the row-click, refresh and load-more callback. Action 0 reruns a
 * search from a tapped history keyword, and any other action opens a tapped result, or the login
 * screen when no user is signed in. Refresh and load-more both fetch through requestHistoryData,
 * resetting page to 1 or moving to the next page.
 */
package com.tellario.vision.ui.article;

import android.view.View;

import app.ui.binding.SearchActivityBinding;
import callback.InputCallback;
import com.tellario.vision.databean.ArticleBean;
import com.tellario.vision.ui.login.LoginActivity;
import app.share2.UserSession;
import app.navigation.ActivityNavigator;
import progress.ProgressHelper;
import adapter.AdapterItemView;
import app.refresh2.RefreshCallback;
import app.refresh2.SimpleAction;

import java.util.HashMap;

public final class ArticleSearchListener implements InputCallback, RefreshCallback, SimpleAction {
    public final int action;
    public final ArticleSearchActivity activity;

    @Override
    public void execute() {
        ArticleSearchActivity activity = this.activity;
        activity.page++;
        activity.requestHistoryData();
    }

    @Override
    public void onItemClick(AdapterItemView adapterItem, View view, int i) {
        // One class serves two lists: action 0 indexes historyList and any other action indexes
        // resultList.
        int i2 = action;
        ArticleSearchActivity activity = this.activity;
        switch (i2) {
            case 0:
                ProgressHelper.show(activity);
                activity.hideKeyboard();
                String keyword = (String) activity.historyList.get(i);
                ((SearchActivityBinding) activity.binding).searchEdit.setText(keyword);
                // A new keyword always starts from page 1.
                activity.page = 1;
                activity.requestHistoryData();
                return;

            default:
                // Opening a result requires login; a guest is sent to the login screen and the
                // result is not opened.
                if (!UserSession.isLoggedIn()) {
                    int i3 = ArticleSearchActivity.DEFAULT_FLAG;
                    ActivityNavigator.start(activity.activity, LoginActivity.class);
                    return;
                } else {
                    final HashMap params = new HashMap();
                    params.put("itemId", ((ArticleBean) activity.resultList.get(i)).getId());
                    ActivityNavigator.startWithParams(activity.activity, params, ArticleCourseStatisticsActivity.class);
                    return;
                }
        }
    }

    @Override
    public void onRefresh() {
        ArticleSearchActivity activity = this.activity;
        activity.page = 1;
        activity.requestHistoryData();
    }

    public ArticleSearchListener(ArticleSearchActivity activity, int i) {
        this.action = i;
        this.activity = activity;
    }
}
