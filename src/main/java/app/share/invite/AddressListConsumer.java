/*
 * Delivers address-list pages, or list errors, into ShareInviteAddressListActivity, with the
 * branch chosen by the kind fixed at construction. Kind 0 hands the fetched items to
 * AdapterUpdates together with the activity's adapter, backing list and current page. Any other
 * kind toasts the error and steps the page back. Both paths end with updateViewState, and neither
 * one dismisses the progress dialog.
 */
package app.share.invite;

import com.example.core.network.bean.BaseResponse;
import com.tellario.vision.ui.mine.share.ShareInviteAddressListActivity;

import java.util.List;

import app.share2.AdapterUpdates;
import contract.AddressListView;
import functions.ResponseConsumer;
import toast.ToastUtils;

public final class AddressListConsumer implements ResponseConsumer {
    public final int kind;
    public final AddressListPresenter presenter;

    public AddressListConsumer(AddressListPresenter addressListPresenter, int i) {
        this.kind = i;
        this.presenter = addressListPresenter;
    }

    @Override
    public final void accept(Object obj) {
        // kind 0 handles the list response, any other kind handles its error
        switch (this.kind) {
            case 0:
                BaseResponse baseResponse = (BaseResponse) obj;
                AddressListView addressListView = (AddressListView) this.presenter.view;
                // A null response passes a null list on to AdapterUpdates.
                List list = baseResponse != null ? (List) baseResponse.getResult() : null;
                ShareInviteAddressListActivity shareInviteAddressListActivity = (ShareInviteAddressListActivity) addressListView;
                AdapterUpdates.updateItems(shareInviteAddressListActivity.adapter, shareInviteAddressListActivity.addressList, list, shareInviteAddressListActivity.page);
                shareInviteAddressListActivity.updateViewState();
                return;
            default:
                Throwable th = (Throwable) obj;
                AddressListView addressListView2 = (AddressListView) this.presenter.view;
                String message = th != null ? th.getMessage() : "";
                ShareInviteAddressListActivity shareInviteAddressListActivity2 = (ShareInviteAddressListActivity) addressListView2;
                ToastUtils.show(message);
                // Undoes one page step, floored at 1: page 3 becomes 2, and page 1 stays 1.
                if (shareInviteAddressListActivity2.page > 1) {
                    shareInviteAddressListActivity2.page--;
                }
                shareInviteAddressListActivity2.updateViewState();
                return;
        }
    }
}
