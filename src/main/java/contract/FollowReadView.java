/*
 * Declares no methods, so implementers add nothing for this type.
 */
package contract;

public interface FollowReadView {
}
