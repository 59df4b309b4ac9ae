/*
 * Lists the user's collected word books page by page inside a pull-to-refresh layout. loadPage
 * sends the current page to getWordBookCollectList and passes the io-to-main-thread result to
 * WordClassifyCollectHandler with flags 0 and 1. onLazyLoad shows loading before the first page is
 * requested, and a WordBookCollectEvent resets the page to 1 and reloads. collectItems backs the
 * MixedItemAdapter, WordCollectListener instances handle item, refresh and load-more callbacks,
 * and updateEmptyState settles the list, the empty view and both refresh indicators.
 */
package com.tellario.vision.ui.word.fragment;

import W4.Flowable;
import W4.Observable;
import W4.Scheduler;

import X4.AndroidSchedulers;
import X4.HandlerScheduler;

import app.ui.adapter.MixedItemAdapter;

import B3.ResponseTransform;

import C4.ObjectHelper;

import progress.ProgressHelper;

import app.util.StringUtil2;

import mvp.BasePresenter;

import android.content.Context;
import android.content.res.Configuration;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewbinding.ViewBinding;

import com.example.core.base.BaseFragment;
import com.example.core.network.bean.BaseResponse;
import com.example.core.network.bean.ListPageDataBean;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tellario.vision.databean.WordBookCollectBean;
import com.tellario.vision.event.WordBookCollectEvent;

import app.share.ParamMap;

import g5.ObservableObserveOn;

import java.util.AbstractMap;
import java.util.ArrayList;

import l5.Schedulers;

import org.greenrobot.eventbus.ThreadMode;

import app.word.listener.WordCollectListener;

import contract.WordClassifyCollectView;

import app.word.WordClassifyCollectHandler;
import app.word.WordClassifyCollectHolder;

import org.greenrobot.eventbus.Subscribe;

import app.ui.binding.RefreshListBinding;

import api.facade.ApiService;

public class WordClassifyCollectFragment extends BaseFragment<WordClassifyCollectHolder, RefreshListBinding> implements WordClassifyCollectView {

    public int type;
    /**
     * Pages start at 1; loadPage never changes this value, and the collect event resets it to 1.
     */
    public int page = 1;
    public final ArrayList<WordBookCollectBean> collectItems = new ArrayList<>();
    public MixedItemAdapter collectAdapter;


    @Override
    public final void onLazyLoad() {
        showLoading();
        // The first request uses whatever page currently holds, which is 1 on a fresh fragment.
        loadPage();
    }

    @Override
    public final BasePresenter createPresenter() {
        return new WordClassifyCollectHolder();
    }


    @Override
    public final void initView() {
        // Margins are set from the current orientation before the list is configured;
        // onConfigurationChanged updates them later.
        updateListMargins(getResources().getConfiguration());
        binding.recyclerList.setLayoutManager(new LinearLayoutManager(context));
        // collectAdapter is built over collectItems with a layout resource and flag 4, and its
        // context field is set by hand.
        collectAdapter = new MixedItemAdapter(2131493211, collectItems, 4);
        collectAdapter.context = context;
        binding.recyclerList.setAdapter(collectAdapter);
        // Four separate WordCollectListener instances, all bound to this fragment, serve the two
        // adapter callbacks, refresh and load more.
        collectAdapter.i = new WordCollectListener(this);
        collectAdapter.j = new WordCollectListener(this);
        SmartRefreshLayout refreshLayout = binding.refreshLayout;
        refreshLayout.setOnRefreshListener(new WordCollectListener(this));
        refreshLayout.setOnLoadMoreListener(new WordCollectListener(this));
    }

    public final void loadPage() {
        WordClassifyCollectHolder holder = presenter;
        AbstractMap map = new ParamMap();
        // page is sent as it stands; this method neither advances nor resets it.
        map.put("page", page);
        Observable<BaseResponse<ListPageDataBean<WordBookCollectBean>>> observable = ((ApiService) androidx.constraintlayout.core.motion.key.b_2.h(holder.model))
                .getWordBookCollectList(map);
        Object view = holder.view;
        // Request on the io scheduler, deliver results on the main thread.
        Scheduler io = Schedulers.b;
        g5.h_2 subscribed = ObjectHelper.subscribeOn(io, "scheduler is null", observable, io);
        HandlerScheduler mainThread = AndroidSchedulers.b;
        if (mainThread == null) {
            throw new NullPointerException("scheduler == null");
        }
        int bufferSize = Flowable.b;
        if (bufferSize <= 0) {
            throw new IllegalArgumentException(ObjectHelper.appendValue(bufferSize, "bufferSize > 0 required but it was "));
        }
        ObservableObserveOn observeOn = new ObservableObserveOn(subscribed, mainThread, bufferSize);
        ResponseTransform transform = new ResponseTransform(view, 4);
        Observable mapped = new g5.h_2(observeOn, transform, 0);
        // Flags 0 and 1 pick the two paths of the same handler class, named here as success and
        // error.
        WordClassifyCollectHandler onSuccess = new WordClassifyCollectHandler(holder, 0);
        WordClassifyCollectHandler onError = new WordClassifyCollectHandler(holder, 1);
        e5.c_2 observer = new e5.c_2(onSuccess, onError);
        mapped.b(observer);
        holder.addDisposable(observer);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWordBookCollectEvent(WordBookCollectEvent event) {
        // binding and collectAdapter are set only once the view exists and initView has run, so an
        // event arriving before that is ignored; otherwise the list reloads from page 1.
        if (binding != null && collectAdapter != null) {
            page = 1;
            loadPage();
        }
    }

    public final void updateEmptyState() {
        if (!StringUtil2.isListEmpty(collectItems)) {
            binding.recyclerList.setVisibility(View.VISIBLE);
            ((RelativeLayout) binding.emptyLayout.emptyLayout).setVisibility(View.GONE);
        } else {
            binding.recyclerList.setVisibility(View.GONE);
            ((RelativeLayout) binding.emptyLayout.emptyLayout).setVisibility(View.VISIBLE);
        }
        // Both the refresh and load-more indicators are finished whichever gesture started the
        // request, and the progress is dismissed in either branch.
        binding.refreshLayout.finishRefresh();
        binding.refreshLayout.finishLoadMore();
        ProgressHelper.dismiss();
    }

    public final void updateListMargins(final Configuration newConfig) {
        // The cast assumes the list's parent uses MarginLayoutParams; the params object is
        // modified in place.
        ViewGroup.MarginLayoutParams listParams = (ViewGroup.MarginLayoutParams) binding.recyclerList.getLayoutParams();
        final int margin;
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            margin = getResources().getDimensionPixelSize(2131165649);
        } else {
            margin = getResources().getDimensionPixelSize(2131165389);
        }
        // Only the side margins depend on orientation; the top margin uses a fixed dimension and
        // the bottom margin is always 0.
        listParams.setMargins(margin, getResources().getDimensionPixelSize(2131165334), margin, 0);
    }

    @Override
    public final boolean isArticleListenFragment() {
        return true;
    }

    @Override
    public final ViewBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return RefreshListBinding.inflate(inflater, container);
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        if (getArguments() != null) {
            type = getArguments().getInt("type");
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only the list margins depend on orientation, so they are the only thing recomputed here.
        updateListMargins(newConfig);
    }
}
