package app.word;

import api.facade.ApiFacade;
import mvp.BasePresenter;

/**
 * Handlers cast this presenter's view to WordClassifyBookFragment.
 */
public final class WordClassifyBookFragmentHolder extends BasePresenter {

    public final ApiFacade api = new ApiFacade();
}
