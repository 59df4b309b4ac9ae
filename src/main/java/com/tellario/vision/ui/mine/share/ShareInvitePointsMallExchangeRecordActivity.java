/*
 * Shows a paged list of points-mall exchange records. initView sets the margins, shows a progress
 * indicator, sets the title and adapter, and starts the first load. loadData fetches the current
 * page of orders off the main thread and hands each result or error to presenter consumers on the
 * main thread. refreshEmptyState switches between the list and the footer's empty view and ends
 * refresh, load-more and the progress indicator. The adapter and refreshEmptyState share the same
 * items list.
 */
package com.tellario.vision.ui.mine.share;

import mvp.BasePresenter;

import reactive.Flowable;
import reactive.Observable;
import reactive.Scheduler;

import rx.android.scheduler.HandlerScheduler;
import rx.android.scheduler.SchedulerHolder;

import android.content.res.Configuration;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.constraintlayout.core.motion.key.ServiceFactory;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewbinding.ViewBinding;

import com.example.core.base.BaseActivity;
import com.example.core.network.bean.BaseResponse;
import com.example.core.network.bean.ListPageDataBean;
import com.tellario.vision.R;
import com.tellario.vision.databean.PointsMallOrderBean;

import app.share.ExchangeRecordListener;
import app.share.ParamMap;

import adapter.ExchangeRecordAdapter;

import java.util.AbstractMap;
import java.util.ArrayList;

import contract.ExchangeRecordView;

import app.share.invite.ExchangeRecordConsumer;
import app.share.invite.ExchangeRecordPresenter;

import plugins.RxPlugins;

import app.util.StringUtil2;

import helpers.ObjectHelper;

import operators.ObservableObserveOn;
import operators.ObservableMap;

import observers.CallbackObserver;

import app.article.dialog.DelegatingCallback;

import progress.ProgressHelper;

import api.ApiService;

import app.ui.binding.RefreshListTitleBinding;

/**
 * 分享邀请积分兑换记录页面
 */
public class ShareInvitePointsMallExchangeRecordActivity extends BaseActivity<ExchangeRecordPresenter, RefreshListTitleBinding> implements ExchangeRecordView {

    /** 列表适配器 */
    public ExchangeRecordAdapter adapter;

    /** 列表数据源 */
    public final ArrayList items = new ArrayList<>();

    /** 页码 */
    public int page = 1;

    /**
     * loadData casts this.presenter to ExchangeRecordPresenter, so this must keep returning that
     * type.
     */
    @Override
    public final BasePresenter createPresenter() {
        return new ExchangeRecordPresenter();
    }

    /**
     * Uses the binding's own inflate, which throws if a required child view is missing.
     */
    @Override
    public final ViewBinding createBinding() {
        return RefreshListTitleBinding.inflate(getLayoutInflater());
    }

    @Override
    public final void initView() {
        // Margins are set before the list is configured and follow the orientation at creation
        // time.
        this.applyOrientationMargins(getResources().getConfiguration());
        // The indicator stays visible until refreshEmptyState dismisses it.
        ProgressHelper.show(this);

        // 设置标题栏
        ((RefreshListTitleBinding) this.binding).titleBar.setTitle("兑换记录");
        ((RefreshListTitleBinding) this.binding).titleBar.setTitleBarBackgroundColor(Color.TRANSPARENT);

        // 初始化列表控件，构建适配器
        ((RefreshListTitleBinding) this.binding).list.setLayoutManager(new LinearLayoutManager(this));
        // The adapter renders the shared items list, the same one refreshEmptyState checks.
        ExchangeRecordAdapter recordAdapter = new ExchangeRecordAdapter(R.layout.item_exchange_record, this.items, 0);
        recordAdapter.context = this;
        this.adapter = recordAdapter;
        ((RefreshListTitleBinding) this.binding).list.setAdapter(recordAdapter);
        // Only clicks on the R.id.action_button child of each row reach the listener registered
        // below.
        this.adapter.addChildClickViewIds(R.id.action_button);

        // 注册列表项按钮点击事件
        this.adapter.itemChildClickListener = new ExchangeRecordListener(this);

        // 注册刷新监听器，触发上拉/下拉加载
        ((RefreshListTitleBinding) this.binding).refreshLayout.setOnRefreshListener(new ExchangeRecordListener(this));
        ((RefreshListTitleBinding) this.binding).refreshLayout.setOnLoadMoreListener(new ExchangeRecordListener(this));

        // 拉取兑换记录列表数据
        this.loadData();

        // 注册返回按钮事件
        ((RefreshListTitleBinding) this.binding).titleBar.setLeftViewListener(new ExchangeRecordListener(this));
    }

