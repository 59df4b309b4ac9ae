/*
 * Presenter for the article list screen; each instance creates its own ApiFacade.
 */
package app.article.reading;

import mvp.BasePresenter;
import api.facade.ApiFacade;

public final class ArticleListHolder extends BasePresenter {

    public final ApiFacade state;

    public ArticleListHolder() {
        this.state = new ApiFacade();
    }
}
