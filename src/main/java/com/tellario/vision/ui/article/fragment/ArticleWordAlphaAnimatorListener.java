/*
 * Animator listener that restores a TextView to full opacity when its animation ends, so a
 * fade-out leaves the text visible again. Every index value leads to the same setAlpha(1.0f), and
 * ArticleWordListListener attaches it with index 0.
 */
package com.tellario.vision.ui.article.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.widget.TextView;

public final class ArticleWordAlphaAnimatorListener extends AnimatorListenerAdapter {
   public final int index;
   public final TextView view;

   public ArticleWordAlphaAnimatorListener(TextView view, int index) {
      this.index = index;
      this.view = view;
   }

   /**
    * Android also calls onAnimationEnd after a cancel, so a cancelled fade restores the alpha too.
    */
   @Override
   public void onAnimationEnd(Animator animation) {
      switch (index) {
         case 0, 1, 2, 3, 4 -> view.setAlpha(1.0f);
         default -> view.setAlpha(1.0f);
      }
   }
}
