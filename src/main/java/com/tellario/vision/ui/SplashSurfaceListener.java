/*
 * Connects the video TextureView's surface to the splash player for one setup pass, identified by
 * its token.
 */
package com.tellario.vision.ui;

import android.graphics.SurfaceTexture;
import android.net.Uri;
import android.view.TextureView;

public final class SplashSurfaceListener implements TextureView.SurfaceTextureListener {
    public final SplashActivity activity;
    public final Uri uri;
    public final boolean autoPlay;
    public final int position;

    public SplashSurfaceListener(SplashActivity activity, Uri uri, boolean autoPlay, int position) {
        this.activity = activity;
        this.uri = uri;
        this.autoPlay = autoPlay;
        this.position = position;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture st, int w, int h) {
        // tryStartPlayback ignores this call if the pass is stale, finishing, or already started.
        activity.tryStartPlayback(st, uri, autoPlay, position);
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture st, int w, int h) {}

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture st) {
        // Only the current pass releases the player, so an old listener cannot free a newer
        // player; returning true lets the view release the texture.
        if (position == activity.playToken) {
            activity.releasePlayer();
        }
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture st) {}
}
