/*
 * An interface with no members; implementing it costs nothing.
 */
package contract;

public interface ArticleAnalysisView {
}
