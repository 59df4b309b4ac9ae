/*
 * Keeps the details activity in step with its pager: each selected index is stored as
 * currentTabIndex, and if the listen fragment exists it is reset when its tab is chosen (jumpType
 * 0, list hidden, play buttons and play state refreshed), or given jumpType 1 and paused when any
 * other tab is chosen.
 */
package com.tellario.vision.ui.article;

import androidx.viewpager2.widget.ViewPager2;

import com.tellario.vision.ui.article.fragment.ArticleListenFragment;

/**
 * ViewPager页面切换回调类
 */
public final class ArticleDetailsPageChangeCallback extends ViewPager2.OnPageChangeCallback {

    public final ArticleDetailsActivity activity;

    public ArticleDetailsPageChangeCallback(ArticleDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageSelected(int position) {
        this.activity.currentTabIndex = position;
        ArticleListenFragment fragment;
        if ((fragment = this.activity.listenFragment) != null) {
            if (this.activity.isListenTab(position)) {
                fragment.jumpType = 0;
                fragment.listVisible = false;
                if (fragment.binding != null) {
                    fragment.updatePlayButtons(false);
                    fragment.notifyPlayState(false);
                }
            } else {
                fragment.jumpType = 1;
                fragment.pauseIfPlaying();
            }
        }
    }
}