    /**
     * 拉取兑换记录列表数据
     */
    public final void loadData() {
        // The presenter's context builds the API service, and its view is wrapped below, so the
        // presenter must be attached before this runs.
        ExchangeRecordPresenter recordPresenter = (ExchangeRecordPresenter) this.presenter;
        AbstractMap params = new ParamMap();
        // The current page is the only request parameter; it starts at 1 and is not changed here.
        params.put("page", this.page);
        Observable<BaseResponse<ListPageDataBean<PointsMallOrderBean>>> request =
                ((ApiService) ServiceFactory.create(recordPresenter.context)).getPointsMallOrders(params);
        Object view = recordPresenter.view;
        Scheduler ioScheduler = RxPlugins.ioScheduler;
        // Runs the order request on the IO scheduler after a null check on the scheduler.
        ObservableMap subscribed = ObjectHelper.requireAndSubscribeOn(ioScheduler, "scheduler is null", request, ioScheduler);
        HandlerScheduler mainThread = SchedulerHolder.mainThread;
        if (mainThread == null) {
            throw new NullPointerException("scheduler == null");
        }
        int bufferSize = Flowable.bufferSize;
        if (bufferSize <= 0) {
            throw new IllegalArgumentException(ObjectHelper.withValue(bufferSize, "bufferSize > 0 required but it was "));
        }
        // Results are delivered on the main thread, after checks that the scheduler is set and the
        // buffer size is positive.
        ObservableObserveOn observed = new ObservableObserveOn(subscribed, mainThread, bufferSize);
        DelegatingCallback callback = new DelegatingCallback(view, 4);
        Observable mapped = new ObservableMap(observed, callback, 0);
        // Mode 0 handles each emitted response and mode 1 handles an error, both through the
        // presenter.
        ExchangeRecordConsumer onNext = new ExchangeRecordConsumer(recordPresenter, 0);
        ExchangeRecordConsumer onError = new ExchangeRecordConsumer(recordPresenter, 1);
        CallbackObserver observer = new CallbackObserver(onNext, onError);
        mapped.subscribe(observer);
        // The presenter holds the observer as a disposable once the subscription is made.
        recordPresenter.addDisposable(observer);
    }

    /**
     * 刷新空页状态
     */
    public final void refreshEmptyState() {
        // A non-empty items list shows the list and hides the footer's actionButton view; an empty
        // list does the reverse. Refresh, load-more and the progress indicator are always ended
        // afterwards.
        if (!StringUtil2.isListEmpty(this.items)) {
            ((RefreshListTitleBinding) this.binding).list.setVisibility(View.VISIBLE);
            ((RelativeLayout) ((RefreshListTitleBinding) this.binding).footerBinding.actionButton).setVisibility(View.GONE);
        } else {
            ((RefreshListTitleBinding) this.binding).list.setVisibility(View.GONE);
            ((RelativeLayout) ((RefreshListTitleBinding) this.binding).footerBinding.actionButton).setVisibility(View.VISIBLE);
        }
        ((RefreshListTitleBinding) this.binding).refreshLayout.finishRefresh();
        ((RefreshListTitleBinding) this.binding).refreshLayout.finishLoadMore();
        ProgressHelper.dismiss();
    }

    /**
     * 更新列表的外边距(横竖屏适配)
     */
    public final void applyOrientationMargins(Configuration configuration) {
        // Portrait keeps a zero horizontal margin, so rotating back from landscape clears the x150
        // margin set earlier.
        int horizontalMargin = 0x00;
        if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            horizontalMargin = this.getResources().getDimensionPixelSize(R.dimen.x150);
        }
        // The cast requires the list's parent to supply margin-capable layout params. Writing them
        // back with setLayoutParams makes the new margins take effect.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) ((RefreshListTitleBinding) this.binding).list.getLayoutParams();
        layoutParams.leftMargin = horizontalMargin;
        layoutParams.rightMargin = horizontalMargin;
        ((RefreshListTitleBinding) this.binding).list.setLayoutParams(layoutParams);
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        // Reapplies the margins for the new orientation after the superclass has handled the
        // change.
        super.onConfigurationChanged(newConfig);
        this.applyOrientationMargins(newConfig);
    }
}
