/*
 * Declares an interface with no members; implementing it needs nothing.
 */
package contract;

public interface InviteFriendView {
}
