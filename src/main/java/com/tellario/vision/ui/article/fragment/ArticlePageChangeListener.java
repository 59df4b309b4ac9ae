/*
 * Forwards each page selection from a ViewPager2 to the article reading fragment, which refreshes
 * its collect button for the selected position using its own pager adapter.
 */
package com.tellario.vision.ui.article.fragment;

import androidx.viewpager2.widget.ViewPager2;

/** ViewPager2 页面变化监听器 */
public final class ArticlePageChangeListener extends ViewPager2.OnPageChangeCallback {
    public final ArticleReadFragment fragment;

    public ArticlePageChangeListener(ArticleReadFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onPageSelected(int position) {
        fragment.updateCollectButton(fragment.pagerAdapter, position);
    }
}
