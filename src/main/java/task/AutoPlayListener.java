package task;

import app.task.WordItemCallback;

/**
 * Auto-play of a list of items; also the listener of the word list popup.
 */
public interface AutoPlayListener extends WordItemCallback {
    /** The current item finished playing; go on with the next one. */
    default void onAutoPlayNext() {
    }
}
