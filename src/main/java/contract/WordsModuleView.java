/*
 * An empty interface; implementing it requires no methods at all.
 */
package contract;

public interface WordsModuleView {
}
