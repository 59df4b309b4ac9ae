/*
 * Flips the player between paused and resumed on each click and sets closeIcon to the image of the
 * next action: play_ic after a pause, pause_ic after a resume.
 */
package com.tellario.vision.ui.article;

import android.view.View;

import app.ui.binding.TabPagerBinding3;

import com.tellario.vision.R;
import com.tencent.liteav.demo.superplayer.SuperPlayerDef;

public final class ArticleSpeakPlayerToggleListener implements View.OnClickListener {

    public final ArticleSpeakClassmateUserActivity activity;

    public ArticleSpeakPlayerToggleListener(ArticleSpeakClassmateUserActivity activity) {
        this.activity = activity;
    }


    @Override
    public final void onClick(View v) {
        // Without a binding there is no player view, so the click does nothing.
        if (activity.binding == null) return;
        // The check reads the live player state on every click rather than a stored flag, so the
        // icon follows the player's real state.
        if (((TabPagerBinding3) activity.binding).playerView.getPlayerState() == SuperPlayerDef.PlayerState.PLAYING) {
            ((TabPagerBinding3) activity.binding).playerView.onPause();
            ((TabPagerBinding3) activity.binding).closeIcon.setImageResource(R.drawable.play_ic);
        } else {
            ((TabPagerBinding3) activity.binding).playerView.onResume();
            ((TabPagerBinding3) activity.binding).closeIcon.setImageResource(R.drawable.pause_ic);
        }
    }
}
