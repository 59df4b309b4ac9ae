/*
 * Maps the history view callbacks onto four load-style methods, so an implementer writes only
 * onLoadSuccess, onLoadError, onRequestStart and onLoadEmpty.
 */
package loading;

import com.example.core.network.bean.ListPageDataBean;
import contract.LookHistoryView;

/**
 * The play-history list shown inside the share pages.
 */
public interface ListLoadListener extends LookHistoryView {

    void onLoadSuccess(ListPageDataBean page);

    void onLoadError(String message);

    void onRequestStart(String message);

    void onLoadEmpty(String message);

    @Override
    default void showHistory(ListPageDataBean page) {
        onLoadSuccess(page);
    }

    @Override
    default void showError(String message) {
        onLoadError(message);
    }

    /**
     * A result message reaches the implementer as onRequestStart and a failure as onLoadEmpty.
     */
    @Override
    default void showResultMessage(String message) {
        onRequestStart(message);
    }

    @Override
    default void showFailure(String message) {
        onLoadEmpty(message);
    }
}
