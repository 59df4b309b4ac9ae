/*
 * Shows a paged points-mall list with three clickable entry sections. createBinding looks up each
 * required child view and fails fast if one is missing. initView lays out for the current
 * orientation, shows a progress indicator, builds the adapter over the shared items list,
 * registers listeners and starts the first load. loadData requests the current page off the main
 * thread and hands the results to presenter consumers on the main thread. refreshEmptyState
 * switches between the list and the footer's empty view, ends any refresh or load-more, and hides
 * the progress indicator.
 */
package com.tellario.vision.ui.mine.share;

import app.ui.adapter.MixedItemAdapter2;

import app.spannable.SpannableRenderer;

import mvp.BasePresenter;

import reactive.Flowable;
import reactive.Observable;
import reactive.Scheduler;

import rx.android.scheduler.HandlerScheduler;
import rx.android.scheduler.SchedulerHolder;

import app.util.StringUtil2;

import android.content.res.Configuration;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.core.motion.key.ServiceFactory;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.core.base.BaseActivity;
import com.example.core.network.bean.BaseResponse;
import com.example.core.widget.view.MyTitleView;
import com.hjq.shape.view.ShapeTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tellario.vision.R;
import com.tellario.vision.databean.PointsMallBean;
import com.tellario.vision.ui.article.fragment.ParamsMap;

import app.share.PointsMallListener;
import app.share.PointsMallNavListener;

import java.util.AbstractMap;
import java.util.ArrayList;

import app.share.invite.PointsMallConsumer;
import app.share.invite.PointsMallPresenter;

import contract.PointsMallView;

import operators.ObservableObserveOn;
import operators.ObservableMap;

import observers.CallbackObserver;

import helpers.ObjectHelper;

import plugins.RxPlugins;

import app.article.dialog.DelegatingCallback;

import progress.ProgressHelper;

import api.ApiService;

import app.ui.binding.RefreshTitleBinding;

/**
 * 分享邀请积分兑换页面
 */
public class ShareInvitePointsMallActivity extends BaseActivity<PointsMallPresenter, RefreshTitleBinding> implements PointsMallView {

    public static final int DEFAULT_VALUE = 0x00;

    /** 列表适配器 */
    public MixedItemAdapter2 adapter;

    /** 列表数据源 */
    public final ArrayList items = new ArrayList<>();

    /** 当前页码 */
    public int page = 1;

    /**
     * loadData casts this.presenter to PointsMallPresenter, so the presenter returned here must
     * stay of that type.
     */
    @Override
    public final BasePresenter createPresenter() {
        return new PointsMallPresenter();
    }

