/*
 * Presenter that holds an ApiFacade client for the listening screen.
 */
package app.article.reading;

import api.facade.ApiFacade;
import mvp.BasePresenter;

public final class ListenRequestHolder extends BasePresenter {
    public final ApiFacade client = new ApiFacade();
}
