package app.word;

import api.facade.ApiFacade;
import base.BasePresenter;

/**
 * Handlers cast this presenter's view to WordClassifyCollectFragment.
 */
public final class WordClassifyCollectHolder extends BasePresenter {

    public final ApiFacade api = new ApiFacade();
}
