package app.article.reading;

import api.facade.ApiFacade;
import base.BasePresenter;

/**
 * Declares no request methods and only exposes an ApiFacade as service.
 */
public final class ArticleApiHolder extends BasePresenter {
    public final ApiFacade service = new ApiFacade();
}
