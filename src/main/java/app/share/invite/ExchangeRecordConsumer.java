/*
 * Handles the results of the exchange-record requests for the points-mall exchange record screen.
 * The case number given at construction fixes which handler accept runs, so each callback needs
 * its own instance. The success handler fills the list and the load-more flag. The list error
 * handler rolls back the page counter. The remaining case hides the loading dialog and shows the
 * error text. Every handler reaches the screen by casting the presenter's view to the concrete
 * activity.
 */
package app.share.invite;

import app.ui.binding.RefreshListTitleBinding;
import app.util.StringUtil2;
import app.share2.AdapterUpdates;
import progress.ProgressHelper;
import toast.ToastUtils;

import com.example.core.network.bean.BaseResponse;
import com.example.core.network.bean.ListPageDataBean;
import com.tellario.vision.ui.mine.share.ShareInvitePointsMallExchangeRecordActivity;

import java.util.ArrayList;

import contract.ExchangeRecordView;
import app.callback.ResponseConsumer;

public final class ExchangeRecordConsumer implements ResponseConsumer {
    public final int case_;

    public final ExchangeRecordPresenter presenter;

    public ExchangeRecordConsumer(ExchangeRecordPresenter exchangeRecordPresenter, int i) {
        this.case_ = i;
        this.presenter = exchangeRecordPresenter;
    }

    @Override
    public final void accept(Object obj) {
        // Case 0 expects a BaseResponse. Case 1 and every other value, such as 2, expect a
        // Throwable, and a mismatched argument fails its cast with ClassCastException.
        switch (this.case_) {
            case 0:
                onRecordsLoaded((BaseResponse) obj);
                return;
            case 1:
                onRecordsError((Throwable) obj);
                return;
            default:
                onActionError((Throwable) obj);
        }
    }

    private void onRecordsLoaded(BaseResponse baseResponse) {
        ExchangeRecordView view = (ExchangeRecordView) this.presenter.view;
        ListPageDataBean list = baseResponse != null ? (ListPageDataBean) baseResponse.getResult() : null;
        ShareInvitePointsMallExchangeRecordActivity exchangeRecordActivity = (ShareInvitePointsMallExchangeRecordActivity) view;
        exchangeRecordActivity.getClass();
        ArrayList arr = new ArrayList();
        if (list != null) {
            ((RefreshListTitleBinding) exchangeRecordActivity.binding).refreshLayout.setEnableLoadMore(list.getLast_page() > exchangeRecordActivity.page);
            if (!StringUtil2.isListEmpty(list.getData())) {
                arr.addAll(list.getData());
            }
        }
        // Runs even with no data, handing over an empty list together with the current page
        // number.
        AdapterUpdates.updateItems(exchangeRecordActivity.adapter, exchangeRecordActivity.items, arr, exchangeRecordActivity.page);
        exchangeRecordActivity.refreshEmptyState();
    }

    private void onRecordsError(Throwable th) {
        ExchangeRecordView view = (ExchangeRecordView) this.presenter.view;
        String msg = th != null ? th.getMessage() : "";
        ShareInvitePointsMallExchangeRecordActivity exchangeRecordActivity = (ShareInvitePointsMallExchangeRecordActivity) view;
        exchangeRecordActivity.getClass();
        ToastUtils.showToast(msg);
        // Steps the page counter back by one but never below 1, so page 3 becomes 2 and page 1
        // stays 1.
        if (exchangeRecordActivity.page > 1) {
            exchangeRecordActivity.page--;
        }
        exchangeRecordActivity.refreshEmptyState();
    }

    private void onActionError(Throwable th) {
        ExchangeRecordView view = (ExchangeRecordView) this.presenter.view;
        String msg = th != null ? th.getMessage() : "";
        ShareInvitePointsMallExchangeRecordActivity exchangeRecordActivity = (ShareInvitePointsMallExchangeRecordActivity) view;
        exchangeRecordActivity.getClass();
        ProgressHelper.dismissLoading();
        ToastUtils.showToast(msg);
    }
}
