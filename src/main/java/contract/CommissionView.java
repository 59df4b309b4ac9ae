/*
 * A member-less interface; implementers take on no method obligations.
 */
package contract;

public interface CommissionView {
}
