/*
 * An interface with no members; implementing it requires nothing further.
 */
package contract;

public interface FeedBackPushView {
}
