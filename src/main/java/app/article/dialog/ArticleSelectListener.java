package app.article.dialog;

import com.tellario.vision.databean.ArticleBean;

/**
 * Receives the chosen article, refresh requests and tab changes from article dialogs.
 */
public interface ArticleSelectListener {
    void onArticleSelected(final ArticleBean articleBean);
    void onRefresh();
    void onPageSelected(final int tabIndex);

    /** The dialog is being closed by a tap outside its list; listeners that keep no state ignore it. */
    default void onClose() {
    }
}
