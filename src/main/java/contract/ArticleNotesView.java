/*
 * Declares an empty interface; implementers owe no methods to it.
 */
package contract;

public interface ArticleNotesView {
}
