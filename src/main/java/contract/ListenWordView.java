package contract;

import com.example.core.network.bean.ListPageDataBean;

/**
 * A screen listing the words of an article page by page (WordListRequester).
 */
public interface ListenWordView {

    void onWordsLoaded(ListPageDataBean page);

    void onWordsFailed(String message);

    /** A page of words arrived; null when the response carried no result. */
    default void showWords(ListPageDataBean page) {
        onWordsLoaded(page);
    }

    /** The word request failed. */
    default void showError(String message) {
        onWordsFailed(message);
    }
}
