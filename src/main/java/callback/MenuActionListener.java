package callback;

/**
 * Entries of a popup menu.
 */
public interface MenuActionListener {
    /** The menu entry with this code was chosen. */
    void onMenuAction(int code);
}
