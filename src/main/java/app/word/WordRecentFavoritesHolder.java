package app.word;

import api.facade.ApiFacade;
import mvp.BasePresenter;

/**
 * Handlers cast this presenter's view to WordRecentFavoritesFragment.
 */
public final class WordRecentFavoritesHolder extends BasePresenter {

    public final ApiFacade api = new ApiFacade();
}
