/*
 * Shows a paged list of play history, optionally limited by a "day" intent extra. initView sets up
 * the list, title bar and refresh listeners, then requests page 1 through the LookHistoryRequester
 * presenter, which answers through the view callbacks. onDataLoaded merges rows into historyList
 * and keeps load-more on while pages remain. Every load outcome except onError ends in
 * finishRefreshing, which swaps between the list and the empty layout and stops the refresh
 * indicators. A failed load steps the page back, and orientation changes reapply the list's side
 * padding.
 */
package com.tellario.vision.ui.article;

import app.article.reading.LookHistoryRequester;
import app.share2.AdapterUpdates;
import app.ui.adapter.PlayHistoryAdapter;
import app.ui.binding.RefreshListTitleBinding;
import app.util.StringUtil2;
import contract.ArticlePlayHistoriesView;
import progress.ProgressHelper;
import toast.ToastUtils;
import mvp.BasePresenter;
import mine.ParamMap;

import android.content.res.Configuration;
import android.graphics.Color;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewbinding.ViewBinding;

import com.example.core.base.BaseActivity;
import com.example.core.network.bean.ListPageDataBean;

import java.util.ArrayList;

public class ArticlePlayHistoriesActivity extends BaseActivity<LookHistoryRequester, RefreshListTitleBinding> 
        implements ArticlePlayHistoriesView {

    public static final int INITIAL_COUNT = 0;
    public PlayHistoryAdapter adapter;
    public final ArrayList historyList = new ArrayList<>();
    /**
     * 1-based page sent with each request; onRefreshRequested resets it to 1 and onLoadFailed
     * steps it back by one after a failed later page.
     */
    public int page = 1;
    public boolean isRefreshing = false;
    /**
     * Read from the intent in initView and sent as the day parameter only when not blank.
     */
    public String day = "";

    @Override
    public final BasePresenter createPresenter() {
        return new LookHistoryRequester();
    }

    @Override
    public final ViewBinding createBinding() {
        return RefreshListTitleBinding.inflate(getLayoutInflater());
    }

    @Override
    public final void initView() {
        day = getIntent().getStringExtra("day");

        adjustPadding(getResources().getConfiguration());

        ProgressHelper.show(this);

        binding.refreshLayout.setBackgroundColor(Color.WHITE);

        binding.titleBar.setTitle(getString(2131886676));

        // 设置RecyclerView布局和适配器
        binding.list.setLayoutManager(new LinearLayoutManager(this));
        binding.list.setItemAnimator(null);
        adapter = new PlayHistoryAdapter(this, historyList);
        binding.list.setAdapter(adapter);

        adapter.onItemClickListener = new ArticlePlayHistoriesListener(this);

        // 设置标题栏监听器
        binding.titleBar.setLeftViewListener(new ArticlePlayHistoriesListener(this));
        binding.titleBar.setRightViewListener(new ArticlePlayHistoriesListener(this));
        
        // 设置刷新监听器
        binding.refreshLayout.setOnRefreshListener(new ArticlePlayHistoriesListener(this));
        binding.refreshLayout.setOnLoadMoreListener(new ArticlePlayHistoriesListener(this));

        // refresh_list_title.xml is shared with lists that have no edit bar, so it starts hidden.
        ((View) binding.actionButton.getParent()).setVisibility(View.VISIBLE);
        binding.icon.setOnClickListener(new ArticlePlayHistoriesClickListener(this, 0));
        binding.actionButton.setOnClickListener(new ArticlePlayHistoriesClickListener(this, 1));

        // The first request goes out only after the adapter and listeners exist, since its result
        // fills historyList and drives the refresh layout.
        requestData();
    }

    /**
     * 请求数据
     */
    public final void requestData() {
        LookHistoryRequester lookHistoryRequester = presenter;
        ParamMap paramMap = new ParamMap();
        paramMap.put("page", page);
        // Page size is fixed at 20 rows per request.
        paramMap.put("page_size", 20);
        if (!StringUtil2.isBlank(day)) {
            paramMap.put("day", day);
        }
        lookHistoryRequester.requestHistory(paramMap);
    }

    /**
     * Runs after the outcomes handled by onDataLoaded and onLoadFailed: an empty historyList hides
     * the list and shows the footer's empty layout, otherwise the reverse, and both refresh and
     * load-more animations are stopped.
     */
    public final void finishRefreshing() {
        if (!StringUtil2.isListEmpty(historyList)) {
            binding.list.setVisibility(View.VISIBLE);
            ((RelativeLayout) binding.footerBinding.emptyLayout).setVisibility(View.GONE);
        } else {
            binding.list.setVisibility(View.GONE);
            ((RelativeLayout) binding.footerBinding.emptyLayout).setVisibility(View.VISIBLE);
        }

        binding.refreshLayout.finishRefresh();
        binding.refreshLayout.finishLoadMore();

        ProgressHelper.hide();
    }

    public final void adjustPadding(Configuration newConfig) {
        int paddingInPixels = 0;
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // 横屏时设置左右边距
            paddingInPixels = getResources().getDimensionPixelSize(2131165613);
        }

        // 设置RecyclerView的左右padding
        if (binding.list.getPaddingLeft() == paddingInPixels &&
                binding.list.getPaddingRight() == paddingInPixels) {
            return;
        }
        
        binding.list.setPadding(paddingInPixels, binding.list.getPaddingTop(),
                paddingInPixels, binding.list.getPaddingBottom());
    }

    @Override
    public final void onRefreshRequested(String message) {
        ProgressHelper.hide();
        // Restarts from the first page and shows the given message after the request is sent.
        page = 1;
        requestData();

        ToastUtils.showToast(message);
    }

    @Override
    public final void onLoadFailed(String message) {
        ProgressHelper.hide();
        ToastUtils.showToast(message);

        // Undoes the page step of a failed load, e.g. a failed page 3 leaves page at 2; page 1
        // stays at 1.
        if (page > 1) {
            page--;
        }

        finishRefreshing();
    }

    @Override
    public final void onError(String message) {
        // Unlike onLoadFailed, this only hides progress and shows the message; finishRefreshing is
        // not called and page is not changed.
        ProgressHelper.hide();
        ToastUtils.showToast(message);
    }

    @Override
    public final void onDataLoaded(ListPageDataBean listPageData) {
        if (listPageData != null) {
            // Load-more stays on only while pages remain, e.g. last_page 3 with page 2 keeps it
            // on, while page 3 turns it off.
            binding.refreshLayout.setEnableLoadMore(listPageData.getLast_page() > page);

            AdapterUpdates.updateItems(adapter, historyList, listPageData.getData(), page);
        }

        // Runs even for a null result, so the indicators stop and the empty layout shows when
        // nothing has loaded.
        finishRefreshing();
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        adjustPadding(newConfig);
    }
}
