package contract;

import com.example.core.network.bean.ListPageDataBean;

/**
 * The play-history page, which can also delete entries.
 */
public interface ArticlePlayHistoriesView extends LookHistoryView {

    void onDataLoaded(ListPageDataBean page);

    void onLoadFailed(String message);

    /** After a delete: the list is reloaded from its first page. */
    void onRefreshRequested(String message);

    void onError(String message);

    @Override
    default void showHistory(ListPageDataBean page) {
        onDataLoaded(page);
    }

    @Override
    default void showError(String message) {
        onLoadFailed(message);
    }

    @Override
    default void showResultMessage(String message) {
        onRefreshRequested(message);
    }

    @Override
    default void showFailure(String message) {
        onError(message);
    }
}
