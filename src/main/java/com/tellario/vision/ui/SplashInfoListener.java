/*
 * Reveals the video once its first frame renders, but only for the current player.
 */
package com.tellario.vision.ui;

import android.media.MediaPlayer;

public final class SplashInfoListener implements MediaPlayer.OnInfoListener {
    public final SplashActivity activity;
    public final MediaPlayer player;
    public final int position;

    public SplashInfoListener(SplashActivity activity, MediaPlayer player, int position) {
        this.activity = activity;
        this.player = player;
        this.position = position;
    }

    /**
     * On the first rendered frame, it marks videoStarted, cancels the pending hide task, makes the
     * video opaque and hides the poster; other info codes are ignored. It returns false in every
     * case, so the event is never claimed as handled.
     */
    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
            if (!activity.isCurrentPlayer(player, position) || activity.binding == null) {
                return false;
            }
            activity.videoStarted = true;
            activity.cancelHideTask();
            activity.binding.video.setAlpha(1f);
            activity.binding.cover.setVisibility(android.view.View.GONE);
        }
        return false;
    }
}
