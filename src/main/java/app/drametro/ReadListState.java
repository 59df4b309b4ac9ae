package app.drametro;

import api.facade.ApiFacade;
import mvp.BasePresenter;

/**
 * Presenter for the read list. Handlers reach the fragment through its view.
 */
public final class ReadListState extends BasePresenter {
    public final ApiFacade presenter;

    public ReadListState() {
        this.presenter = new ApiFacade();
    }
}
