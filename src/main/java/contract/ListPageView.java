package contract;

import com.example.core.network.bean.ListPageDataBean;

/**
 * A screen that shows pages of a list (articles, search results) loaded by ArticleListPresenter.
 */
public interface ListPageView {

    /** A page arrived; null when the response carried no result. */
    void showList(ListPageDataBean page);

    /** The page request failed. */
    void showError(String message);
}
