/*
 * Methods exposed to JavaScript in the textbook web view. The first-page signal is moved to the UI
 * thread, because JavaScript interface calls arrive on a web view background thread. Load errors
 * go to the fragment's notifyError, and the message-only variant reports code -1.
 */
package com.tellario.vision.ui.article.fragment;

import android.webkit.JavascriptInterface;

import tasks.UiRunnable;

public final class ArticleTextbookJsBridge {
   public final ArticleTextbookFragment fragment;

   public ArticleTextbookJsBridge(ArticleTextbookFragment fragment) {
      this.fragment = fragment;
   }

   @JavascriptInterface
   public void onFirstPageRendered() {
      ArticleTextbookFragment fragment = this.fragment;
      // The UI update is skipped once the fragment is detached or has no activity.
      if (fragment.isAdded() && fragment.getActivity() != null) {
         fragment.getActivity().runOnUiThread(new UiRunnable(this, 28));
      }
   }

   @JavascriptInterface
   public void onPdfLoadError(String errorMessage) {
      fragment.notifyError(-1, errorMessage);
   }

   @JavascriptInterface
   public void onPdfLoadErrorWithCode(int errorCode, String errorMessage) {
      fragment.notifyError(errorCode, errorMessage);
   }
}
