/*
 * Handles load-more, pull-to-refresh and item clicks for the article list fragment. All three work
 * through the fragment's shared page counter, its articles list and requestArticles.
 */
package com.tellario.vision.ui.article.fragment;

import android.view.View;

import app.share2.UserSession;
import adapter.AdapterItemView;
import listener.InputCallback;
import app.navigation.ActivityNavigator;
import app.refresh2.RefreshCallback;
import app.refresh2.SimpleAction;

import com.tellario.vision.databean.ArticleBean;
import com.tellario.vision.ui.article.ArticleCourseStatisticsActivity;
import com.tellario.vision.ui.login.LoginActivity;

import java.util.HashMap;

public final class ArticleListListener implements InputCallback, RefreshCallback, SimpleAction {
    public final ArticleListFragment fragment;

    public ArticleListListener(ArticleListFragment articleListFragment) {
        this.fragment = articleListFragment;
    }

    @Override
    public void execute() {
        ArticleListFragment articleListFragment = this.fragment;
        articleListFragment.page++;  // 直接增加page值
        articleListFragment.requestArticles();
    }

    @Override
    public void onItemClick(final AdapterItemView adapterItemView, final View view, final int n) {
        // A guest is sent to the login screen instead, and no statistics screen opens.
        if (!UserSession.isLoggedIn()) {
            ActivityNavigator.startActivity(this.fragment.context, LoginActivity.class);
            return;
        }
        HashMap hashMap = new HashMap<>();
        // Position n indexes the fragment's articles list directly, so the list must stay in the
        // adapter's order; the article id goes under "itemId".
        hashMap.put("itemId", ((ArticleBean) this.fragment.articles.get(n)).getId());
        ActivityNavigator.startActivityWithParams(this.fragment.context, hashMap, ArticleCourseStatisticsActivity.class);
    }

    @Override
    public void onRefresh() {
        // Refresh starts again from page 1, not 0, before reloading.
        this.fragment.page = 1;
        this.fragment.requestArticles();
    }
}
