package app.article.contract;

import com.tellario.vision.databean.ClassmateWorksBean;

/**
 * A screen showing a classmate's follow-along works (ClassmateWorksPresenter): the works, and the
 * results of collecting, uncollecting and starring the current work.
 */
public interface ClassmateWorksView {

    void onWorksLoaded(ClassmateWorksBean works);

    void onLoadFailed(String message);

    void onEmptyResult(String message);

    /** The current work was starred; the id is the work's. */
    void onCollectFailed(int workId, String message);

    /** The work was removed from the collection: the label shows the uncollected state. */
    void onRefreshFinished(String message);

    /** The work was added to an album: the label shows the collected state. */
    void onLoadMoreFinished(String message);

    /** The works arrived; null when the response carried no result. */
    default void showClassmateWorks(ClassmateWorksBean works) {
        onWorksLoaded(works);
    }

    /** Loading, uncollecting or collecting failed. */
    default void showError(String message) {
        onLoadFailed(message);
    }

    /** Starring failed. */
    default void showErrorMessage(String message) {
        onEmptyResult(message);
    }

    /** Uncollecting succeeded. */
    default void showMessage(String message) {
        onRefreshFinished(message);
    }

    /** Adding to an album succeeded. */
    default void showActionMessage(String message) {
        onLoadMoreFinished(message);
    }
}
