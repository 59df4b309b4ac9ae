package app.drametro;

import api.facade.ApiFacade;
import mvp.BasePresenter;

/**
 * Presenter for the details screen. Handlers reach the activity through its view.
 */
public final class ReadDetailsState extends BasePresenter {
    public final ApiFacade presenter;

    public ReadDetailsState() {
        this.presenter = new ApiFacade();
    }
}
