/*
 * Runnable with two jobs on NorlaLioManager: kind 0 pauses playback and resets the play UI and
 * notification state, and any other kind re-places the float window to the current screen size.
 */
package app.norlalio;

import android.app.Activity;

import app.util.ScreenUtil;

import com.tellario.vision.event.NotificationEvent;
import com.tencent.rtmp.TXVodPlayer;

public final class PlayerRestartTask implements Runnable {
    public final int kind;
    public final NorlaLioManager owner;

    public PlayerRestartTask(NorlaLioManager host, int kind) {
        this.kind = kind;
        this.owner = host;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                NorlaLioManager this$0 = this.owner;
                TXVodPlayer tXVodPlayer = this$0.player;
                // Pauses only an active player, but the flags, icon, rotation and event are reset
                // either way.
                if (tXVodPlayer != null && tXVodPlayer.isPlaying()) {
                    this$0.player.pause();
                }
                this$0.wasPlaying = false;
                this$0.setPlayIcon(false);
                this$0.stopRotation();
                // Cancels the hideTask that the start-of-playback event schedules after 1000 ms,
                // so it cannot fire after this pause.
                this$0.mainHandler.removeCallbacks(this$0.hideTask);
                v6.e.c().g(new NotificationEvent(8, this$0.playProgress, false));
                return;
            default:
                NorlaLioManager this$02 = this.owner;
                if (this$02.window != null) {
                    Activity activity = this$02.activity;
                    if (activity != null) {
                        this$02.placeWindow(ScreenUtil.getScreenWidth(activity), ScreenUtil.getScreenHeight(this$02.activity));
                    }
                }
                return;
        }
    }
}
