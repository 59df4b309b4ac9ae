/*
 * Forwards the textbook page's two buttons to the fragment's ArticleReadDownloadCallback: index 0
 * asks for action 1 (textbook), and any other index asks for action 2 (materials). A null bridge
 * makes the click do nothing.
 */
package com.tellario.vision.ui.article.fragment;

import android.view.View;

public final class ArticleTextbookClickListener implements View.OnClickListener {
   public final int index;
   public final ArticleTextbookFragment fragment;

   public ArticleTextbookClickListener(ArticleTextbookFragment fragment,int index) {
      this.index = index;
      this.fragment = fragment;
   }

   @Override
   public void onClick(View view) {
      switch (index) {
         case 0 -> {
            // The bridge is read when the click happens, so it can be assigned after this listener
            // is created.
            ArticleReadDownloadCallback bridge = fragment.bridge;
            if (bridge != null) {
               bridge.onAction(1);
            }
         }
         default -> {
            ArticleReadDownloadCallback bridge = fragment.bridge;
            if (bridge != null) {
               bridge.onAction(2);
            }
         }
      }
   }
}
