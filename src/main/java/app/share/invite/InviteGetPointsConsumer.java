/*
 * Routes the results of the invite-and-earn-points screen's requests to that screen: invite list,
 * daily sign, mall goods, commission, sign points and customer-service text. The case number fixed
 * at construction picks the one handler accept runs, so each request needs its own instance.
 * Success handlers write into the activity's binding, its adapters and fields such as
 * commissionInfo and shareText. Each error handler only shows the throwable's message through the
 * activity's showToast. The sign-points and mall handlers both write pointsText, so whichever
 * response arrives last decides what it shows.
 */
package app.share.invite;

import app.ui.binding.InviteGetPointsBinding;
import app.util.ImageLoader;
import app.util.StringUtil2;
import app.share2.AdapterUpdates;
import progress.ProgressHelper;

import com.example.core.network.bean.BaseResponse;
import com.lxj.xpopup.core.BasePopupView;
import com.tellario.vision.databean.InviteCommissionBean;
import com.tellario.vision.databean.PointsMallBean;
import com.tellario.vision.databean.SignPointsBean;
import com.tellario.vision.databean.TextBean;
import com.tellario.vision.ui.dialog.CustomerServiceDialog;
import com.tellario.vision.ui.mine.share.ShareInviteGetPointsActivity;

import java.util.ArrayList;
import java.util.List;

import contract.InviteGetPointsView;
import app.callback.ResponseConsumer;

public final class InviteGetPointsConsumer implements ResponseConsumer {
    public final int case_;

    public final InviteGetPointsPresenter presenter;

    public InviteGetPointsConsumer(InviteGetPointsPresenter inviteGetPointsPresenter, int i) {
        this.case_ = i;
        this.presenter = inviteGetPointsPresenter;
    }

    @Override
    public final void accept(Object obj) {
        // Cases 0, 1, 4, 6, 8 and 10 expect a BaseResponse. Cases 2, 3, 5, 7 and 9 and any other
        // value expect a Throwable, so a case of 12 would reach the customer-service error
        // handler.
        switch (this.case_) {
            case 0:
                onInviteListLoaded((BaseResponse) obj);
                return;
            case 1:
                onSigned((BaseResponse) obj);
                return;
            case 2:
                onInviteListError((Throwable) obj);
                return;
            case 3:
                onSignError((Throwable) obj);
                return;
            case 4:
                onMallLoaded((BaseResponse) obj);
                return;
            case 5:
                onMallError((Throwable) obj);
                return;
            case 6:
                onCommissionLoaded((BaseResponse) obj);
                return;
            case 7:
                onCommissionError((Throwable) obj);
                return;
            case 8:
                onSignPointsLoaded((BaseResponse) obj);
                return;
            case 9:
                onSignPointsError((Throwable) obj);
                return;
            case 10:
                onCustomerServiceLoaded((BaseResponse) obj);
                return;
            default:
                onCustomerServiceError((Throwable) obj);
        }
    }

    private void onSignPointsLoaded(BaseResponse baseResponse) {
        ShareInviteGetPointsActivity inviteGetPointsActivity = (ShareInviteGetPointsActivity) ((InviteGetPointsView) this.presenter.view);
        SignPointsBean signPointsBean = baseResponse != null ? (SignPointsBean) baseResponse.getResult() : null;
        inviteGetPointsActivity.getClass();
        ArrayList arr = new ArrayList();
        if (signPointsBean != null) {
            ((InviteGetPointsBinding) inviteGetPointsActivity.binding).pointsText.setText(String.valueOf(signPointsBean.getTotal_points()));
            inviteGetPointsActivity.taskAdapter.markedDates = signPointsBean.getToday();
            ((InviteGetPointsBinding) inviteGetPointsActivity.binding).signedView.setVisibility(signPointsBean.getToday_signed() == 1 ? 0 : 8);
            ((InviteGetPointsBinding) inviteGetPointsActivity.binding).signedPlaceholder.setVisibility(signPointsBean.getToday_signed() == 1 ? 4 : 8);
            // Calendar entries are copied only when the list is non-empty. A null result leaves
            // the points text and the signed views as they were.
            if (!StringUtil2.isListEmpty(signPointsBean.getCalendar())) {
                arr.addAll(signPointsBean.getCalendar());
            }
        }
        // The calendar rows go in as page 1. A null result still passes an empty list, and the
        // loading dialog is dismissed in both cases.
        AdapterUpdates.updateItems(inviteGetPointsActivity.taskAdapter, inviteGetPointsActivity.taskItems, arr, 1);
        ProgressHelper.dismissLoading();
    }

