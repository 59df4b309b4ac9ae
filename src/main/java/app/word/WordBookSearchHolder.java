/*
 * Presenter that owns its own ApiFacade, created once per instance.
 */
package app.word;

import api.facade.ApiFacade;
import mvp.BasePresenter;

public final class WordBookSearchHolder extends BasePresenter {

    public final ApiFacade api = new ApiFacade();
}
