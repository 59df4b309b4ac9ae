package app.share2;

import player.PendingPlayer;

/**
 * The word-select page's "finished" listener: its option handler reports the end of the
 * correct-answer sound as {@link PlayerListener#onFinish()}, which is the page's
 * {@link PendingPlayer#onComplete()}.
 */
public interface VodPlayerListener extends PlayerListener, PendingPlayer {
    @Override
    default void onFinish() {
        onComplete();
    }
}
