/*
 * An empty interface; implementers must provide no methods for it.
 */
package contract;

public interface ReadListView {
}
