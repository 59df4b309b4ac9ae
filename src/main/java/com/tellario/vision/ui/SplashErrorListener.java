/*
 * Handles playback errors for one player of one setup pass. Stale errors are dropped; current ones
 * show the poster and release the player. Consent at setup decides whether to go on to the tabs.
 */
package com.tellario.vision.ui;

import android.media.MediaPlayer;

public final class SplashErrorListener implements MediaPlayer.OnErrorListener {
    public final SplashActivity activity;
    public final MediaPlayer player;
    public final int position;
    public final boolean autoPlay;

    public SplashErrorListener(SplashActivity activity, MediaPlayer player, int position, boolean autoPlay) {
        this.activity = activity;
        this.player = player;
        this.position = position;
        this.autoPlay = autoPlay;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        if (!activity.isCurrentPlayer(player, position)) return true;
        activity.showPoster();
        activity.releasePlayer();
        if (autoPlay) {
            activity.navigateToTabs();
        }
        // Returning true marks the error as handled, so MediaPlayer does not also call the
        // completion listener.
        return true;
    }
}
