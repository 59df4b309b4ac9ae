/*
 * Feeds commission summary and commission list responses, and their errors, into
 * ShareInviteCommissionActivity, with the branch picked by the kind fixed at construction. Kind 0
 * stores the summary bean, refreshes the invite image for the current configuration and writes
 * five counters. Kind 2 passes the fetched items with the activity's page to AdapterUpdates and
 * toggles load-more. Kind 1 dismisses the progress dialog and toasts. The default branch toasts,
 * steps the page back and refreshes the view state. The activity's page field is therefore shared
 * by the list success path and the list error path.
 */
package app.share.invite;

import com.example.core.network.bean.BaseResponse;
import com.example.core.network.bean.ListPageDataBean;
import com.tellario.vision.databean.InviteCommissionBean;
import com.tellario.vision.ui.mine.share.ShareInviteCommissionActivity;

import java.util.ArrayList;

import app.share2.AdapterUpdates;
import contract.CommissionView;
import app.ui.binding.ActivityCommissionBinding;
import functions.ResponseConsumer;
import progress.ProgressHelper;
import toast.ToastUtils;
import app.util.StringUtil2;

public final class CommissionConsumer implements ResponseConsumer {
    public final int kind;
    public final CommissionPresenter presenter;

    public CommissionConsumer(CommissionPresenter commissionPresenter, int i) {
        this.kind = i;
        this.presenter = commissionPresenter;
    }

    @Override
    public final void accept(Object obj) {
        // kinds 0 and 2 handle the summary and list responses; the others handle errors
        switch (this.kind) {
            case 0:
                BaseResponse baseResponse = (BaseResponse) obj;
                CommissionView commissionView = (CommissionView) this.presenter.view;
                InviteCommissionBean inviteCommissionBean = baseResponse != null ? (InviteCommissionBean) baseResponse.getResult() : null;
                ShareInviteCommissionActivity shareInviteCommissionActivity = (ShareInviteCommissionActivity) commissionView;
                // The bean is stored first, and updateInviteImage runs even when the response
                // carried no bean.
                shareInviteCommissionActivity.commissionBean = inviteCommissionBean;
                shareInviteCommissionActivity.updateInviteImage(shareInviteCommissionActivity.getResources().getConfiguration());
                InviteCommissionBean inviteCommissionBean2 = shareInviteCommissionActivity.commissionBean;
                // This reads the stored field rather than the local variable; both hold the same
                // bean here. With no bean, all five counters show the literal "0" instead of
                // keeping their earlier values.
                if (inviteCommissionBean2 != null) {
                    ((ActivityCommissionBinding) shareInviteCommissionActivity.binding).commissionTotalText.setText(String.valueOf(inviteCommissionBean2.getCommission_total()));
                    ((ActivityCommissionBinding) shareInviteCommissionActivity.binding).directNumText.setText(String.valueOf(shareInviteCommissionActivity.commissionBean.getDirect_num()));
                    ((ActivityCommissionBinding) shareInviteCommissionActivity.binding).directCommissionText.setText(String.valueOf(shareInviteCommissionActivity.commissionBean.getDirect_commission()));
                    ((ActivityCommissionBinding) shareInviteCommissionActivity.binding).indirectNumText.setText(String.valueOf(shareInviteCommissionActivity.commissionBean.getIndirect_num()));
                    ((ActivityCommissionBinding) shareInviteCommissionActivity.binding).indirectCommissionText.setText(String.valueOf(shareInviteCommissionActivity.commissionBean.getIndirect_commission()));
                    return;
                }
                ((ActivityCommissionBinding) shareInviteCommissionActivity.binding).commissionTotalText.setText("0");
                ((ActivityCommissionBinding) shareInviteCommissionActivity.binding).directNumText.setText("0");
                ((ActivityCommissionBinding) shareInviteCommissionActivity.binding).directCommissionText.setText("0");
                ((ActivityCommissionBinding) shareInviteCommissionActivity.binding).indirectNumText.setText("0");
                ((ActivityCommissionBinding) shareInviteCommissionActivity.binding).indirectCommissionText.setText("0");
                return;
            // Kind 1 dismisses the progress dialog, but the summary branch above never does.
            case 1:
                Throwable th = (Throwable) obj;
                String message = th != null ? th.getMessage() : "";
                ProgressHelper.dismiss();
                ToastUtils.show(message);
                return;
            case 2:
                BaseResponse baseResponse2 = (BaseResponse) obj;
                CommissionView commissionView3 = (CommissionView) this.presenter.view;
                ListPageDataBean listPageDataBean = baseResponse2 != null ? (ListPageDataBean) baseResponse2.getResult() : null;
                ShareInviteCommissionActivity shareInviteCommissionActivity2 = (ShareInviteCommissionActivity) commissionView3;
                // Items are copied into a new list, so a null page bean or empty data still hands
                // AdapterUpdates a non-null, empty list.
                ArrayList arrayList = new ArrayList<>();
                // Load-more stays on only while the server reports pages beyond the current one:
                // last_page 4 with page 3 enables it, and page 4 disables it. A null page bean
                // leaves the setting as it was.
                if (listPageDataBean != null) {
                    ((ActivityCommissionBinding) shareInviteCommissionActivity2.binding).refreshLayout.setEnableLoadMore(listPageDataBean.getLast_page() > shareInviteCommissionActivity2.page);
                    if (!StringUtil2.isListEmpty(listPageDataBean.getData())) {
                        arrayList.addAll(listPageDataBean.getData());
                    }
                }
                AdapterUpdates.updateItems(shareInviteCommissionActivity2.adapter, shareInviteCommissionActivity2.itemList, arrayList, shareInviteCommissionActivity2.page);
                shareInviteCommissionActivity2.updateViewState();
                return;
            default:
                Throwable th2 = (Throwable) obj;
                CommissionView commissionView4 = (CommissionView) this.presenter.view;
                String message2 = th2 != null ? th2.getMessage() : "";
                ShareInviteCommissionActivity shareInviteCommissionActivity3 = (ShareInviteCommissionActivity) commissionView4;
                ToastUtils.show(message2);
                // Steps the page back, floored at 1: page 3 becomes 2, and page 1 stays 1.
                if (shareInviteCommissionActivity3.page > 1) {
                    shareInviteCommissionActivity3.page--;
                }
                shareInviteCommissionActivity3.updateViewState();
                return;
        }
    }
}
