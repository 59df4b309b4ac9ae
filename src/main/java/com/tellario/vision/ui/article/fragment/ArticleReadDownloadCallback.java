/*
 * Reacts to the download choices of the article reading page and to how the download turns out.
 * onAction takes 1 for the textbook or 2 for the materials; it first loads whatever the fragment
 * still lacks (the article through loadArticle, the materials through the presenter) and only then
 * starts a download. The download callbacks dismiss the progress indicator, toast on failure, and
 * on success pass the file to DownloadUtil.scanMediaFile and open a dialog.
 * ArticleTextbookClickListener is the caller that passes 1 or 2.
 */
package com.tellario.vision.ui.article.fragment;

import com.tellario.vision.R;
import com.tellario.vision.ui.dialog.AppDownToFileDialog;

import app.download.DownloadCallback;
import app.download.DownloadUtil;
import app.holder.TypedHolder;
import app.popup.PopupConfig;
import app.article.reading.ArticleMaterialsPresenter;
import progress.ProgressHelper;
import mine.ParamMap;
import app.util.StringUtil2;

public final class ArticleReadDownloadCallback implements DownloadCallback {
   public final int index;
   public final ArticleReadFragment fragment;

   public ArticleReadDownloadCallback(ArticleReadFragment fragment, int index) {
      this.index = index;
      this.fragment = fragment;
   }

    /**
     * The checks run in this order: article present, then materials missing for action 2, then
     * textbook blank for action 1; anything that passes all three is downloaded. Example: action 1
     * with a blank textbook shows loading and reloads the article, and nothing is downloaded by
     * this call.
     */
    public void onAction(int selectedAction) {
      switch (this.index) {
         case 1 -> {
            ArticleReadFragment fragment = this.fragment;
            if (fragment.article == null) {
               fragment.showToast(fragment.getString(R.string.read_tip));
            } else if (selectedAction == 2 && fragment.materials == null) {
               fragment.showLoading();
               ArticleMaterialsPresenter presenter = (ArticleMaterialsPresenter) fragment.presenter;
               ParamMap params = new ParamMap();
               params.put("book_chapter_id", fragment.article.getId());
               presenter.loadMaterials(params);
            } else if (selectedAction == 1 && StringUtil2.isBlank(fragment.textbook)) {
               fragment.showLoading();
               ArticleReadFragment.loadArticle(fragment);
            } else {
               // Action 1 downloads the textbook, and every other action value downloads
               // materials.getPdf().
               fragment.checkPermissionThenDownload(selectedAction, selectedAction == 1 ? fragment.textbook : fragment.materials.getPdf());
            }
         }
         default -> {
            ArticleReadFragment fragment = this.fragment;
            if (fragment.article == null) {
               fragment.showToast(fragment.getString(R.string.read_tip));
            } else if (selectedAction == 2 && fragment.materials == null) {
               fragment.showLoading();
               ArticleMaterialsPresenter presenter = (ArticleMaterialsPresenter) fragment.presenter;
               ParamMap params = new ParamMap();
               params.put("book_chapter_id", fragment.article.getId());
               presenter.loadMaterials(params);
            } else if (selectedAction == 1 && StringUtil2.isBlank(fragment.textbook)) {
               fragment.showLoading();
               ArticleReadFragment.loadArticle(fragment);
            } else {
               fragment.checkPermissionThenDownload(selectedAction, selectedAction == 1 ? fragment.textbook : fragment.materials.getPdf());
            }
         }
      }
   }

   @Override
   public void onCancel() {
      // Cancelling only dismisses the progress indicator and shows no message.
      ProgressHelper.dismiss();
   }

    @Override
    public void onFailure(String failureDesc, Exception exception) {
      ProgressHelper.dismiss();
      // The failure description is appended to a fixed message prefix and shown as a toast.
      this.fragment.showToast("下载失败：" + failureDesc);
   }

    @Override
    public void onProgress(int progress) {
   }

    @Override
    public void onSuccess(long length, String filePath) {
      // The downloaded path goes to scanMediaFile before the progress indicator is dismissed, and
      // the dialog is then built with the file length.
      DownloadUtil.scanMediaFile(this.fragment.context, filePath);
      ProgressHelper.dismiss();

      AppDownToFileDialog dialog = new AppDownToFileDialog(
              this.fragment.context, length);
      dialog.setOnDownToFileListen(new TypedHolder(29, fragment, filePath, false));
      PopupConfig config = new PopupConfig();
      Boolean trueVal = Boolean.TRUE;
      // Setting both flags to true lets the dialog close on a touch outside it or on the back
      // button.
      config.dismissOnTouchOutside = trueVal;
      config.dismissOnBackPressed = trueVal;
      dialog.b = config;
      dialog.q();
   }
}
