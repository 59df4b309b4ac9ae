/*
 * Toggles video playback from a click: a player in the PLAYING state is paused and closeIcon shows
 * play_ic, while any other state is resumed and the icon shows pause_ic.
 */
package com.tellario.vision.ui.article;

import android.view.View;

import app.ui.binding.TabPagerBinding3;

import com.tellario.vision.R;
import com.tencent.liteav.demo.superplayer.SuperPlayerDef;

public final class ArticleSpeakPlayPauseListener implements View.OnClickListener {

    public final ArticleSpeakClassmateUserActivity activity;

    public ArticleSpeakPlayPauseListener(ArticleSpeakClassmateUserActivity activity) {
        this.activity = activity;
    }


    @Override
    public final void onClick(View v) {
        // The click is ignored when the activity has no binding, so the player is never reached
        // through null.
        if (activity.binding == null) return;
        // Only PLAYING leads to a pause; every other state reported by getPlayerState takes the
        // resume branch.
        if (((TabPagerBinding3) activity.binding).playerView.getPlayerState() == SuperPlayerDef.PlayerState.PLAYING) {
            ((TabPagerBinding3) activity.binding).playerView.onPause();
            ((TabPagerBinding3) activity.binding).closeIcon.setImageResource(R.drawable.play_ic);
        } else {
            ((TabPagerBinding3) activity.binding).playerView.onResume();
            ((TabPagerBinding3) activity.binding).closeIcon.setImageResource(R.drawable.pause_ic);
        }
    }
}
