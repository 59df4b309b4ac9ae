package app.word;

import api.facade.ApiFacade;
import base.BasePresenter;

/**
 * Handlers cast this presenter's view to WordBookSearchActivity.
 */
public final class WordBookSearchHolder extends BasePresenter {

    public final ApiFacade api = new ApiFacade();
}
