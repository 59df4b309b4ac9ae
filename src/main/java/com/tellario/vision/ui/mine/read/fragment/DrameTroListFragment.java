/*
 * Shows one page-by-page list of ReadFollowBean items for a status and style, drawn by a grid
 * adapter when share is 1 and by a list adapter otherwise. newInstance stores the three values as
 * arguments, onAttach copies them into fields, and initView and loadData read those fields.
 * onLazyLoad starts the first request, and loadData sends the current page in the background and
 * hands the reply to the presenter's callbacks on the main thread. Refresh, load-more, row and
 * button handlers get this fragment. They drive it through page, editMode and refreshEditState. A
 * DrameTroEvent whose style matches resets the page and reloads.
 */
package com.tellario.vision.ui.mine.read.fragment;

import reactive.Stream;
import reactive.StreamConfig;
import reactive.StreamScheduler;

import looper.LooperScheduler;
import looper.MainThreadSchedulers;

import mine.DrameTroListListener;
import mine.DrameTroClickListener;
import mine.ParamMap;

import operators.ObserveOnStream;
import operators.WrappedStream;

import schedulers.BackgroundSchedulers;

import observers.CallbackObserver;

import app.follow.ReadFollowAdapter;
import drametro.ReadListCallback;
import android.view.View;
import app.drametro.ReadListState;
import app.ui.adapter.MixedItemAdapter;
import app.ui.binding.RefreshListBinding;
import mapper.ResponseMapper;

import contract.ReadListView;

import mvp.BasePresenter;

import helper.StreamHelper;

import api.ApiService;

import org.greenrobot.eventbus.Subscribe;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewbinding.ViewBinding;

import com.example.core.base.BaseFragment;
import com.example.core.network.bean.BaseResponse;
import com.example.core.network.bean.ListPageDataBean;
import com.tellario.vision.R;
import com.tellario.vision.databean.ReadFollowBean;
import com.tellario.vision.event.DrameTroEvent;

import java.util.AbstractMap;
import java.util.ArrayList;

import org.greenrobot.eventbus.ThreadMode;

public class DrameTroListFragment extends BaseFragment<ReadListState, RefreshListBinding> implements ReadListView {
    /**
     * Pages start at 1. A matching DrameTroEvent sets this back to 1 before reloading.
     */
    public int page = 1;
    public final ArrayList<ReadFollowBean> items = new ArrayList<>();
    public int status;
    public boolean loading = false;
    public boolean hasMore = false;
    public ReadFollowAdapter listAdapter;

    public int style;
    public int share = 0; // 1 分享, 0 其他
    public MixedItemAdapter gridAdapter;

    // Names the list handler uses: the same list, the adapter in use, and the edit state.
    public final ArrayList<ReadFollowBean> dataList = items;
    public ReadFollowAdapter adapter;
    public MixedItemAdapter styleAdapter;
    /** Edit (delete) mode as the list handler sets it; refreshEditState applies it. */
    public boolean editMode;

