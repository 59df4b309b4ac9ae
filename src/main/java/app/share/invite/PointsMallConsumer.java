/*
 * Feeds the points mall screen with the paged goods result or its error. The constructor's case
 * number picks the handler: 0 expects a BaseResponse, and anything else a Throwable. Success shows
 * the user's points on the title action button, sets load-more from the goods list and hands the
 * rows to the adapter. Failure shows a toast and rolls back the page. Both paths end with
 * refreshEmptyState.
 */
package app.share.invite;

import app.ui.binding.RefreshTitleBinding;
import app.util.StringUtil2;
import app.share2.AdapterUpdates;
import toast.ToastUtils;

import com.example.core.network.bean.BaseResponse;
import com.tellario.vision.databean.PointsMallBean;
import com.tellario.vision.ui.mine.share.ShareInvitePointsMallActivity;

import java.util.ArrayList;

import contract.PointsMallView;
import app.callback.ResponseConsumer;

public final class PointsMallConsumer implements ResponseConsumer {
    public final int case_;

    public final PointsMallPresenter presenter;

    public PointsMallConsumer(PointsMallPresenter pointsMallPresenter, int i) {
        this.case_ = i;
        this.presenter = pointsMallPresenter;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.case_) {
            case 0:
                onMallLoaded((BaseResponse) obj);
                return;
            default:
                onMallError((Throwable) obj);
                return;
        }
    }

    private void onMallLoaded(BaseResponse baseResponse) {
        PointsMallView view = (PointsMallView) this.presenter.view;
        PointsMallBean pointsMallBean = baseResponse != null ? (PointsMallBean) baseResponse.getResult() : null;
        ShareInvitePointsMallActivity pointsMallActivity = (ShareInvitePointsMallActivity) view;
        pointsMallActivity.getClass();
        ArrayList arr = new ArrayList();
        if (pointsMallBean != null) {
            ((RefreshTitleBinding) pointsMallActivity.binding).actionButton.setText(String.valueOf(pointsMallBean.getMyPoints()));
            // A null goodsList leaves the load-more flag as it was and passes an empty list.
            // Otherwise last_page 3 with page 2 keeps load-more on, and page 3 turns it off.
            if (pointsMallBean.getGoodsList() != null) {
                ((RefreshTitleBinding) pointsMallActivity.binding).refreshLayout.setEnableLoadMore(pointsMallBean.getGoodsList().getLast_page() > pointsMallActivity.page);
                if (!StringUtil2.isListEmpty(pointsMallBean.getGoodsList().getData())) {
                    arr.addAll(pointsMallBean.getGoodsList().getData());
                }
            }
        }
        AdapterUpdates.updateItems(pointsMallActivity.adapter, pointsMallActivity.items, arr, pointsMallActivity.page);
        pointsMallActivity.refreshEmptyState();
    }

    private void onMallError(Throwable th) {
        PointsMallView view = (PointsMallView) this.presenter.view;
        String msg = th != null ? th.getMessage() : "";
        ShareInvitePointsMallActivity pointsMallActivity = (ShareInvitePointsMallActivity) view;
        pointsMallActivity.getClass();
        ToastUtils.showToast(msg);
        // The page counter goes back one on failure but never below 1, for example from 4 to 3.
        if (pointsMallActivity.page > 1) {
            pointsMallActivity.page--;
        }
        pointsMallActivity.refreshEmptyState();
    }
}
