/*
 * Adds a single ApiFacade instance to what ListenHolder already provides.
 */
package app.article.reading;

import api.facade.ApiFacade;
import mvp.BasePresenter;

public final class ArticleApiHolder extends ListenHolder {
    public final ApiFacade service = new ApiFacade();
}