    /**
     * After a successful sign, the activity is asked to request sign points again. No other view
     * change happens here.
     */
    private void onSigned(BaseResponse baseResponse) {
        InviteGetPointsView view = (InviteGetPointsView) this.presenter.view;
        if (baseResponse != null) {
            baseResponse.getMsg();
        }
        ((ShareInviteGetPointsActivity) view).requestSignPoints();
    }

    private void onInviteListLoaded(BaseResponse baseResponse) {
        // A null response and an empty list both end with an empty list passed to the invite list
        // adapter as page 1.
        List items = baseResponse != null ? (List) baseResponse.getResult() : null;
        ShareInviteGetPointsActivity inviteGetPointsActivity = (ShareInviteGetPointsActivity) ((InviteGetPointsView) this.presenter.view);
        inviteGetPointsActivity.getClass();
        ArrayList arr = new ArrayList();
        if (!StringUtil2.isListEmpty(items)) {
            arr.addAll(items);
        }
        AdapterUpdates.updateItems(inviteGetPointsActivity.inviteListAdapter, inviteGetPointsActivity.rankItems, arr, 1);
    }

    private void onCustomerServiceLoaded(BaseResponse baseResponse) {
        TextBean textBean = baseResponse != null ? (TextBean) baseResponse.getResult() : null;
        ShareInviteGetPointsActivity inviteGetPointsActivity = (ShareInviteGetPointsActivity) ((InviteGetPointsView) this.presenter.view);
        inviteGetPointsActivity.getClass();
        ProgressHelper.dismissLoading();
        // shareText is overwritten even with null. The dialog below is only built when text came
        // back.
        inviteGetPointsActivity.shareText = textBean;
        if (textBean != null) {
            String kefuImage = textBean.getKefu_image();
            String serverUrl = textBean.getServer_url();
            // The dialog receives the kefu image and the server URL exactly as returned.
            BasePopupView dialog = new CustomerServiceDialog(inviteGetPointsActivity.activity, kefuImage, serverUrl);
            g3.k_2 popupConfig = new g3.k_2();
            Boolean enabled = popupConfig.d = Boolean.TRUE;
            popupConfig.q = true;
            popupConfig.h = enabled;
            dialog.b = popupConfig;
            dialog.q();
        }
    }

    private void onCustomerServiceError(Throwable th) {
        InviteGetPointsView view = (InviteGetPointsView) this.presenter.view;
        // A null throwable gives an empty message. The toast goes through the activity's own
        // showToast rather than ToastUtils.
        String msg = th != null ? th.getMessage() : "";
        ((ShareInviteGetPointsActivity) view).showToast(msg);
    }

    private void onMallLoaded(BaseResponse baseResponse) {
        PointsMallBean pointsMallBean = baseResponse != null ? (PointsMallBean) baseResponse.getResult() : null;
        ShareInviteGetPointsActivity inviteGetPointsActivity = (ShareInviteGetPointsActivity) ((InviteGetPointsView) this.presenter.view);
        inviteGetPointsActivity.getClass();
        ArrayList arr = new ArrayList();
        // Overwrites the same pointsText that the sign-points handler sets.
        if (pointsMallBean != null) {
            ((InviteGetPointsBinding) (InviteGetPointsBinding) inviteGetPointsActivity.binding).pointsText.setText(String.valueOf(pointsMallBean.getMyPoints()));
            // Goods are only taken when both goodsList and its data are present. Otherwise an
            // empty list still goes to the mall adapter as page 1.
            if (pointsMallBean.getGoodsList() != null && !StringUtil2.isListEmpty(pointsMallBean.getGoodsList().getData())) {
                arr.addAll(pointsMallBean.getGoodsList().getData());
            }
        }
        AdapterUpdates.updateItems(inviteGetPointsActivity.mallAdapter, inviteGetPointsActivity.mallItems, arr, 1);
    }

    /**
     * Same pattern as the other error handlers: the message is toasted and no view is reset.
     */
    private void onCommissionError(Throwable th) {
        InviteGetPointsView view = (InviteGetPointsView) this.presenter.view;
        String msg = th != null ? th.getMessage() : "";
        ((ShareInviteGetPointsActivity) view).showToast(msg);
    }

