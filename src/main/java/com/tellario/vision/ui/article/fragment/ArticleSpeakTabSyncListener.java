/*
 * Keeps ArticleSpeakFragment's selectedTab field and its pager in step when the tab changes.
 * onTabChanged always moves the pager but stores index 2 as 0, while selectTab moves the pager
 * only when the index differs from the stored one. The lifecycle callback does nothing.
 */
package com.tellario.vision.ui.article.fragment;

import app.ui.binding.ArticleSpeakFragmentBinding;
import app.article.dialog.ArticleFollowSettingsListener;
import lifecycle.LifecycleCallback;

public final class ArticleSpeakTabSyncListener implements LifecycleCallback, ArticleFollowSettingsListener {
   public final ArticleSpeakFragment fragment;

   public ArticleSpeakTabSyncListener(ArticleSpeakFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onLifecycleEvent(int i) {
   }

   @Override
   public void onTabChanged(int i) {
      // Sync ArticleSpeakFragment tab selection with the pager
      int ft = (i == 2) ? 0 : i;
      fragment.selectedTab = ft;
      ((ArticleSpeakFragmentBinding) fragment.binding).viewPager.setCurrentItem(i, false);
   }

   public void selectTab(int i) {
      // Comparing with the stored value skips repeated moves, so calling selectTab(1) a second
      // time changes nothing.
      if (fragment.selectedTab != i) {
         fragment.selectedTab = i;
         ((ArticleSpeakFragmentBinding) fragment.binding).viewPager.setCurrentItem(i, false);
      }
   }
}
