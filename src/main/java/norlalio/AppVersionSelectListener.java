package norlalio;

/**
 * Listener of the app version dialog. The dialog reads the screen from the listener object itself
 * (a TabsCallback holds the TabsActivity), so there is no method.
 */
public interface AppVersionSelectListener {
}
