/*
 * Delivers the paged points-history result, or its error, to the points details activity. The case
 * number fixed at construction chooses the handler: 0 for a BaseResponse, any other value for a
 * Throwable. On success, the page's rows go to the adapter and the load-more flag follows
 * last_page. On failure, a toast shows and the page counter rolls back. Both paths end with
 * updateListState.
 */
package app.share.invite;

import app.ui.binding.RefreshListTitleBinding;
import app.util.StringUtil2;
import app.share2.AdapterUpdates;
import toast.ToastUtils;

import com.example.core.network.bean.BaseResponse;
import com.example.core.network.bean.ListPageDataBean;
import com.tellario.vision.databean.PointsDetailsBean;
import com.tellario.vision.databean.PointsDetailsListBean;
import com.tellario.vision.ui.mine.share.ShareInvitePointsDetailsActivity;

import java.util.ArrayList;

import contract.PointsDetailsView;
import app.callback.ResponseConsumer;

public final class PointsDetailsConsumer implements ResponseConsumer {
    public final int case_;

    public final PointsDetailsPresenter presenter;

    public PointsDetailsConsumer(PointsDetailsPresenter pointsDetailsPresenter, int i) {
        this.case_ = i;
        this.presenter = pointsDetailsPresenter;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.case_) {
            case 0:
                onDetailsLoaded((BaseResponse) obj);
                return;
            default:
                onDetailsError((Throwable) obj);
                return;
        }
    }

    private void onDetailsLoaded(BaseResponse baseResponse) {
        PointsDetailsView view = (PointsDetailsView) this.presenter.view;
        // The nested list is taken only when the response, its result and the result's list are
        // all non-null. A missing level gives null, which leaves the load-more flag unchanged and
        // sends an empty list.
        ListPageDataBean<PointsDetailsListBean> list = (baseResponse == null || baseResponse.getResult() == null || ((PointsDetailsBean) baseResponse.getResult()).getList() == null) ? null : ((PointsDetailsBean) baseResponse.getResult()).getList();
        ShareInvitePointsDetailsActivity pointsDetailsActivity = (ShareInvitePointsDetailsActivity) view;
        pointsDetailsActivity.getClass();
        ArrayList arr = new ArrayList();
        if (list != null) {
            ((RefreshListTitleBinding) pointsDetailsActivity.binding).refreshLayout.setEnableLoadMore(list.getLast_page() > pointsDetailsActivity.page);
            if (!StringUtil2.isListEmpty(list.getData())) {
                arr.addAll(list.getData());
            }
        }
        AdapterUpdates.updateItems(pointsDetailsActivity.adapter, pointsDetailsActivity.dataList, arr, pointsDetailsActivity.page);
        pointsDetailsActivity.updateListState();
    }

    private void onDetailsError(Throwable th) {
        PointsDetailsView view = (PointsDetailsView) this.presenter.view;
        String msg = th != null ? th.getMessage() : "";
        ShareInvitePointsDetailsActivity pointsDetailsActivity = (ShareInvitePointsDetailsActivity) view;
        pointsDetailsActivity.getClass();
        ToastUtils.showToast(msg);
        // Rolls the page back by one but not below 1, so 2 becomes 1 and 1 stays 1.
        if (pointsDetailsActivity.page > 1) {
            pointsDetailsActivity.page--;
        }
        pointsDetailsActivity.updateListState();
    }
}
