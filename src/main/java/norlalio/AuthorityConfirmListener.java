package norlalio;

/**
 * Listener of the privacy (authority) dialog.
 */
public interface AuthorityConfirmListener {
    /** The privacy terms are settled. */
    void onDone();
}
