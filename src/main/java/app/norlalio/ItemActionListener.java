package app.norlalio;

/**
 * Listener of the date picker dialog. The dialog reads the screen from the listener object itself
 * (the listener holds its activity), so there is no method.
 */
public interface ItemActionListener {
}
