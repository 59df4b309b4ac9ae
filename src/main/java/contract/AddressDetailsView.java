/*
 * Declares an interface with no members; implementing it requires no methods.
 */
package contract;

public interface AddressDetailsView {
}
