/*
 * Presenter subclass for the list screen that creates its own ApiFacade once per instance.
 */
package app.drametro;

import api.facade.ApiFacade;
import app.presenter.DrameTroPresenter;

public final class ReadListState extends DrameTroPresenter {
    public final ApiFacade presenter;

    public ReadListState() {
        this.presenter = new ApiFacade();
    }
}
