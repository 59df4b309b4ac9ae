package presenter;

import app.article.reading.MaterialsResultHandler;
import app.article.reading.ArticleRequestPresenter;

/**
 * Result of an article-chapter request, by kind. Same kinds as {@link MaterialsResultHandler}, which does the work.
 */
public final class ArticleResultHandler implements a5.b_2<Object> {

    public final ArticleRequestPresenter owner;
    public final int kind;
    private final MaterialsResultHandler delegate;

    public ArticleResultHandler(ArticleRequestPresenter owner, int kind) {
        this.owner = owner;
        this.kind = kind;
        this.delegate = new MaterialsResultHandler(owner, kind);
    }

    @Override
    public void accept(Object value) {
        delegate.accept(value);
    }
}
