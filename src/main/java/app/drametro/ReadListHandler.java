/*
 * Handles presenter responses for the paged DrameTroListFragment, with the type code choosing the
 * branch. Type 0 applies one loaded page, type 1 reports a failed load and steps the page back,
 * type 2 handles a successful edit action by leaving edit mode and reloading from page 1, and the
 * default only shows the error. Every branch dismisses the progress dialog.
 */
package app.drametro;

import app.util.StringUtil2;
import progress.ProgressHelper;

import android.widget.RelativeLayout;

import com.example.core.base.BaseFragment;
import com.example.core.network.bean.BaseResponse;
import com.example.core.network.bean.ListPageDataBean;
import com.tellario.vision.ui.mine.read.fragment.DrameTroListFragment;

import java.util.ArrayList;

import app.ui.binding.RefreshListBinding;
import contract.ReadListView;
import app.share2.AdapterUpdates;
import functions.ResponseConsumer;

public final class ReadListHandler implements ResponseConsumer {
    public final int type;
    public final ReadListState owner;

    public ReadListHandler(ReadListState readListState, int i) {
        this.type = i;
        this.owner = readListState;
    }

    @Override // functions.ResponseConsumer
    public final void accept(Object obj) {
        switch (this.type) {
            case 0: {
                BaseResponse response = (BaseResponse) obj;
                ReadListView view = (ReadListView) this.owner.view;
                ListPageDataBean result = response != null ? (ListPageDataBean) response.getResult() : null;
                DrameTroListFragment fragment = (DrameTroListFragment) view;
                ArrayList dataList = fragment.dataList;
                ArrayList list = new ArrayList<>();
                if (result != null) {
                    ((RefreshListBinding) fragment.binding).refreshLayout.setEnableLoadMore(result.getLast_page() > fragment.page);
                    if (!StringUtil2.isEmpty(result.getData())) {
                        list.addAll(result.getData());
                        // A non-empty page takes the list out of edit mode and restores the edit
                        // icon.
                        if (fragment.editMode) {
                            fragment.editMode = false;
                            ((RefreshListBinding) fragment.binding).editIcon.setImageResource(2131231209);
                        }
                    }
                }
                // Share 1 feeds styleAdapter (the grid) and any other page feeds adapter (the
                // list), the one adapter the fragment made. Both share the same dataList.
                if (fragment.share == 1) {
                    AdapterUpdates.applyPage(fragment.styleAdapter, dataList, list, fragment.page);
                } else {
                    AdapterUpdates.applyPage(fragment.adapter, dataList, list, fragment.page);
                }
                // Visibility is decided from the fragment's dataList after applyPage, not from the
                // new page alone.
                if (!StringUtil2.isEmpty(dataList)) {
                    ((RefreshListBinding) fragment.binding).recyclerView.setVisibility(0);
                    ((RelativeLayout) ((RefreshListBinding) fragment.binding).emptyView.rootLayout).setVisibility(8);
                } else {
                    ((RefreshListBinding) fragment.binding).recyclerView.setVisibility(8);
                    ((RelativeLayout) ((RefreshListBinding) fragment.binding).emptyView.rootLayout).setVisibility(0);
                }
                ((RefreshListBinding) fragment.binding).refreshLayout.finishRefresh();
                ((RefreshListBinding) fragment.binding).refreshLayout.finishLoadMore();
                ProgressHelper.dismiss();
                return;
            }
            case 1: {
                Throwable throwable = (Throwable) obj;
                ReadListView view = (ReadListView) this.owner.view;
                String message = throwable != null ? throwable.getMessage() : "";
                DrameTroListFragment fragment = (DrameTroListFragment) view;
                ProgressHelper.dismiss();
                fragment.showToast(message);
                int page = fragment.page;
                // A failed load moves the page back by one: page 3 becomes 2, while page 1 stays
                // 1, so the page never drops below 1.
                if (page > 1) {
                    fragment.page = page - 1;
                }
                ((RefreshListBinding) fragment.binding).refreshLayout.finishRefresh();
                ((RefreshListBinding) fragment.binding).refreshLayout.finishLoadMore();
                return;
            }
            case 2: {
                BaseResponse response = (BaseResponse) obj;
                ReadListView view = (ReadListView) this.owner.view;
                String message = response != null ? response.getMsg() : null;
                DrameTroListFragment fragment = (DrameTroListFragment) view;
                ProgressHelper.dismiss();
                fragment.showToast(message);
                fragment.editMode = false;
                ((RefreshListBinding) fragment.binding).editIcon.setImageResource(2131231209);
                // Edit mode is switched off first, and the list is then reloaded from page 1.
                fragment.refreshEditState();
                fragment.page = 1;
                fragment.loadData();
                return;
            }
            default: {
                Throwable throwable = (Throwable) obj;
                ReadListView view = (ReadListView) this.owner.view;
                String message = throwable != null ? throwable.getMessage() : "";
                BaseFragment fragment = (DrameTroListFragment) view;
                ProgressHelper.dismiss();
                // Unlike case 1, this error path leaves the page number and the refresh indicators
                // unchanged.
                fragment.showToast(message);
                return;
            }
        }
    }
}
