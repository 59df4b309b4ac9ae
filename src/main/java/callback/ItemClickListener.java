package callback;

/**
 * Listener of the subtitle sentence popup. The popup hands the chosen option to the listener
 * object itself (it holds the subtitle), so there is no method.
 */
public interface ItemClickListener {
}
