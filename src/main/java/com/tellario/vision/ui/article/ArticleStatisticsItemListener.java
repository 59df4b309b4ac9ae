/*
 * Opens the course statistics screen for a tapped learning-history row, passing the row's book
 * chapter id as itemId. A user who is not logged in is sent to the login screen instead.
 */
package com.tellario.vision.ui.article;

import android.view.View;

import adapter.AdapterItemView;
import app.norlalio.ItemActionListener;
import input.InputCallback;
import app.navigation.ActivityNavigator;
import app.share2.UserSession;

import com.tellario.vision.ui.login.LoginActivity;

import java.util.HashMap;

public final class ArticleStatisticsItemListener
        implements InputCallback, ItemActionListener {

    public final ArticleLearningStatisticsActivity activity;

    public ArticleStatisticsItemListener(ArticleLearningStatisticsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterItemView rootView, View viewHolder, int i) {
        if (!UserSession.isLoggedIn()) {
            int tab = ArticleLearningStatisticsActivity.DEFAULT_TAB;
            ActivityNavigator.open(activity.activity, LoginActivity.class);
            return;
        }

        HashMap<String, Object> payload = new HashMap<>();
        // i indexes lookHistoryList directly, so that list must line up with the adapter's rows.
        payload.put("itemId", activity.lookHistoryList.get(i).getBook_chapter_id());
        ActivityNavigator.openWithParams(activity.activity, payload, ArticleCourseStatisticsActivity.class);
    }
}
