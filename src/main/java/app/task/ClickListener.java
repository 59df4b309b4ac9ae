package app.task;

/**
 * Listener of the word-set popup.
 */
public interface ClickListener {
    /** A display setting changed: show the items again. */
    void refreshItems();
}
