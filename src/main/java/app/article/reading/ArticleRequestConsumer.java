package app.article.reading;

import functions.ResponseConsumer;

/**
 * Result of an ArticleRequestPresenter request, by mode: the same modes as
 * {@link MaterialsResultHandler}, which does the work.
 */
public final class ArticleRequestConsumer implements ResponseConsumer {
    public final ArticleRequestPresenter presenter;
    public final int mode;
    private final MaterialsResultHandler delegate;

    public ArticleRequestConsumer(ArticleRequestPresenter presenter, int mode) {
        this.presenter = presenter;
        this.mode = mode;
        this.delegate = new MaterialsResultHandler(presenter, mode);
    }

    @Override
    public void accept(Object value) {
        delegate.accept(value);
    }
}