    private void onCommissionLoaded(BaseResponse baseResponse) {
        InviteGetPointsView view = (InviteGetPointsView) this.presenter.view;
        InviteCommissionBean inviteCommissionBean = baseResponse != null ? (InviteCommissionBean) baseResponse.getResult() : null;
        ShareInviteGetPointsActivity inviteGetPointsActivity = (ShareInviteGetPointsActivity) view;
        // commissionInfo is stored first, and loadInviteImage runs before the null check, so it is
        // called for a null result as well.
        inviteGetPointsActivity.commissionInfo = inviteCommissionBean;
        inviteGetPointsActivity.loadInviteImage(inviteGetPointsActivity.getResources().getConfiguration());
        InviteCommissionBean inviteCommissionBean2 = inviteGetPointsActivity.commissionInfo;
        // A null result resets all four counters to "0" and hides the QR layout with GONE (8).
        if (inviteCommissionBean2 == null) {
            ((InviteGetPointsBinding) (InviteGetPointsBinding) inviteGetPointsActivity.binding).directNumText.setText("0");
            ((InviteGetPointsBinding) (InviteGetPointsBinding) inviteGetPointsActivity.binding).directCommissionText.setText("0");
            ((InviteGetPointsBinding) (InviteGetPointsBinding) inviteGetPointsActivity.binding).indirectNumText.setText("0");
            ((InviteGetPointsBinding) (InviteGetPointsBinding) inviteGetPointsActivity.binding).indirectCommissionText.setText("0");
            ((InviteGetPointsBinding) (InviteGetPointsBinding) inviteGetPointsActivity.binding).qrLayout.setVisibility(8);
            return;
        }
        ((InviteGetPointsBinding) (InviteGetPointsBinding) inviteGetPointsActivity.binding).directNumText.setText(String.valueOf(inviteCommissionBean2.getDirect_num()));
        ((InviteGetPointsBinding) (InviteGetPointsBinding) inviteGetPointsActivity.binding).directCommissionText.setText(String.valueOf(inviteGetPointsActivity.commissionInfo.getDirect_commission()));
        ((InviteGetPointsBinding) (InviteGetPointsBinding) inviteGetPointsActivity.binding).indirectNumText.setText(String.valueOf(inviteGetPointsActivity.commissionInfo.getIndirect_num()));
        ((InviteGetPointsBinding) (InviteGetPointsBinding) inviteGetPointsActivity.binding).indirectCommissionText.setText(String.valueOf(inviteGetPointsActivity.commissionInfo.getIndirect_commission()));
        ImageLoader.INSTANCE.getClass();
        // The mini QR path goes through toCloudUrl before loading into qrImage. The QR layout then
        // shows unless jumpType is 1: jumpType 1 hides it with GONE (8), and any other value shows
        // it with VISIBLE (0).
        ImageLoader.loadActivityImage(inviteGetPointsActivity.activity, StringUtil2.toCloudUrl(inviteGetPointsActivity.commissionInfo.getMini_qr()), ((InviteGetPointsBinding) inviteGetPointsActivity.binding).qrImage);
        ((InviteGetPointsBinding) inviteGetPointsActivity.binding).qrLayout.setVisibility(inviteGetPointsActivity.jumpType != 1 ? 0 : 8);
    }

    private void onSignPointsError(Throwable th) {
        InviteGetPointsView view = (InviteGetPointsView) this.presenter.view;
        String msg = th != null ? th.getMessage() : "";
        ((ShareInviteGetPointsActivity) view).showToast(msg);
    }

    private void onInviteListError(Throwable th) {
        InviteGetPointsView view = (InviteGetPointsView) this.presenter.view;
        String msg = th != null ? th.getMessage() : "";
        ((ShareInviteGetPointsActivity) view).showToast(msg);
    }

    private void onSignError(Throwable th) {
        InviteGetPointsView view = (InviteGetPointsView) this.presenter.view;
        String msg = th != null ? th.getMessage() : "";
        ((ShareInviteGetPointsActivity) view).showToast(msg);
    }

    private void onMallError(Throwable th) {
        InviteGetPointsView view = (InviteGetPointsView) this.presenter.view;
        String msg = th != null ? th.getMessage() : "";
        ((ShareInviteGetPointsActivity) view).showToast(msg);
    }
}
