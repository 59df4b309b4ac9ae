/*
 * Runnable that puts the listen-word page back into its idle state, in one of two variants chosen
 * by index. Both variants stop the loading animation on its first frame, restore the score status
 * text, re-enable the action button and toast text when it is not blank. Only the non-zero variant
 * cancels the fragment's timeout timer first. All fields are read at run time, so the effect
 * depends on the fragment's state when the runnable is posted and run.
 */
package com.tellario.vision.ui.article.fragment;

import android.graphics.drawable.AnimationDrawable;
import android.os.CountDownTimer;

import com.tellario.vision.R;

import app.ui.binding.PageItemBinding;
import app.util.StringUtil2;

public final class ArticleListenWordRunnable implements Runnable {
   public final int index;
   public final ArticleListenWordFragment fragment;
   public final String text;

   public ArticleListenWordRunnable(ArticleListenWordFragment fragment,String text, int index) {
      this.index = index;
      this.fragment = fragment;
      this.text = text;
   }

   @Override
   public void run() {
      switch (this.index) {
         case 0 -> {
            ArticleListenWordFragment fragment = this.fragment;
            // selectDrawable(0) runs before stop, so the animation rests on its first frame and
            // not on whichever frame was showing when it stopped.
            AnimationDrawable loading = fragment.loadingAnimation;
            if (loading != null) {
               loading.selectDrawable(0);
               fragment.loadingAnimation.stop();
            }

            PageItemBinding binding;
            // When binding is null, the text and button reset is skipped, but the toast below
            // still runs.
            if ((binding = (PageItemBinding) fragment.binding) != null) {
               binding.statusText.setText(fragment.getString(R.string.listen_word_score));
               ((PageItemBinding) fragment.binding).actionButton.setEnabled(true);
            }
            if (!StringUtil2.isBlank(text)) {
               fragment.showToast(text);
            }
         }
         default -> {
            ArticleListenWordFragment fragment = this.fragment;


            CountDownTimer timer;
            // Only this variant cancels timeoutTimer, so case 0 leaves any running timer
            // untouched.
            if ((timer = fragment.timeoutTimer) != null) {
               timer.cancel();
            }

            AnimationDrawable loading;
            if ((loading = fragment.loadingAnimation) != null) {
               loading.selectDrawable(0);
               fragment.loadingAnimation.stop();
            }

            // Here the toast comes before the status reset, the reverse of case 0, and blank text
            // shows no toast in either variant.
            if (!StringUtil2.isBlank(text)) {
               fragment.showToast(this.text);
            }

            PageItemBinding binding;
            if ((binding = (PageItemBinding) fragment.binding) != null) {
               binding.statusText.setText(fragment.getString(R.string.listen_word_score));
               ((PageItemBinding) fragment.binding).actionButton.setEnabled(true);
            }
         }
      }
   }
}
