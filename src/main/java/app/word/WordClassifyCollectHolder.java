package app.word;

import api.facade.ApiFacade;
import mvp.BasePresenter;

/**
 * Handlers cast this presenter's view to WordClassifyCollectFragment.
 */
public final class WordClassifyCollectHolder extends BasePresenter {

    public final ApiFacade api = new ApiFacade();
}
