/*
 * Holds the ApiFacade that the follow-read callbacks send requests through.
 */
package app.article.reading;

import api.facade.ApiFacade;
import mvp.BasePresenter;

public final class FollowReadPresenter extends BasePresenter {
    public final ApiFacade api = new ApiFacade();
}
