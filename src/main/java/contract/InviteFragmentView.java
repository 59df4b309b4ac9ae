/*
 * A member-less interface that asks no methods of its implementers.
 */
package contract;

public interface InviteFragmentView {
}
