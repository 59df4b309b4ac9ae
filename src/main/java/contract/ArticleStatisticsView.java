/*
 * Declares no methods; StatisticsUiCallback extends it without adding any.
 */
package contract;

public interface ArticleStatisticsView {
}
