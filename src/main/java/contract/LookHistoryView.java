package contract;

import com.example.core.network.bean.ListPageDataBean;

/**
 * A screen listing the play history (LookHistoryRequester): the loaded pages, and the result of
 * deleting entries.
 */
public interface LookHistoryView {

    /** A history page arrived; null when the response carried no result. */
    void showHistory(ListPageDataBean page);

    /** Loading a page failed. */
    void showError(String message);

    /** Deleting entries succeeded, with the server's message. */
    void showResultMessage(String message);

    /** Deleting entries failed. */
    void showFailure(String message);
}
