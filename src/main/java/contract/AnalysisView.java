/*
 * Adds nothing to ArticleAnalysisView, which itself declares no methods.
 */
package contract;

public interface AnalysisView extends ArticleAnalysisView {
}
