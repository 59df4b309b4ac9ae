package app.word;

import api.facade.ApiFacade;
import mvp.BasePresenter;

/**
 * Handlers cast this presenter's view to WordCollectAlbumFragment.
 */
public final class WordCollectAlbumHolder extends BasePresenter {

    public final ApiFacade api = new ApiFacade();
}
