package contract;

import com.example.core.network.bean.ListPageDataBean;

/**
 * The article list page: receives the pages of its list.
 */
public interface ArticleListView extends ListPageView {

    void onLoadSuccess(ListPageDataBean page);

    void onLoadFailed(String message);

    @Override
    default void showList(ListPageDataBean page) {
        onLoadSuccess(page);
    }

    @Override
    default void showError(String message) {
        onLoadFailed(message);
    }

    /**
     * Result of an action on one item. The article list has no per-item action, so it has
     * nothing to update.
     */
    default void onItemResult(int position, String message) {
    }
}
