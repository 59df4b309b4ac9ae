package app.article.dialog;

import com.tellario.vision.databean.ArticleBean;

/**
 * Receives the chosen article, refresh requests and tab changes from article dialogs.
 */
public interface ArticleSelectListener {
    void onArticleSelected(final ArticleBean articleBean);
    void onRefresh();
    void onPageSelected(final int tabIndex);
}
