/*
 * Handles clicks on the listen fragment's controls, with the action chosen by mode. Modes 0 and 1
 * reload the chapter list with argument 1 or 2. Mode 2 records in SettingsStore that the video
 * notice was seen and hides the progress layout. Any other mode checks that an article is loaded.
 * Modes 0, 1 and the default first ask ClickThrottle.isTooSoon, and on a too-fast tap they only
 * show the points_click toast.
 */
package com.tellario.vision.ui.article.fragment;

import android.view.View;

import com.tellario.vision.R;

import app.ui.binding.PlayerPageBinding2;
import app.util.ClickThrottle;
import app.util.SettingsStore;

public final class ListenClickListener2 implements View.OnClickListener {
    public final int mode;
    public final ArticleListenFragment fragment;

    public ListenClickListener2(ArticleListenFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                // 手动点击也要做快速点击校验
                if (ClickThrottle.isTooSoon()) {
                    ArticleListenFragment fragment0 = this.fragment;
                    fragment0.showToast(fragment0.getString(R.string.points_click));
                    return;
                }
                ArticleListenFragment listenFragment = this.fragment;
                listenFragment.loadChapterList(1);
                break;
            }
            case 1: {
                // 手动点击也要做快速点击校验
                if (ClickThrottle.isTooSoon()) {
                    ArticleListenFragment fragment1 = this.fragment;
                    fragment1.showToast(fragment1.getString(R.string.points_click));
                    return;
                }
                ArticleListenFragment listenFragment = this.fragment;
                listenFragment.loadChapterList(2);
                break;
            }
            case 2: {
                // "isVideoNoticeShow" is stored as true before hiding, so the setting is saved
                // even if the view update fails.
                SettingsStore.putValue("isVideoNoticeShow", Boolean.TRUE);
                ArticleListenFragment listenFragment = this.fragment;
                ((PlayerPageBinding2) listenFragment.binding).progressLayout.setVisibility(8);
                break;
            }
            default: {
                // 手动点击也要做快速点击校验
                if (ClickThrottle.isTooSoon()) {
                    ArticleListenFragment fragment = this.fragment;
                    fragment.showToast(fragment.getString(R.string.points_click));
                } else {
                    ArticleListenFragment listenFragment = this.fragment;
                    // This mode only warns when article is null; with an article loaded, it does
                    // nothing more.
                    if (listenFragment.article == null) {
                        listenFragment.showToast(listenFragment.getString(R.string.article_item_no_data));
                    }
                }
                break;
            }
        }
    }
}
