/*
 * An empty interface; implementers take on no methods at all.
 */
package contract;

public interface AddressListView {
}
