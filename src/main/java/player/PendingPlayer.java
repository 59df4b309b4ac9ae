package player;

/**
 * Told by a word exercise page (select / split / spelling) when its last sound has finished
 * playing, so the screen holding the pages can go on to the next one.
 */
public interface PendingPlayer {
    void onComplete();
}
