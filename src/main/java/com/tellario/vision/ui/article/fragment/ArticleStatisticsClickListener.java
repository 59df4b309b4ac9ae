/*
 * Click handler for ArticleStatisticsFragment with three actions picked by index. Index 0 sends
 * the host statistics activity's pager to its first page. Index 1 sets style to 0, and any other
 * index sets it to 1; both then mark the matching tab as selected and the other as not, show
 * loading and reload the statistics.
 */
package com.tellario.vision.ui.article.fragment;

import android.view.View;

import com.example.core.base.BaseActivity;
import com.tellario.vision.ui.article.ArticleCourseStatisticsActivity;

import app.ui.binding.ArticleCourseStatisticsBinding;
import app.ui.binding.NestedListBinding;

public final class ArticleStatisticsClickListener implements View.OnClickListener {
   public final int index;
   public final ArticleStatisticsFragment fragment;

   public ArticleStatisticsClickListener(ArticleStatisticsFragment fragment,int index) {
      this.index = index;
      this.fragment = fragment;
   }

   @Override
   public void onClick(View view) {
      switch (this.index) {
         case 0 -> {
            // When tabButton is null, this click does nothing.
            com.google.android.material.button.e tabButton = fragment.tabButton;
            if (tabButton != null) {
               BaseActivity activity = (ArticleCourseStatisticsActivity) tabButton.c;
               int pageIndex = ArticleCourseStatisticsActivity.DEFAULT_TAB;
               ((ArticleCourseStatisticsBinding) activity.binding).viewPager.setCurrentItem(0, true);
            }
         }
         case 1 -> {
            // style is written before loadStatistics is called, so the reload can read the new
            // value; for example, tapping the first tab stores 0 and then reloads.
            fragment.style = 0;
            ((NestedListBinding) fragment.binding).firstTab.setSelected(true);
            ((NestedListBinding) fragment.binding).secondTab.setSelected(false);
            fragment.showLoading();
            fragment.loadStatistics();
         }
         default -> {
            fragment.style = 1;
            ((NestedListBinding) fragment.binding).firstTab.setSelected(false);
            ((NestedListBinding) fragment.binding).secondTab.setSelected(true);
            fragment.showLoading();
            fragment.loadStatistics();
         }
      }
   }
}
