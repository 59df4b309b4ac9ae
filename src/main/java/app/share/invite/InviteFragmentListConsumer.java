/*
 * Puts one page of invite items into ShapeInviteImageTextFragment, or reports the failure, with
 * the branch picked by the kind fixed at construction. On success it copies the page's data into a
 * new list and passes it, with the fragment's items and page, to AdapterUpdates. It then shows
 * either the recycler view or the empty layout, depending on the fragment's items. Both branches
 * stop the refresh and load-more indicators and dismiss the progress dialog, so either one ends a
 * pull or a page load.
 */
package app.share.invite;

import android.widget.RelativeLayout;

import com.example.core.network.bean.BaseResponse;
import com.example.core.network.bean.ListPageDataBean;
import com.tellario.vision.ui.mine.share.fragment.ShapeInviteImageTextFragment;

import java.util.ArrayList;

import app.share2.AdapterUpdates;
import contract.InviteFragmentView;
import app.ui.binding.RefreshListBinding;
import functions.ResponseConsumer;
import progress.ProgressHelper;
import app.util.StringUtil2;

public final class InviteFragmentListConsumer implements ResponseConsumer {
    public final int kind;
    public final InviteFragmentPresenter presenter;

    public InviteFragmentListConsumer(InviteFragmentPresenter inviteFragmentPresenter, int i) {
        this.kind = i;
        this.presenter = inviteFragmentPresenter;
    }

    @Override
    public final void accept(Object obj) {
        // kind 0 handles the list response, any other kind handles its error
        switch (this.kind) {
            case 0:
                BaseResponse baseResponse = (BaseResponse) obj;
                InviteFragmentView inviteFragmentView = (InviteFragmentView) this.presenter.view;
                ListPageDataBean listPageDataBean = baseResponse != null ? (ListPageDataBean) baseResponse.getResult() : null;
                ShapeInviteImageTextFragment shapeInviteImageTextFragment = (ShapeInviteImageTextFragment) inviteFragmentView;
                // dataList refers to the fragment's own list, not a copy, so the emptiness check
                // below sees it after AdapterUpdates has run.
                ArrayList dataList = shapeInviteImageTextFragment.items;
                ArrayList list = new ArrayList<>();
                if (listPageDataBean != null) {
                    ((RefreshListBinding) shapeInviteImageTextFragment.binding).refreshLayout.setEnableLoadMore(listPageDataBean.getLast_page() > shapeInviteImageTextFragment.page);
                    if (!StringUtil2.isListEmpty(listPageDataBean.getData())) {
                        list.addAll(listPageDataBean.getData());
                    }
                }
                AdapterUpdates.updateItems(shapeInviteImageTextFragment.adapter, dataList, list, shapeInviteImageTextFragment.page);
                // 0 and 8 are View.VISIBLE and View.GONE. The choice depends on the fragment's
                // items after the update, not on this page alone.
                if (!StringUtil2.isListEmpty(dataList)) {
                    ((RefreshListBinding) shapeInviteImageTextFragment.binding).recyclerView.setVisibility(0);
                    ((RelativeLayout) ((RefreshListBinding) shapeInviteImageTextFragment.binding).emptyLayout.root).setVisibility(8);
                } else {
                    ((RefreshListBinding) shapeInviteImageTextFragment.binding).recyclerView.setVisibility(8);
                    ((RelativeLayout) ((RefreshListBinding) shapeInviteImageTextFragment.binding).emptyLayout.root).setVisibility(0);
                }
                ((RefreshListBinding) shapeInviteImageTextFragment.binding).refreshLayout.finishRefresh();
                ((RefreshListBinding) shapeInviteImageTextFragment.binding).refreshLayout.finishLoadMore();
                ProgressHelper.dismiss();
                return;
            default:
                Throwable th = (Throwable) obj;
                InviteFragmentView inviteFragmentView2 = (InviteFragmentView) this.presenter.view;
                String message = th != null ? th.getMessage() : "";
                ShapeInviteImageTextFragment shapeInviteImageTextFragment2 = (ShapeInviteImageTextFragment) inviteFragmentView2;
                ProgressHelper.dismiss();
                ((RefreshListBinding) shapeInviteImageTextFragment2.binding).refreshLayout.finishRefresh();
                ((RefreshListBinding) shapeInviteImageTextFragment2.binding).refreshLayout.finishLoadMore();
                // Steps the page back, floored at 1: page 3 becomes 2, and page 1 stays 1.
                if (shapeInviteImageTextFragment2.page > 1) {
                    shapeInviteImageTextFragment2.page--;
                }
                // The error text is shown through the fragment's showToast, after the indicators
                // have been stopped and the page adjusted.
                shapeInviteImageTextFragment2.showToast(message);
                return;
        }
    }
}
