/*
 * Click handler for the three tabs of ArticleSpeakClassmateWorkFragment. Each tab first updates
 * the tab selection, then jumps the pager to the same index without animation. tabIndex 0 and 1
 * map to themselves, and any other value goes to tab 2.
 */
package com.tellario.vision.ui.article.fragment;

import android.view.View;

import app.ui.binding.ArticleSpeakBinding;

public final class ArticleSpeakTabClickListener implements View.OnClickListener {
   public final int tabIndex;
   public final ArticleSpeakClassmateWorkFragment fragment;

   public ArticleSpeakTabClickListener(ArticleSpeakClassmateWorkFragment fragment,int tabIndex) {
      this.tabIndex = tabIndex;
      this.fragment = fragment;
   }

   @Override
   public void onClick(View view) {
      // If an ArticleSpeakPageChangeListener is attached, ViewPager reports a real page change to
      // it, so updateTabSelection then runs a second time with the same index.
      switch (tabIndex) {
         case 0 -> {
            ArticleSpeakClassmateWorkFragment.updateTabSelection(fragment, 0);
            ((ArticleSpeakBinding) fragment.binding).viewPager.setCurrentItem(0, false);
         }
         case 1 -> {
            ArticleSpeakClassmateWorkFragment.updateTabSelection(fragment, 1);
            ((ArticleSpeakBinding) fragment.binding).viewPager.setCurrentItem(1, false);
         }
         default -> {
            ArticleSpeakClassmateWorkFragment.updateTabSelection(fragment, 2);
            ((ArticleSpeakBinding) fragment.binding).viewPager.setCurrentItem(2, false);
         }
      }
   }
}
