/*
 * Starts the prepared splash player and posts a HidePosterTask 1200 ms later on the main handler,
 * storing it in the activity so it can be cancelled. Events from a stale player are ignored. If
 * start throws IllegalStateException, it falls back to the poster, releases the player and opens
 * the tabs when consent was given at setup.
 */
package com.tellario.vision.ui;

import android.media.MediaPlayer;

import com.google.android.material.bottomappbar.HidePosterTask;

public final class SplashPreparedListener implements MediaPlayer.OnPreparedListener {
    public final SplashActivity activity;
    public final MediaPlayer player;
    public final int position;
    public final boolean autoPlay;

    public SplashPreparedListener(SplashActivity activity, MediaPlayer player, int position, boolean autoPlay) {
        this.activity = activity;
        this.player = player;
        this.position = position;
        this.autoPlay = autoPlay;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        if (!activity.isCurrentPlayer(player, position)) return;
        try {
            mp.start();
            // Any earlier task is removed first, so only one hide task is ever pending.
            activity.cancelHideTask();
            HidePosterTask hideTask = new HidePosterTask(activity, player, position, autoPlay, 1);
            activity.hideTask = hideTask;
            activity.mainHandler.postDelayed(hideTask, 1200);
        } catch (IllegalStateException e) {
            activity.showPoster();
            activity.releasePlayer();
            if (autoPlay) {
                activity.navigateToTabs();
            }
        }
    }
}
