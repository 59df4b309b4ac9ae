/*
 * Routes address-detail results into ShareInviteAddressDetailsActivity, with the branch picked by
 * the kind fixed at construction. Kind 0 fills the screen from a loaded address. Kinds 2 and 4
 * return the activity's current address as an OK result and close the activity. The remaining
 * kinds dismiss the progress dialog and toast the error message. Each branch that touches the
 * screen reads the view from the presenter when the value arrives and casts it straight to
 * ShareInviteAddressDetailsActivity, so the presenter must be attached to that activity.
 */
package app.share.invite;

import android.content.Intent;

import com.example.core.network.bean.BaseResponse;
import com.tellario.vision.databean.AddressBean;
import com.tellario.vision.ui.mine.share.ShareInviteAddressDetailsActivity;

import contract.AddressDetailsView;
import app.ui.binding.ActivityAddressDetailsBinding;
import functions.ResponseConsumer;
import progress.ProgressHelper;
import toast.ToastUtils;

public final class AddressDetailsConsumer implements ResponseConsumer {
    /**
     * Selects which branch of accept runs; it is fixed for the life of the instance.
     */
    public final int kind;
    public final AddressDetailsPresenter presenter;

    public AddressDetailsConsumer(AddressDetailsPresenter addressDetailsPresenter, int i) {
        this.kind = i;
        this.presenter = addressDetailsPresenter;
    }

    @Override
    public final void accept(Object obj) {
        // kinds 0, 2 and 4 handle responses (load, add, modify); the others handle errors
        switch (this.kind) {
            case 0:
                BaseResponse baseResponse = (BaseResponse) obj;
                AddressDetailsView addressDetailsView = (AddressDetailsView) this.presenter.view;
                // A null response yields a null address, and that null still overwrites the
                // activity's previous address before the early return.
                AddressBean addressBean = baseResponse != null ? (AddressBean) baseResponse.getResult() : null;
                ShareInviteAddressDetailsActivity shareInviteAddressDetailsActivity = (ShareInviteAddressDetailsActivity) addressDetailsView;
                shareInviteAddressDetailsActivity.address = addressBean;
                if (addressBean == null) {
                    ProgressHelper.dismiss();
                    return;
                }
                // The region is also stored in the activity's name field, which then supplies the
                // region label.
                shareInviteAddressDetailsActivity.name = addressBean.getRegion();
                ((ActivityAddressDetailsBinding) shareInviteAddressDetailsActivity.binding).regionText.setText(shareInviteAddressDetailsActivity.name);
                ((ActivityAddressDetailsBinding) shareInviteAddressDetailsActivity.binding).detailText.setText(shareInviteAddressDetailsActivity.address.getDetail());
                ((ActivityAddressDetailsBinding) shareInviteAddressDetailsActivity.binding).nameText.setText(shareInviteAddressDetailsActivity.address.getName());
                ((ActivityAddressDetailsBinding) shareInviteAddressDetailsActivity.binding).mobileText.setText(shareInviteAddressDetailsActivity.address.getMobile());
                ProgressHelper.dismiss();
                return;
            case 1:
                Throwable th = (Throwable) obj;
                // A null throwable gives an empty toast; a throwable whose getMessage() returns
                // null still passes that null on.
                String message = th != null ? th.getMessage() : "";
                ProgressHelper.dismiss();
                ToastUtils.show(message);
                return;
            case 2:
                // The response value is ignored here, and the result carries whatever address the
                // activity already holds.
                ShareInviteAddressDetailsActivity shareInviteAddressDetailsActivity2 = (ShareInviteAddressDetailsActivity) ((AddressDetailsView) this.presenter.view);
                ProgressHelper.dismiss();
                ToastUtils.show("添加成功");
                Intent intent = new Intent();
                intent.putExtra("addressData", shareInviteAddressDetailsActivity2.address);
                // -1 is Activity.RESULT_OK, so the caller receives the address under the
                // addressData extra.
                shareInviteAddressDetailsActivity2.setResult(-1, intent);
                shareInviteAddressDetailsActivity2.finish();
                return;
            case 3:
                Throwable th2 = (Throwable) obj;
                String message2 = th2 != null ? th2.getMessage() : "";
                ProgressHelper.dismiss();
                ToastUtils.show(message2);
                return;
            case 4:
                // Same steps as kind 2, with only the toast text differing.
                ShareInviteAddressDetailsActivity shareInviteAddressDetailsActivity4 = (ShareInviteAddressDetailsActivity) ((AddressDetailsView) this.presenter.view);
                ProgressHelper.dismiss();
                ToastUtils.show("修改成功");
                Intent intent2 = new Intent();
                intent2.putExtra("addressData", shareInviteAddressDetailsActivity4.address);
                shareInviteAddressDetailsActivity4.setResult(-1, intent2);
                shareInviteAddressDetailsActivity4.finish();
                return;
            default:
                Throwable th3 = (Throwable) obj;
                String message3 = th3 != null ? th3.getMessage() : "";
                ProgressHelper.dismiss();
                ToastUtils.show(message3);
                return;
        }
    }
}
