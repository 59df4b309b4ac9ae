/*
 * Presenter holding an ApiFacade client for the article statistics screen.
 */
package app.article.reading;

import api.facade.ApiFacade;
import mvp.BasePresenter;

public final class StatisticsRequestHolder extends BasePresenter {
    public final ApiFacade client = new ApiFacade();
}
