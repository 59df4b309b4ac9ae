/*
 * Handles three course buttons, chosen by mode, and each needs a loaded article or it only shows a
 * tip toast. Modes 0 and 1 show loading, set materialType to 1 or 2 and ask the presenter to
 * loadRecommend. Any other mode shares the article as a WeChat mini program.
 */
package com.tellario.vision.ui.article.fragment;

import android.view.View;

import com.tellario.vision.R;

import app.share2.UserSession;
import app.share2.WeChatShareHelper;
import app.article.reading.ArticleRequestPresenter;

public final class CourseClickListener implements View.OnClickListener {
    public final int mode;
    public final ArticleCourseFragment fragment;

    public CourseClickListener(ArticleCourseFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                if (this.fragment.article == null) {
                    this.fragment.showToast(this.fragment.getString(R.string.tip));
                    return;
                }
                this.fragment.showLoading();
                // materialType is set before the request, so it already holds 1 or 2 when
                // loadRecommend runs.
                this.fragment.materialType = 1;
                ((ArticleRequestPresenter) this.fragment.presenter).loadRecommend();
                return;
            case 1:
                if (this.fragment.article == null) {
                    this.fragment.showToast(this.fragment.getString(R.string.tip));
                    return;
                }
                this.fragment.showLoading();
                this.fragment.materialType = 2;
                ((ArticleRequestPresenter) this.fragment.presenter).loadRecommend();
                return;
            default:
                if (this.fragment.article == null) {
                    this.fragment.showToast(this.fragment.getString(R.string.tip));
                    return;
                } else {
                    // For article id 42 the path ends with "book_chapter_id=42&invite_code="
                    // followed by the user's invite code.
                    String path = "subpkg-articles/detail/detail?" + "style=0&level=all&book_chapter_id=" + this.fragment.article.getId() + "&invite_code=" + UserSession.getInviteCode();
                    // webUrl is whatever b_2.n returns for a builder that starts with the share
                    // page address and its invite_code parameter.
                    String webUrl = androidx.constraintlayout.core.motion.key.b_2.n(new StringBuilder("https://share.reader.example/pc_page?invite_code="));
                    // The share helper receives the chapter name, the app name, webUrl, the
                    // mini-program path and the cover banner.
                    WeChatShareHelper.shareMiniProgramWithThumbnail(this.fragment.context, 8, this.fragment.article.getChapter_name(), this.fragment.getString(R.string.app_name), webUrl, path, this.fragment.article.getCover_banner());
                    return;
                }
        }
    }
}
