package app.word;

import api.facade.ApiFacade;
import mvp.BasePresenter;

/**
 * Handlers cast this presenter's view to WordClassifyBookListFragment.
 */
public final class WordClassifyBookListHolder extends BasePresenter {

    public final ApiFacade api = new ApiFacade();
}
