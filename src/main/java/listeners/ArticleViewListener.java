/*
 * Adds no members: the contract.ArticleReadView view contract under this package's name.
 */
package listeners;

public interface ArticleViewListener extends contract.ArticleReadView {
}
