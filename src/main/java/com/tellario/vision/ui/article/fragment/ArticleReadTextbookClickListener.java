/*
 * Handles clicks for the two download buttons of ArticleReadTextbookFragment. Kind 0 fetches the
 * answer PDF with request code 1, and any other kind fetches the no-answer PDF with code 2. Either
 * way, the permission check and download are handed to the fragment. When the fragment has no URL
 * loaded yet, a toast asks the user to try again later.
 */
package com.tellario.vision.ui.article.fragment;

import android.view.View;

import app.util.StringUtil2;

public final class ArticleReadTextbookClickListener implements View.OnClickListener {
    public final int kind;
    public final ArticleReadTextbookFragment fragment;

    public ArticleReadTextbookClickListener(ArticleReadTextbookFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Any kind other than 0 takes the else branch, so only 0 and 1 are expected.
        if (this.kind == 0) {
            ArticleReadTextbookFragment fragment1 = this.fragment;
            if (StringUtil2.isBlank(fragment1.answerPdf)) {
                fragment1.showToast("未获取到相关下载数据，请稍后再试");
            } else {
                ArticleReadTextbookFragment.checkPermissionThenDownload(fragment1, 1, fragment1.answerPdf);
            }
        } else {
            ArticleReadTextbookFragment fragment1 = this.fragment;
            if (StringUtil2.isBlank(fragment1.noAnswerPdf)) {
                fragment1.showToast("未获取到相关下载数据，请稍后再试");
            } else {
                ArticleReadTextbookFragment.checkPermissionThenDownload(fragment1, 2, fragment1.noAnswerPdf);
            }
        }
    }
}
