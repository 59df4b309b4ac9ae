/*
 * Keeps the article list activity's selectedPosition in step with the ViewPager2 page the user
 * lands on; nothing else is updated when a page is selected.
 */
package com.tellario.vision.ui.article;

import androidx.viewpager2.widget.ViewPager2;

public final class ArticleListPageChangeListener extends ViewPager2.OnPageChangeCallback {

    public final ArticleListActivity activity;

    public ArticleListPageChangeListener(ArticleListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageSelected(int position) {
        activity.selectedPosition = position;
    }
}
