/*
 * Keeps the collection list activity's currentTabIndex equal to the pager's selected page; the
 * edit-mode toggle uses that index to choose which fragment to update.
 */
package com.tellario.vision.ui.word;

import androidx.viewpager2.widget.ViewPager2;

public final class WordCollectListPageChangeListener extends ViewPager2.OnPageChangeCallback {
    public final WordCollectListActivity activity;

    public WordCollectListPageChangeListener(WordCollectListActivity wordCollectListActivity) {
        this.activity = wordCollectListActivity;
    }

    @Override
    public final void onPageSelected(int i) {
        this.activity.currentTabIndex = i;
    }
}
