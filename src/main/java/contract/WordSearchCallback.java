/*
 * Extends the empty WordBookSearchView and adds nothing, requiring no methods.
 */
package contract;

public interface WordSearchCallback extends WordBookSearchView {
}
