/*
 * Keeps the activity's tab indicator in step with the pager: every selected page, whether reached
 * by a swipe or by setCurrentItem, passes its position to selectTab, and scroll callbacks are left
 * empty.
 */
package com.tellario.vision.ui.article;

import androidx.viewpager.widget.ViewPager;

public final class ArticleSpeakPageChangeListener implements ViewPager.OnPageChangeListener {

    public final ArticleSpeakClassmateUserActivity activity;

    public ArticleSpeakPageChangeListener(ArticleSpeakClassmateUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageSelected(int position) {
        // The position is passed through unchanged, so page 0 maps to tab 0, and so on.
        ArticleSpeakClassmateUserActivity.selectTab(activity, position);
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }
}