    /**
     * Inflates the layout with no parent, then looks up the required children in a fixed order,
     * each lookup nested inside the previous one's success. The first missing child ends the chain
     * and falls through to the exception below.
     */
    @Override
    public final ViewBinding createBinding() {
        View rootView = getLayoutInflater().inflate(2131493160, null, false);
        // 记录当前查找的控件 ID，缺失时用于异常信息
        int missingId = 2131296988;
        View footerView = ViewBindings.findChildViewById(rootView, 2131296988);
        if (footerView != null) {
            // The footer child is wrapped in its own nested binding; refreshEmptyState later
            // reaches its actionButton.
            SpannableRenderer footerBinding = SpannableRenderer.bind(footerView);
            missingId = 2131297415;
            RecyclerView list = ViewBindings.findChildViewById(rootView, 2131297415);
            if (list != null) {
                missingId = 2131297420;
                SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, 2131297420);
                if (refreshLayout != null) {
                    missingId = 2131297635;
                    LinearLayout sectionOne = ViewBindings.findChildViewById(rootView, 2131297635);
                    if (sectionOne != null) {
                        missingId = 2131297636;
                        LinearLayout sectionTwo = ViewBindings.findChildViewById(rootView, 2131297636);
                        if (sectionTwo != null) {
                            missingId = 2131297637;
                            View dividerOne = ViewBindings.findChildViewById(rootView, 2131297637);
                            if (dividerOne != null) {
                                missingId = 2131297638;
                                LinearLayout sectionThree = ViewBindings.findChildViewById(rootView, 2131297638);
                                if (sectionThree != null) {
                                    missingId = 2131297639;
                                    View dividerTwo = ViewBindings.findChildViewById(rootView, 2131297639);
                                    if (dividerTwo != null) {
                                        missingId = 2131297640;
                                        LinearLayout sectionFour = ViewBindings.findChildViewById(rootView, 2131297640);
                                        if (sectionFour != null) {
                                            missingId = 2131297641;
                                            AppCompatImageView arrowIcon = ViewBindings.findChildViewById(rootView, 2131297641);
                                            if (arrowIcon != null) {
                                                missingId = 2131297642;
                                                ShapeTextView labelView = ViewBindings.findChildViewById(rootView, 2131297642);
                                                if (labelView != null) {
                                                    missingId = 2131297850;
                                                    MyTitleView titleBar = ViewBindings.findChildViewById(rootView, 2131297850);
                                                    if (titleBar != null) {
                                                        // The root is cast to FrameLayout, so a layout whose
                                                        // root is any other type fails here with
                                                        // ClassCastException.
                                                        return new RefreshTitleBinding((FrameLayout) rootView, footerBinding, list,
                                                                refreshLayout, sectionOne, sectionTwo, dividerOne, sectionThree,
                                                                dividerTwo, sectionFour, arrowIcon, labelView, titleBar);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // missingId is updated just before each lookup, so it holds the ID of the lookup that
        // failed. For example, if the list is found but the refresh layout is not, the loop stops
        // at the third lookup and its name goes into the message.
        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initView() {
        // This reads this.binding, so it relies on createBinding having already run. It is applied
        // before the list is set up so the first frame already has the right padding and arrow
        // icon.
        this.applyOrientationPadding(getResources().getConfiguration());
        // The indicator stays visible until refreshEmptyState dismisses it.
        ProgressHelper.show(this);

        // 初始化列表控件，构建适配器
        this.binding.list.setLayoutManager(new LinearLayoutManager(this.activity));
        // The adapter is built on the same items list that refreshEmptyState checks, so both work
        // from one data source.
        this.adapter = new MixedItemAdapter2(R.layout.item_point_mall, this.items, 2);
        // The context is set on the adapter before it is attached to the RecyclerView.
        this.adapter.context = this.activity;
        this.binding.list.setAdapter(this.adapter);

        // 注册列表项点击事件
        this.adapter.itemClickListener = new PointsMallListener(this);

        // 注册刷新监听器，触发上拉/下拉加载
        this.binding.refreshLayout.setOnRefreshListener(new PointsMallListener(this));
        // Refresh and load-more each get their own PointsMallListener instance, but both point at
        // this activity.
        this.binding.refreshLayout.setOnLoadMoreListener(new PointsMallListener(this));

        // 拉取积分商城数据
        this.loadData();

        // 注册返回按钮事件
        this.binding.titleBar.setLeftViewListener(new PointsMallListener(this));

        // 注册兑换入口点击事件
        this.binding.sectionTwo.setOnClickListener(new PointsMallNavListener(this, 0));
        // The argument 0, 1 or 2 tells each PointsMallNavListener which section it serves.
        // sectionOne gets no click listener; it only receives the orientation padding.
        this.binding.sectionThree.setOnClickListener(new PointsMallNavListener(this, 1));
        this.binding.sectionFour.setOnClickListener(new PointsMallNavListener(this, 2));
    }

    /**
     * 拉取积分商城数据
     */
    public final void loadData() {
        // The request is built from the presenter's context, and the presenter's view is wrapped
        // below, so the presenter must already be attached.
        PointsMallPresenter mallPresenter = (PointsMallPresenter) this.presenter;
        AbstractMap params = new ParamsMap();
        // The current page number goes out as the only request parameter. It starts at 1, and
        // loadData never changes it.
        params.put("page", this.page);
        Observable<BaseResponse<PointsMallBean>> request =
                ((ApiService) ServiceFactory.create(mallPresenter.context)).getPointsMall(params);
        Object view = mallPresenter.view;
        Scheduler ioScheduler = RxPlugins.ioScheduler;
        // Puts the network call on the IO scheduler after checking that the scheduler is non-null.
        ObservableMap subscribed = ObjectHelper.requireAndSubscribeOn(ioScheduler, "scheduler is null", request, ioScheduler);
        HandlerScheduler mainThread = SchedulerHolder.mainThread;
        // Fails fast if the main-thread scheduler was never set up, instead of delivering results
        // on an unknown thread.
        if (mainThread == null) {
            throw new NullPointerException("scheduler == null");
        }
        int bufferSize = Flowable.bufferSize;
        // A zero or negative buffer size is rejected before the observe-on stage is built.
        if (bufferSize <= 0) {
            throw new IllegalArgumentException(ObjectHelper.withValue(bufferSize, "bufferSize > 0 required but it was "));
        }
        // From here on, emissions and errors arrive on the main thread, so the consumers can touch
        // views.
        ObservableObserveOn observed = new ObservableObserveOn(subscribed, mainThread, bufferSize);
        DelegatingCallback callback = new DelegatingCallback(view, 4);
        // Each response is passed through a DelegatingCallback bound to the presenter's view
        // before it reaches the consumers.
        Observable mapped = new ObservableMap(observed, callback, 0);
        // Both handlers use the same consumer class: mode 0 handles each emitted response, and
        // mode 1 handles an error.
        PointsMallConsumer onNext = new PointsMallConsumer(mallPresenter, 0);
        PointsMallConsumer onError = new PointsMallConsumer(mallPresenter, 1);
        CallbackObserver observer = new CallbackObserver(onNext, onError);
        mapped.subscribe(observer);
        // The observer is registered with the presenter as a disposable, so the presenter holds
        // the subscription after this method returns.
        mallPresenter.addDisposable(observer);
    }

    /**
     * 刷新空页状态
     */
    public final void refreshEmptyState() {
        // A non-empty items list shows the list and hides the footer view; an empty one does the
        // opposite. The footer's actionButton is cast to RelativeLayout, so it must be of that
        // type.
        if (!StringUtil2.isListEmpty(this.items)) {
            this.binding.list.setVisibility(View.VISIBLE);
            ((RelativeLayout) this.binding.footerBinding.actionButton).setVisibility(View.GONE);
        } else {
            this.binding.list.setVisibility(View.GONE);
            ((RelativeLayout) this.binding.footerBinding.actionButton).setVisibility(View.VISIBLE);
        }
        // Both calls are made every time, so the spinner stops whichever gesture, refresh or
        // load-more, started the request.
        this.binding.refreshLayout.finishRefresh();
        this.binding.refreshLayout.finishLoadMore();
        ProgressHelper.dismiss();
    }


    /**
     * Landscape uses the x150 dimension for left and right padding and the down-right arrow.
     * Portrait uses x25 and the up-right arrow. sectionOne keeps its existing top and bottom
     * padding.
     */
    public final void applyOrientationPadding(Configuration configuration) {
        boolean isLandscape = configuration.orientation == Configuration.ORIENTATION_LANDSCAPE;
        int sidePadding = this.getResources().getDimensionPixelSize(isLandscape ? R.dimen.x150 : R.dimen.x25);
        this.binding.arrowIcon.setImageResource(isLandscape ? R.drawable.ic_down_right_arrow : R.drawable.ic_up_right_arrow);
        this.binding.sectionOne.setPadding(sidePadding, this.binding.sectionOne.getPaddingTop(), sidePadding, this.binding.sectionOne.getPaddingBottom());
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        // The superclass handler runs first, then the padding and icon are reapplied for the new
        // orientation without rebuilding the binding.
        super.onConfigurationChanged(newConfig);
        this.applyOrientationPadding(newConfig);
    }
}
