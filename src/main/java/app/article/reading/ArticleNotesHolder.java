/*
 * A presenter holding one ApiFacade; ArticleNotesConsumer reads its view.
 */
package app.article.reading;

import api.facade.ApiFacade;
import mvp.BasePresenter;

public final class ArticleNotesHolder extends BasePresenter {
    public final ApiFacade service = new ApiFacade();
}
