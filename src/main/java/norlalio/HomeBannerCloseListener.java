package norlalio;

/**
 * Told that the home banner dialog closed. The dialog reads the screen from the listener object
 * itself (a TabsCallback holds the TabsActivity), so there is no method.
 */
public interface HomeBannerCloseListener {
}
