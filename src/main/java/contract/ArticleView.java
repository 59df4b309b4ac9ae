package contract;

import com.tellario.vision.databean.ArticleBean;
import com.tellario.vision.databean.ArticleMaterialsBean;
import com.tellario.vision.databean.TextBean;
import com.tellario.vision.databean.UserVipBean;

/**
 * A screen showing one article chapter (ArticleRequestPresenter): the chapter page and its course
 * tab. The two spell some results differently; each result below goes to the spelling the screen
 * implements, the other spelling stays empty.
 */
public interface ArticleView {

    void onMaterialsLoaded(ArticleMaterialsBean materials);

    void onVipLoaded(UserVipBean vip);

    void showError(String message);

    /** The chapter arrived; null when the response carried no result. */
    default void onArticleLoaded(ArticleBean article) {
        bindArticle(article);
    }

    default void bindArticle(ArticleBean article) {
    }

    /** The text settings arrived. */
    default void onTextLoaded(TextBean text) {
        onTextConfigLoaded(text);
    }

    default void onTextConfigLoaded(TextBean text) {
    }

    /** The text settings could not be loaded. */
    default void onTextFailed() {
        reloadData();
        onDataLoaded();
    }

    default void reloadData() {
    }

    default void onDataLoaded() {
    }

    /** The play progress was sent (whatever the answer). */
    default void onActionComplete() {
        initData();
        onProgressSaved();
    }

    default void initData() {
    }

    default void onProgressSaved() {
    }

    default void onVipInfoLoaded(UserVipBean vip) {
        onVipLoaded(vip);
    }

    /** The VIP information could not be loaded. */
    default void onVipInfoError(String message) {
        showLoadError(message);
        onUploadFailed(message);
    }

    default void showLoadError(String message) {
    }

    default void onUploadFailed(String message) {
    }

    /** Result of collecting an item: the message, the item's id and its new state. */
    default void showRequestError(String message, int id, int state) {
        onMessage(message, id, state);
        onCollectResult(message, id, state);
    }

    default void onMessage(String message, int id, int state) {
    }

    default void onCollectResult(String message, int id, int state) {
    }

    /** The study time was uploaded; true when the page is to close afterwards. */
    default void setFlagEnabled(boolean finishAfter) {
        onLoadingChanged(finishAfter);
        onStudyTimeUploaded(finishAfter);
    }

    default void onLoadingChanged(boolean finishAfter) {
    }

    default void onStudyTimeUploaded(boolean finishAfter) {
    }
}
