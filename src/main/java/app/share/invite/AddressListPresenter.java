/*
 * Gives this BasePresenter subclass its own ApiFacade instance, created with the presenter.
 */
package app.share.invite;

import api.facade.ApiFacade;
import mvp.BasePresenter;

public final class AddressListPresenter extends BasePresenter {
    public final ApiFacade request = new ApiFacade();
}
