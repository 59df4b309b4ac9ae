package contract;

import com.example.core.network.bean.ListPageDataBean;

/**
 * The article search page: receives the pages of search results.
 */
public interface ArticleSearchView extends ListPageView {

    void onSearchResultsLoaded(ListPageDataBean page);

    void onLoadFailed(String message);

    @Override
    default void showList(ListPageDataBean page) {
        onSearchResultsLoaded(page);
    }

    @Override
    default void showError(String message) {
        onLoadFailed(message);
    }
}
