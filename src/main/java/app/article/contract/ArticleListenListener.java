package app.article.contract;

/**
 * The listen page as the results of its requests see it (ListenCallbackHandler,
 * ListenResultHandler, CollectResultHandler cast the presenter's view to it, then to the page).
 * Every {@link ArticleListenView} is one.
 */
public interface ArticleListenListener {
}
