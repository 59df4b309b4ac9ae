package app.article.reading;

/**
 * ArticleMaterialsPresenter's callbacks under the name the presenter uses: the same kinds as
 * {@link ArticleReadConsumer} (6 the materials reply, 2 to 5 and 7 an error), which does the work.
 */
public final class ArticleMaterialsCallback implements a5.b_2 {
    public final ArticleReadConsumer delegate;

    public ArticleMaterialsCallback(ArticleMaterialsPresenter presenter, int kind) {
        this.delegate = new ArticleReadConsumer(presenter, kind);
    }

    @Override
    public void accept(Object obj) {
        delegate.accept(obj);
    }
}
