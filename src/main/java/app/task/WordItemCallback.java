package app.task;

/**
 * Listener of the word list popup. The popup reads the screen from the listener object itself
 * (the listener holds its activity), so there is no method.
 */
public interface WordItemCallback {
}
