/*
 * Handles clicks on two lecture page controls. Mode 0 sends action 1 and any other mode sends
 * action 2 to the fragment's webView callback, and nothing happens while that field is null.
 */
package com.tellario.vision.ui.article.fragment;

import android.view.View;

public final class LecturePageClickListener implements View.OnClickListener {
    public final int mode;
    public final ArticleLectureFragment fragment;

    public LecturePageClickListener(ArticleLectureFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                ArticleLectureFragment fragment0 = this.fragment;
                // The field is read once into a local, so the null check and the call see the same
                // object.
                ArticleReadDownloadCallback webView0 = fragment0.webView;
                if (webView0 != null) {
                    webView0.onAction(1);
                    return;
                }
                break;
            default:
                ArticleLectureFragment fragment1 = this.fragment;
                ArticleReadDownloadCallback webView1 = fragment1.webView;
                if (webView1 != null) {
                    webView1.onAction(2);
                    return;
                }
                break;
        }
    }
}
