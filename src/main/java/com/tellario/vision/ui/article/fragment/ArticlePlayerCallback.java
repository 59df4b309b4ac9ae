/*
 * Forwards the player view's callbacks to ArticleListenFragment: full-screen entry and exit,
 * playback start, errors and stop. The float-window, small-return, cache-list and play-end
 * callbacks do nothing.
 */
package com.tellario.vision.ui.article.fragment;

import android.view.View;

import binding.PlayerPageBinding;

import com.tellario.vision.R;
import com.tencent.liteav.demo.superplayer.SuperPlayerView;

public final class ArticlePlayerCallback implements SuperPlayerView.OnSuperPlayerViewCallback {

    public final ArticleListenFragment fragment;

    public ArticlePlayerCallback(ArticleListenFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStartFullScreenPlay() {
        fragment.setFullScreen(true);
    }

    @Override
    public void onStopFullScreenPlay() {
        ((PlayerPageBinding) fragment.binding).speedLayout.setVisibility(View.GONE);
        fragment.setFullScreen(false);
    }

    @Override
    public void onClickFloatCloseBtn() {}

    @Override
    public void onClickSmallReturnBtn() {}

    @Override
    public void onStartFloatWindowPlay() {}

    @Override
    public void onPlaying() {
        // Clearing needToPause means the next reload in onVodPlayEvent seeks and plays instead of
        // staying paused.
        fragment.needToPause = false;
        fragment.notifyPlayState(true);
        fragment.updatePlayButtons(true);
    }

    @Override
    public void onError(int errCode) {
        // The toast text is the player_error string followed directly by the error code.
        fragment.showToast(fragment.getString(R.string.player_error) + errCode);
    }

    @Override
    public void onPlayStop() {
        fragment.pauseAndSave();
    }

    @Override
    public void onPlayEnd() {}

    @Override
    public void onShowCacheListClick() {}
}
