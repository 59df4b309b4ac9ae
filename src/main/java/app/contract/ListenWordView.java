package app.contract;

import com.example.core.network.bean.ListPageDataBean;

/**
 * The listen-word page: the same word list view, with its own names for the two results.
 */
public interface ListenWordView extends contract.ListenWordView {

    void onPageLoaded(ListPageDataBean page);

    void onRequestFailed(String message);

    @Override
    default void onWordsLoaded(ListPageDataBean page) {
        onPageLoaded(page);
    }

    @Override
    default void onWordsFailed(String message) {
        onRequestFailed(message);
    }
}
