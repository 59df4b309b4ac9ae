/*
 * An empty interface: implementers gain a type but take on no methods.
 */
package app.contract;

public interface WordsView {
}
