package app.home;

import api.facade.ApiFacade;

import mvp.BasePresenter;

public final class CollectAlbumPresenter extends BasePresenter {

    /**
     * Each presenter builds its own ApiFacade when constructed.
     */
    public final ApiFacade client = new ApiFacade();
}