    /**
     * Keeping the values in the arguments Bundle, not only in fields, lets Android rebuild the
     * fragment with the same status, style and share.
     */
    public static DrameTroListFragment newInstance(int status, int style, int share) {
        DrameTroListFragment fragment = new DrameTroListFragment();
        Bundle args = new Bundle();
        args.putInt("status", status);
        args.putInt("style", style);
        args.putInt("share", share);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public final void onLazyLoad() {
        showLoading();
        loadData();
    }

    @Override
    public final BasePresenter createPresenter() {
        return new ReadListState();
    }

    @Override
    public final ViewBinding createBinding(LayoutInflater inflater, ViewGroup parent) {
        return RefreshListBinding.inflate(inflater, parent);
    }

    @Override
    public final void initView() {
        binding.recyclerList.setLayoutManager(new LinearLayoutManager(context));

        // Only one branch runs, so listAdapter and adapter stay null in share mode, and
        // gridAdapter and styleAdapter stay null otherwise. onEventBus depends on this and ignores
        // events in share mode.
        if (share == 1) {
            gridAdapter = new MixedItemAdapter(2131493167, items, 3);
            styleAdapter = gridAdapter;
            gridAdapter.context = context;
            binding.recyclerList.setAdapter(gridAdapter);
            gridAdapter.addChildClickViewIds(R.id.layout_container);
            gridAdapter.childClickListener = new DrameTroListListener(this);
        } else {
            listAdapter = new ReadFollowAdapter(context, items);
            adapter = listAdapter;
            binding.recyclerList.setAdapter(listAdapter);
            listAdapter.clickListener = new DrameTroListListener(this);
        }

        // Refresh and load-more each get their own handler instance, both bound to this fragment.
        binding.refreshLayout.setOnRefreshListener(new DrameTroListListener(this));
        binding.refreshLayout.setOnLoadMoreListener(new DrameTroListListener(this));
        // The number passed to DrameTroClickListener tells it which button was tapped: 0 for back,
        // 1 for cancel.
        binding.backIcon.setOnClickListener(new DrameTroClickListener(this, 0));
        binding.cancelButton.setOnClickListener(new DrameTroClickListener(this, 1));
    }

    /**
     * Applies editMode: in edit mode taps check items (see loading) and the delete bar shows; the
     * rows are redrawn either way.
     */
    public final void refreshEditState() {
        // The binding check lets this run before the view exists or after it is gone. Adapters
        // that were not built are skipped.
        loading = editMode;
        if (binding != null) {
            binding.contentLayout.setVisibility(editMode ? View.VISIBLE : View.GONE);
        }
        if (listAdapter != null) {
            listAdapter.notifyDataSetChanged();
        }
        if (gridAdapter != null) {
            gridAdapter.notifyDataSetChanged();
        }
    }

    // Requests the current page in the background and delivers the result on the main thread.
    public final void loadData() {
        ReadListState readListState = presenter;
        AbstractMap map = new ParamMap();
        map.put("status", status);
        map.put("page", page);
        map.put("page_size", 20);
        int style = this.style;
        // A style of -1 means the style filter is left off. The first tab of DrameTroTypeFragment
        // sends only status, page and page_size 20, while the style-0 tab sends style=0.
        if (style != -1) {
            map.put("style", style);
        }
        Stream<BaseResponse<ListPageDataBean<ReadFollowBean>>> request =
                ((ApiService) androidx.constraintlayout.core.motion.key.b_2.h(readListState.apiClient)).getDrameTroList(map);
        Object view = readListState.view;
        StreamScheduler io = BackgroundSchedulers.io;
        // The request is subscribed on the io scheduler, so the network call runs off the main
        // thread.
        WrappedStream subscribed = StreamHelper.subscribeOn(io, "scheduler is null", request, io);
        LooperScheduler main = MainThreadSchedulers.main;
        // Both checks throw before anything is subscribed, so a missing main scheduler or a
        // non-positive buffer size fails without sending a request.
        if (main == null) {
            throw new NullPointerException("scheduler == null");
        }
        int bufferSize = StreamConfig.bufferSize;
        if (bufferSize <= 0) {
            throw new IllegalArgumentException(StreamHelper.concat(bufferSize, "bufferSize > 0 required but it was "));
        }
        // Results are moved to the main thread here, so the callbacks below can touch views.
        ObserveOnStream observed = new ObserveOnStream(subscribed, main, bufferSize);
        ResponseMapper handler = new ResponseMapper(view, 4);
        Stream result = new WrappedStream(observed, handler, 0);
        // Callback 0 gets success and callback 1 gets errors, both on the presenter and not on
        // this fragment.
        ReadListCallback onSuccess = new ReadListCallback(readListState, 0);
        ReadListCallback onError = new ReadListCallback(readListState, 1);
        CallbackObserver observer = new CallbackObserver(onSuccess, onError);
        result.subscribe(observer);
        // Registering the observer with the presenter lets the presenter dispose of the request
        // along with its other work.
        readListState.addDisposable(observer);
    }

    @Override
    public final boolean isArticleListenFragment() {
        return true;
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Without arguments the fields keep their defaults of 0. Style 0 is not -1, so such a
        // fragment sends style=0 instead of leaving the filter off.
        if (getArguments() != null) {
            status = getArguments().getInt("status");
            style = getArguments().getInt("style");
            share = getArguments().getInt("share");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(DrameTroEvent event) {
        if (event == null || binding == null || listAdapter == null) return;

        // Type -1 is ignored, and only the tab whose style equals the event's reloads. An event
        // with style 1 reloads just the second tab of DrameTroTypeFragment.
        if (event.getType() != -1 && event.getStyle() == style) {
            page = 1;
            loadData();
        }
    }
}
