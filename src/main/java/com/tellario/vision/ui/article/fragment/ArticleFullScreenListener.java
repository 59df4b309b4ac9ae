/*
 * Shows the page's menuLayout while the full-screen player shows its controls, and removes it from
 * layout (GONE) while they are hidden.
 */
package com.tellario.vision.ui.article.fragment;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import binding.PlayerPageBinding;

import com.tencent.liteav.demo.superplayer.ui.player.FullScreenPlayer;

public final class ArticleFullScreenListener implements FullScreenPlayer.OnViewShowOrHideListener {

    public final ArticleListenFragment fragment;

    public ArticleFullScreenListener(ArticleListenFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onViewShowOrHide(boolean visible) {
        ViewBinding current = fragment.binding;
        // A null binding means there is no view to update, so the call is dropped.
        if (current != null) {
            ((PlayerPageBinding) current).menuLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
}
