/*
 * Keeps the tab highlighting of ArticleSpeakClassmateWorkFragment in step with swipes by passing
 * each newly selected page index to updateTabSelection; scroll callbacks are ignored.
 */
package com.tellario.vision.ui.article.fragment;

import androidx.viewpager.widget.ViewPager;

public final class ArticleSpeakPageChangeListener implements ViewPager.OnPageChangeListener {
   public final ArticleSpeakClassmateWorkFragment fragment;

   public ArticleSpeakPageChangeListener(ArticleSpeakClassmateWorkFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onPageScrollStateChanged(int i) {
   }

   @Override
   public void onPageScrolled(int i, float f, int i2) {
   }

   @Override
   public void onPageSelected(int i) {
      // The page index is used directly as the tab index, so pages and tabs must share the same
      // order.
      ArticleSpeakClassmateWorkFragment.updateTabSelection(fragment, i);
   }
}
