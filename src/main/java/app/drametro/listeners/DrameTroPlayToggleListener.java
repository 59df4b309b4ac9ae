/*
 * Toggles playback from the play button: a PLAYING player is paused, and any other state is
 * resumed.
 */
package app.drametro.listeners;

import android.view.View;

import com.tellario.vision.ui.mine.read.DrameTroDetailsActivity;
import com.tencent.liteav.demo.superplayer.SuperPlayerDef;

/**
 * 播放/暂停切换按钮的点击监听器
 */
public final class DrameTroPlayToggleListener implements View.OnClickListener {

    private final DrameTroDetailsActivity activity;

    public DrameTroPlayToggleListener(DrameTroDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The icon is swapped before the player call, using the same two drawables that
        // DrameTroDetailsCallback sets on player events.
        var state = activity.binding.playerView.mSuperPlayer.getPlayerState();
        if (state == SuperPlayerDef.PlayerState.PLAYING) {
            activity.binding.playButton.setImageResource(2131230963);
            activity.binding.playerView.onPause();
        }
        else {
            activity.binding.playButton.setImageResource(2131230964);
            activity.binding.playerView.onResume();
        }
    }
}
