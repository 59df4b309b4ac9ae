package listener;

/**
 * Listener of the privacy dialog; see {@link norlalio.AuthorityConfirmListener}.
 */
public interface AuthorityConfirmListener extends norlalio.AuthorityConfirmListener {
}
