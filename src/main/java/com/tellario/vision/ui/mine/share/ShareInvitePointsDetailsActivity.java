/*
 * Shows a paged list of points records under a title bar. initView sets up the title, the adapter
 * over dataList and PointsDetailsListener instances for refresh, load-more and back. It then sends
 * the first request. requestPointsDetails sends the current page to the API, runs the call on a
 * background scheduler, delivers on the main thread, maps the response, and hands results to two
 * PointsDetailsConsumer variants. updateListState switches between the list and the footer's
 * action button, and ends the refresh, load-more and progress indicators.
 */
package com.tellario.vision.ui.mine.share;

import app.share.PointsDetailsListener;
import app.share.invite.PointsDetailsConsumer;
import app.share.invite.PointsDetailsPresenter;
import app.ui.adapter.BindingItemAdapter;
import app.ui.binding.RefreshListTitleBinding;
import app.util.StringUtil2;

import android.content.res.Configuration;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewbinding.ViewBinding;

import com.example.core.base.BaseActivity;
import com.example.core.network.bean.BaseResponse;
import com.tellario.vision.R;
import com.tellario.vision.databean.PointsDetailsBean;
import com.tellario.vision.ui.article.fragment.ParamsMap;

import java.util.AbstractMap;
import java.util.ArrayList;

import api.ApiService;

import contract.PointsDetailsView;

import mapper.ResponseMapper;

import mvp.BasePresenter;

import schedulers.RxPlugins;

import rx.Observable;
import rx.Flowable;
import rx.Scheduler;

import rx.android.scheduler.SchedulerHolder;
import rx.android.scheduler.HandlerScheduler;

import helper.ObjectHelper;

import operator.ObservableMap;
import operator.ObservableObserveOn;

import observer.CallbackObserver;

import progress.ProgressHelper;

public class ShareInvitePointsDetailsActivity extends BaseActivity<PointsDetailsPresenter, RefreshListTitleBinding> implements PointsDetailsView {

    /**
     * Sent as the "page" parameter and read at request time, so any change must happen before
     * requestPointsDetails is called.
     */
    public int page = 1;
    /**
     * Owned by the activity and given by reference to the adapter, so updates must change this
     * same list, not replace it.
     */
    public final ArrayList dataList = new ArrayList<>();
    public BindingItemAdapter adapter;

    @Override
    public final BasePresenter createPresenter() {
        return new PointsDetailsPresenter();
    }

    @Override
    public final ViewBinding createBinding() {
        return RefreshListTitleBinding.inflate(getLayoutInflater());
    }

    @Override
    public final void initView() {
        applyOrientationMargins(getResources().getConfiguration());
        // The progress indicator stays up until updateListState hides it.
        ProgressHelper.show(this);
        binding.titleBar.setTitle("积分详情");
        binding.titleBar.setTopTitleGround(R.drawable.default_painting);
        binding.refreshLayout.setBackgroundColor(Color.WHITE);

        binding.list.setLayoutManager(new LinearLayoutManager(activity));
        // The adapter shows dataList with the item_points_details layout for each row.
        adapter = new BindingItemAdapter(R.layout.item_points_details, dataList, 8);
        binding.list.setAdapter(adapter);
        binding.refreshLayout.setOnRefreshListener(new PointsDetailsListener(this));
        binding.refreshLayout.setOnLoadMoreListener(new PointsDetailsListener(this));
        requestPointsDetails();

        binding.titleBar.setLeftViewListener(new PointsDetailsListener(this));
    }

    public final void requestPointsDetails() {
        PointsDetailsPresenter detailsPresenter = presenter;
        AbstractMap map = new ParamsMap();
        map.put("page", page);
        Observable<BaseResponse<PointsDetailsBean>> request = ((ApiService) androidx.constraintlayout.core.motion.key.b_2
                .h(detailsPresenter.apiClass)).pointsDetails(map);
        // The presenter's view is captured here and passed to ResponseMapper as its context.
        Object view = detailsPresenter.view;
        // Subscribe on the background scheduler, observe on the main thread, then map the response
        Scheduler backgroundScheduler = RxPlugins.backgroundScheduler;
        // The network call runs on the background scheduler, with the error text used if that
        // scheduler is null.
        ObservableMap subscribed = ObjectHelper.subscribeOn(backgroundScheduler, "scheduler is null", request, backgroundScheduler);
        HandlerScheduler mainThread = SchedulerHolder.mainThread;
        // Both guards fail fast at build time rather than when the response arrives.
        if (mainThread == null) {
            throw new NullPointerException("scheduler == null");
        }
        int bufferSize = Flowable.bufferSize;
        if (bufferSize <= 0) {
            throw new IllegalArgumentException(ObjectHelper.concat(bufferSize, "bufferSize > 0 required but it was "));
        }
        // Results are delivered on the main thread, so the consumers can update views.
        ObservableObserveOn observeOn = new ObservableObserveOn(subscribed, mainThread, bufferSize);
        ResponseMapper mapper = new ResponseMapper(view, 4);
        Observable mapped = new ObservableMap(observeOn, mapper, 0);
        PointsDetailsConsumer onSuccess = new PointsDetailsConsumer(detailsPresenter, 0);
        // Variants 0 and 1 are the observer's two callbacks, built around the same presenter.
        PointsDetailsConsumer onError = new PointsDetailsConsumer(detailsPresenter, 1);
        CallbackObserver observer = new CallbackObserver(onSuccess, onError);
        mapped.subscribe(observer);
        // Registering the observer with the presenter lets its subscription be disposed together
        // with the presenter's others.
        detailsPresenter.addDisposable(observer);
    }

    public final void updateListState() {
        // With an empty list the list is gone and the footer's action button shows in its place.
        // Either way both refresh states end and the progress indicator is hidden.
        if (!StringUtil2.isListEmpty(dataList)) {
            binding.list.setVisibility(View.VISIBLE);
            ((RelativeLayout) binding.footerBinding.actionButton).setVisibility(View.GONE);
        } else {
            binding.list.setVisibility(View.GONE);
            ((RelativeLayout) binding.footerBinding.actionButton).setVisibility(View.VISIBLE);
        }
        binding.refreshLayout.finishRefresh();
        binding.refreshLayout.finishLoadMore();
        ProgressHelper.hide();
    }

    public final void applyOrientationMargins(android.content.res.Configuration config) {
        boolean isLandscape = config.orientation == android.content.res.Configuration.ORIENTATION_LANDSCAPE;
        // Landscape indents the list on both sides by the column width; portrait resets the
        // margins to 0.
        int margin = isLandscape ? getResources().getDimensionPixelSize(R.dimen.landscape_column_width) : 0;
        ViewGroup.MarginLayoutParams list = (ViewGroup.MarginLayoutParams) binding.list.getLayoutParams();
        list.leftMargin = margin;
        list.rightMargin = margin;
        binding.list.setLayoutParams(list);
    }

    @Override
    public final void onConfigurationChanged(android.content.res.Configuration config) {
        super.onConfigurationChanged(config);
        applyOrientationMargins(config);
    }
}
