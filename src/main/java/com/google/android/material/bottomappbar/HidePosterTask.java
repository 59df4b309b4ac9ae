package com.google.android.material.bottomappbar;

import android.media.MediaPlayer;
import android.view.View;

import com.tellario.vision.ui.SplashActivity;

/**
 * Delayed task of the splash screen (kind 1): posted 1200 ms after the clip starts. When the
 * player has not reported its first rendered frame by then, the video is shown and the cover
 * dropped anyway, so the splash never stays on the poster while the clip plays. It does nothing
 * for a replaced or stale player, or once navigation has begun.
 */
public final class HidePosterTask implements Runnable {
    public final SplashActivity activity;
    public final MediaPlayer player;
    public final int position;
    public final boolean autoPlay;
    public final int kind;

    public HidePosterTask(SplashActivity activity, MediaPlayer player, int position, boolean autoPlay, int kind) {
        this.activity = activity;
        this.player = player;
        this.position = position;
        this.autoPlay = autoPlay;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (activity.hideTask == this) {
            activity.hideTask = null;
        }
        if (!activity.isCurrentPlayer(player, position) || activity.binding == null) return;
        if (activity.videoStarted) return;
        activity.videoStarted = true;
        activity.binding.video.setVisibility(View.VISIBLE);
        activity.binding.video.setAlpha(1f);
        activity.binding.cover.setVisibility(View.GONE);
    }
}
