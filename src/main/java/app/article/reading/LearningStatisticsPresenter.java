package app.article.reading;

import api.facade.ApiFacade;
import mvp.BasePresenter;

/**
 * Holds only the API facade used by the statistics requests.
 */
public final class LearningStatisticsPresenter extends BasePresenter {
    public final ApiFacade api = new ApiFacade();
}
