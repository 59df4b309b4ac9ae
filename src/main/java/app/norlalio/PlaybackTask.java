/*
 * Runnable whose kind picks a job on NorlaLioManager. Kind 0 reports progress every second while
 * playing, 1 loads the article with 2, 2 resumes the player and marks it playing, and other kinds
 * only repost themselves on handler.
 */
package app.norlalio;

import com.tellario.vision.event.NotificationEvent;
import com.tencent.rtmp.TXVodPlayer;

/**
 * 播放进度Task
 */
public final class PlaybackTask implements Runnable {
    public final int kind;
    public final NorlaLioManager owner;

    public PlaybackTask(NorlaLioManager host, int kind) {
        this.kind = kind;
        this.owner = host;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                NorlaLioManager this$0 = this.owner;
                TXVodPlayer tXVodPlayer = this$0.player;
                if (tXVodPlayer != null && tXVodPlayer.isPlaying()) {
                    v6.e.c().g(new NotificationEvent(5, this$0.playProgress));
                }
                // Reposts on every run, playing or not, so the loop lasts until this task is
                // removed from mainHandler.
                this$0.mainHandler.postDelayed(this, 1000L);
                return;
            case 1:
                this.owner.loadArticle(2);
                return;
            case 2:
                NorlaLioManager this$02 = this.owner;
                this$02.player.resume();
                this$02.updatePlayState(true);
                return;
            default:
                this.owner.handler.postDelayed(this, 1000L);
                return;
        }
    }
}
