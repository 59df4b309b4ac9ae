/*
 * Shows the user's play history as a paged list with pull-to-refresh and load-more.
 * requestHistories sends page and a fixed page_size of 20 to LookHistoryRequester, and the results
 * come back through the ListLoadListener callbacks. onLoadSuccess passes the new rows and the
 * current page to AdapterUpdates.updateItems, which applies them to the shared items list. Both
 * the success and error paths end in updateEmptyState, which switches between the list and the
 * placeholder and stops the refresh and load-more indicators. PlayHistoriesListener instances
 * bound to this fragment serve the adapter, refresh and load-more events.
 */
package com.tellario.vision.ui.mine.share.fragment;

import app.ui.adapter.MixedItemAdapter;

import loading.ListLoadListener;

import app.article.reading.LookHistoryRequester;

import mvp.BasePresenter;

import app.util.StringUtil2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewbinding.ViewBinding;

import com.example.core.base.BaseFragment;
import com.example.core.network.bean.ListPageDataBean;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tellario.vision.R;

import app.share.ParamMap;

import java.util.ArrayList;

import app.ui.binding.RefreshListBinding;

import app.ui.listener.PlayHistoriesListener;

import progress.ProgressHelper;

import app.share2.AdapterUpdates;

/**
 * 播放历史
 */

public class ShareArticlePlayHistoriesFragment extends BaseFragment<LookHistoryRequester, RefreshListBinding> implements ListLoadListener {

    public MixedItemAdapter adapter;
    /**
     * The same list instance backs the adapter, so updateItems changes what the list shows.
     */
    public final ArrayList<Object> items = new ArrayList<>();
    /**
     * Page numbers start at 1; the value is sent with each request and passed to updateItems.
     */
    public int page = 1;

    @Override
    public final ViewBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return RefreshListBinding.inflate(inflater, container);
    }

    @Override
    public final BasePresenter createPresenter() {
        return new LookHistoryRequester();
    }

    @Override
    public final void initView() {
        binding.recyclerList.setLayoutManager(new LinearLayoutManager(context));
        // With no item animator, list changes are applied without animation.
        binding.recyclerList.setItemAnimator(null);
        MixedItemAdapter historyAdapter = new MixedItemAdapter(R.layout.item_work_history, items, 2);
        historyAdapter.context = context;
        adapter = historyAdapter;
        binding.recyclerList.setAdapter(historyAdapter);
        // 2131297631 is a view id (play_histories_empty), not a layout: the empty block is
        // inflated and given that id.
        View emptyView = getLayoutInflater().inflate(R.layout.include_empty, binding.recyclerList, false);
        emptyView.setId(2131297631);
        emptyView.setVisibility(View.VISIBLE);
        adapter.setEmptyView(emptyView);
        // Three separate PlayHistoriesListener instances are created, each bound to this fragment:
        // one for adapter events, one for refresh and one for load-more.
        adapter.playHistoriesListener = new PlayHistoriesListener(this);
        SmartRefreshLayout refreshLayout = binding.refreshLayout;
        refreshLayout.setOnRefreshListener(new PlayHistoriesListener(this));
        refreshLayout.setOnLoadMoreListener(new PlayHistoriesListener(this));
    }

    @Override
    public final void onLazyLoad() {
        // The loading indicator is shown only on the first lazy load; requestHistories itself does
        // not show one.
        showLoading();
        requestHistories();
    }

    //播放历史
    public final void requestHistories() {
        ParamMap paramMap = new ParamMap();
        paramMap.put("page",page);
        // With the page size fixed at 20, page 2 covers rows 21 to 40.
        paramMap.put("page_size",20);
        presenter.requestHistory(paramMap);
    }

    @Override
    public final void onRequestStart(String api) {

    }

    @Override
    public final void onLoadSuccess(ListPageDataBean data) {
        // temp starts empty, so null data or an empty page still sends an empty list to
        // updateItems.
        ArrayList<Object> temp = new ArrayList<>();
        if (null != data) {
            // Load more stays enabled while pages remain: last_page 3 at page 1 enables it, and at
            // page 3 it is disabled.
            binding.refreshLayout.setEnableLoadMore(data.getLast_page() > page);
            if (!StringUtil2.isListEmpty(data.getData())){
                temp.addAll(data.getData());
            }
        }
        // Passing page tells updateItems which page these rows belong to.
        AdapterUpdates.updateItems(adapter,items,temp,page);
        updateEmptyState();
    }

    @Override
    public final void onLoadEmpty(String message) {

    }

    @Override
    public final void onLoadError(String errorMsg) {
        ProgressHelper.dismiss();
        showToast(errorMsg);
        // A failed request moves page back by one when it is above 1 (3 becomes 2, while 1 stays
        // 1), so the failed page is not counted as loaded.
        if (page > 1) {
            page--;
        }
        updateEmptyState();
    }

    public final void updateEmptyState() {
        // When items is empty, the list is hidden and the view bound as toolbar.cancelButton is
        // shown in its place.
        if (StringUtil2.isListEmpty(items)) {
            binding.recyclerList.setVisibility(View.GONE);
            ((RelativeLayout) binding.toolbar.cancelButton).setVisibility(View.VISIBLE);
        } else {
            binding.recyclerList.setVisibility(View.VISIBLE);
            ((RelativeLayout) binding.toolbar.cancelButton).setVisibility(View.GONE);
        }
        // Both indicators are stopped on every call, whichever action started the load, and the
        // progress dialog is then dismissed.
        binding.refreshLayout.finishRefresh();
        binding.refreshLayout.finishLoadMore();
        ProgressHelper.dismiss();
    }

}
