/*
 * Click handler for the write test page's two entries. Both require the fragment's zjArticle and
 * show the read tip when it is null. Index 0 then opens target 0. Any other index also passes
 * through ClickThrottle, showing the operate_fast toast when tapped too soon, before opening
 * target 1.
 */
package com.tellario.vision.ui.article.fragment;

import android.view.View;

import com.tellario.vision.R;

import app.util.ClickThrottle;

public final class ArticleWriteTestClickListener implements View.OnClickListener {
   public final int index;
   public final ArticleWriteTestFragment fragment;

   public ArticleWriteTestClickListener(ArticleWriteTestFragment fragment,int index) {
      this.index = index;
      this.fragment = fragment;
   }

   @Override
   public void onClick(View view) {
      switch (index) {
         case 0 -> {
            ArticleWriteTestFragment fragment = this.fragment;
            if (fragment.zjArticle == null) {
               fragment.showToast(fragment.getString(R.string.read_tip));
            } else {
               ArticleWriteTestFragment.openTarget(fragment, 0);
            }
         }
         default -> {
            ArticleWriteTestFragment fragment = this.fragment;
            if (fragment.zjArticle == null) {
               fragment.showToast(fragment.getString(R.string.read_tip));
            } else if (ClickThrottle.isTooSoon()) {
               fragment.showToast(fragment.getString(R.string.operate_fast));
            } else {
               ArticleWriteTestFragment.openTarget(fragment, 1);
            }
         }
      }
   }
}
