/*
 * A member-less interface that requires no methods from implementers.
 */
package contract;

public interface WordClassifyBookListView {
}
