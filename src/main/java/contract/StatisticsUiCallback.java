/*
 * Extends ArticleStatisticsView, which is empty, so it requires no methods.
 */
package contract;

public interface StatisticsUiCallback extends ArticleStatisticsView {
}
