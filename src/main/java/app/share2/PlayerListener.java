package app.share2;

/**
 * Told when a played sound (e.g. the correct-answer sound of a word exercise) has finished.
 */
public interface PlayerListener {
    void onFinish();
}
