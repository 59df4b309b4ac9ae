/*
 * Acts only while the fragment's fullScreen flag is set. If the player view is already in
 * FULLSCREEN mode, the fragment's layout is set to match; otherwise the view's controller callback
 * is asked to switch to FULLSCREEN.
 */
package com.tellario.vision.ui.article.fragment;

import androidx.viewbinding.ViewBinding;

import binding.PlayerPageBinding;

import com.tencent.liteav.demo.superplayer.SuperPlayerDef;

public final class FullScreenSwitchTask implements Runnable {

    public final ArticleListenFragment fragment;

    public FullScreenSwitchTask(ArticleListenFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        ArticleListenFragment f = fragment;
        if (!f.fullScreen) return;
        ViewBinding current = f.binding;
        // With no binding or no player view there is nothing to switch, so the task returns.
        if (current == null || ((PlayerPageBinding) current).playerView == null) return;
        if (((PlayerPageBinding) current).playerView.getPlayerMode() == SuperPlayerDef.PlayerMode.FULLSCREEN) {
            f.setFullScreen(true);
        } else {
            ViewBinding cur = f.binding;
            if (((PlayerPageBinding) cur).playerView.mControllerCallback != null) {
                ((PlayerPageBinding) cur).playerView.mControllerCallback
                        .onSwitchPlayMode(SuperPlayerDef.PlayerMode.FULLSCREEN);
            }
        }
    }
}
