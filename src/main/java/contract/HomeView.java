/*
 * An empty interface; implementers owe it no methods at all.
 */
package contract;

public interface HomeView {
}
