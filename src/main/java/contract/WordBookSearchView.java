/*
 * An empty interface; WordSearchCallback extends it without adding methods.
 */
package contract;

public interface WordBookSearchView {
}
