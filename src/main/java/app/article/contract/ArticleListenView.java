package app.article.contract;

/** The listen page (ArticleListenFragment), the view of its requests. */
public interface ArticleListenView extends ArticleListenListener {
}
