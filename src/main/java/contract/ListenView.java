/*
 * Declares no methods; implementers take on no obligations from it.
 */
package contract;

public interface ListenView {
}
