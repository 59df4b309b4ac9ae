package app.share.invite;

import api.facade.ApiFacade;
import mvp.BasePresenter;

/**
 * Presenter whose view AddressDetailsConsumer casts to ShareInviteAddressDetailsActivity.
 */
public final class AddressDetailsPresenter extends BasePresenter {
    public final ApiFacade request = new ApiFacade();
}
