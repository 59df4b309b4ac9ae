package app.word;

import api.facade.ApiFacade;
import base.BasePresenter;

/**
 * Handlers cast this presenter's view to WordRecentFavoritesFragment.
 */
public final class WordRecentFavoritesHolder extends BasePresenter {

    public final ApiFacade api = new ApiFacade();
}
