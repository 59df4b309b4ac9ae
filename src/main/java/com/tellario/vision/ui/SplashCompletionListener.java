/*
 * Handles the end of the splash clip for one player of one setup pass. Events from a replaced
 * player, or after finishing, are dropped, and any pending poster-hide task is cancelled. The tabs
 * open only when consent was given at setup.
 */
package com.tellario.vision.ui;

import android.media.MediaPlayer;

public final class SplashCompletionListener implements MediaPlayer.OnCompletionListener {
    public final SplashActivity activity;
    public final MediaPlayer player;
    public final int position;
    public final boolean autoPlay;

    public SplashCompletionListener(SplashActivity activity, MediaPlayer player, int position, boolean autoPlay) {
        this.activity = activity;
        this.player = player;
        this.position = position;
        this.autoPlay = autoPlay;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        if (!activity.isCurrentPlayer(player, position)) return;
        activity.cancelHideTask();
        if (autoPlay) {
            activity.navigateToTabs();
        }
    }
}
