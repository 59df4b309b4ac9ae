package app.task;

/**
 * Listener of the full-screen word popup. The popup reads the screen from the listener object
 * itself (the listener holds its owner), so there is no method.
 */
public interface WordCloseListener {
}
