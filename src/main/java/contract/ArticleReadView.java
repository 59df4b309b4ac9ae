/*
 * A member-less interface that demands no methods from implementers.
 */
package contract;

public interface ArticleReadView {
}
