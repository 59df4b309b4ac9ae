/*
 * Presenter subclass that creates its own ApiFacade once per instance; the handlers reach the
 * screen through its view field.
 */
package app.drametro;

import api.facade.ApiFacade;
import presenter.MineReadDetailsPresenter;

public final class ReadDetailsState extends MineReadDetailsPresenter {
    public final ApiFacade presenter;

    public ReadDetailsState() {
        this.presenter = new ApiFacade();
    }
}
