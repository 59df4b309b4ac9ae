/*
 * Badge click handler: when consent existed at splash setup, it releases playback and opens the
 * tabs; otherwise the tap is ignored.
 */
package com.tellario.vision.ui;

import android.view.View;

public final class SplashClickListener implements View.OnClickListener {
    public final SplashActivity activity;
    public final boolean autoPlay;

    public SplashClickListener(SplashActivity activity, boolean autoPlay) {
        this.activity = activity;
        this.autoPlay = autoPlay;
    }

    @Override
    public void onClick(View v) {
        if (!autoPlay) return;
        activity.releasePlayer();
        activity.navigateToTabs();
    }
}
