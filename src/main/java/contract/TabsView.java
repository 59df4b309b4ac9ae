/*
 * Declares an interface with no members; implementers owe nothing.
 */
package contract;

public interface TabsView {
}
