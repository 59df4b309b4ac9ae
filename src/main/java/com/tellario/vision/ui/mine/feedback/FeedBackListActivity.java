/*
 * Lists the user's feedback messages page by page, with pull-to-refresh, load-more, a
 * customer-service dialog and a button that opens the new-feedback form. createBinding checks five
 * required child views in order and reports the first one missing. initView wires the title bar,
 * the refresh listeners and an adapter backed by feedBackList, then calls loadFeedBackList. That
 * method requests the page held in pageNumber on the io scheduler, observes it on the main-thread
 * scheduler and delivers it to FeedBackPresenter through FeedBackCallback. Returning from request
 * 4 with result code 0 resets to page 1 and reloads. Orientation changes update the adapter's
 * landscape flag, the list padding and the button margins.
 */
package com.tellario.vision.ui.mine.feedback;

import toast.ToastUtils;

import app.spannable.SpannableRenderer;

import mvp.BasePresenter;

import progress.ProgressHelper;

import V3.FeedBackAdapter;

import app.ui.adapter.ClickDispatcher;

import W3.FeedBackView;

import W4.Flowable;
import W4.Observable;
import W4.Scheduler;

import app.mine.presenter.FeedBackCallback;
import app.mine.presenter.FeedBackPresenter;

import X4.HandlerScheduler;
import X4.SchedulerHolder;

import app.util.StringUtil2;

import B3.DelegatingCallback;

import C4.ObjectHelper;

import app.feedback.FeedBackListPresenter;

import e5.CallbackObserver;

import app.popup.PopupConfig;

import g5.ObservableMap;
import g5.ObservableObserveOn;

import l5.RxPlugins;

import android.content.Intent;
import android.content.res.Configuration;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.core.base.BaseActivity;
import com.example.core.network.bean.BaseResponse;
import com.example.core.network.bean.ListPageDataBean;
import com.example.core.widget.view.MyTitleView;
import com.hjq.shape.view.ShapeTextView;
import com.lxj.xpopup.core.BasePopupView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tellario.vision.databean.FeedBackBean;
import com.tellario.vision.databean.TextBean;
import com.tellario.vision.ui.dialog.CustomerServiceDialog;

import java.util.ArrayList;
import java.util.HashMap;

import app.ui.binding.ActivityFeedBackListBinding;

import api.facade.ApiService;

/**
 * 反馈列表
 */

public class FeedBackListActivity extends BaseActivity<FeedBackPresenter, ActivityFeedBackListBinding> implements FeedBackView {

    public FeedBackAdapter adapter;
    /**
     * showCustomerService checks this for null and shows a toast instead of the dialog while it is
     * unset.
     */
    public TextBean serviceInfo;
    /**
     * Sent as the "page" parameter; it starts at 1 and onActivityResult resets it to 1 before
     * reloading.
     */
    public int pageNumber = 1;
    /**
     * Shared by reference with the adapter, so rows must be changed in this list rather than by
     * replacing it.
     */
    public final ArrayList<FeedBackBean> feedBackList = new ArrayList<>();

    @Override
    public final BasePresenter createPresenter() {
        return new FeedBackPresenter();
    }

    @Override
    public final ViewBinding createBinding() {
        View view = getLayoutInflater().inflate(2131493012, null, false);
        // missingId is advanced before each lookup, so the exception names the first absent view.
        // For example, if the button and the included view are found but the list is not, the
        // message names the resource for 2131297415.
        int missingId = 2131296774;
        ShapeTextView actionButton = (ShapeTextView) ViewBindings.findChildViewById(view, 2131296774);
        if (actionButton != null) {
            missingId = 2131296988;
            View includedView = ViewBindings.findChildViewById(view, 2131296988);
            if (includedView != null) {
                // The included view is wrapped in its own nested binding rather than stored as a
                // plain View.
                SpannableRenderer includedBinding = SpannableRenderer.bind(includedView);
                missingId = 2131297415;
                RecyclerView list = (RecyclerView) ViewBindings.findChildViewById(view, 2131297415);
                if (list != null) {
                    missingId = 2131297654;
                    SmartRefreshLayout refreshLayout = (SmartRefreshLayout) ViewBindings.findChildViewById(view, 2131297654);
                    if (refreshLayout != null) {
                        missingId = 2131297850;
                        MyTitleView titleBar = (MyTitleView) ViewBindings.findChildViewById(view, 2131297850);
                        if (titleBar != null) {
                            // The root is cast to LinearLayout, so the inflated layout's root must
                            // be one.
                            return new ActivityFeedBackListBinding((LinearLayout) view, actionButton, includedBinding, list, refreshLayout, titleBar);
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initView() {
        updateLayoutForOrientation(getResources().getConfiguration());
        ProgressHelper.show(this);
        binding.titleBar.setLeftViewListener(new FeedBackListPresenter(this));
        binding.titleBar.setRightViewListener(new FeedBackListPresenter(this));
        // The button under the list opens the new-feedback form (ClickDispatcher kind 10, request 4);
        // customer service is the title bar's right action.
        binding.actionButton.setOnClickListener(new ClickDispatcher(this, 10));
        binding.list.setLayoutManager(new LinearLayoutManager(activity));
        // The adapter is given feedBackList itself.
        adapter = new FeedBackAdapter(2131493010, feedBackList, 0);
        adapter.context = activity;
        // Orientation 2 is Configuration.ORIENTATION_LANDSCAPE.
        adapter.landscape = activity.getResources().getConfiguration().orientation == 2;
        binding.list.setAdapter(adapter);
        // The refresh and load-more listeners are separate FeedBackListPresenter instances, each
        // built on this activity.
        binding.refreshLayout.setOnRefreshListener(new FeedBackListPresenter(this));
        binding.refreshLayout.setOnLoadMoreListener(new FeedBackListPresenter(this));
        // The first load uses pageNumber 1.
        loadFeedBackList();
    }

    public final void loadFeedBackList() {
        HashMap<String, Object> param = new HashMap<>();
        // Sends the current pageNumber, so callers must set it before calling; onActivityResult
        // sets it to 1 first.
        param.put("page", pageNumber);
        FeedBackPresenter feedBackPresenter = (FeedBackPresenter) presenter;
        Observable<BaseResponse<ListPageDataBean<FeedBackBean>>> request = ((ApiService) androidx.constraintlayout.core.motion.key.b_2.h(feedBackPresenter.model))
                .feedBackMessageList(param);
        Object presenterView = feedBackPresenter.view;
        // Subscribe on io, observe on the main thread
        Scheduler ioScheduler = RxPlugins.io;
        ObservableMap subscribed = ObjectHelper.subscribeOn(ioScheduler, "scheduler is null", request, ioScheduler);
        HandlerScheduler mainScheduler = SchedulerHolder.mainThread;
        // Both checks run before subscribing, so a bad scheduler or buffer size fails before any
        // request is sent.
        if (mainScheduler == null) {
            throw new NullPointerException("scheduler == null");
        }
        int bufferSize = Flowable.BUFFER_SIZE;
        if (bufferSize <= 0) {
            throw new IllegalArgumentException(ObjectHelper.appendNumber(bufferSize, "bufferSize > 0 required but it was "));
        }
        // Results are moved to the main-thread scheduler so the callbacks can touch views safely
        // from that thread.
        ObservableObserveOn observed = new ObservableObserveOn(subscribed, mainScheduler, bufferSize);
        DelegatingCallback mapper = new DelegatingCallback(presenterView, 4);
        Observable mapped = new ObservableMap(observed, mapper, 0);
        // Selector 0 and selector 1 on the same callback type form the two arguments to
        // CallbackObserver.
        FeedBackCallback onSuccess = new FeedBackCallback(feedBackPresenter, 0);
        FeedBackCallback onError = new FeedBackCallback(feedBackPresenter, 1);
        CallbackObserver observer = new CallbackObserver(onSuccess, onError);
        // Subscribing starts the request.
        mapped.subscribe(observer);
        // Handing the observer to the presenter lets it be disposed with the presenter's other
        // subscriptions.
        feedBackPresenter.addDisposable(observer);
    }

    // 显示客服
    public final void showCustomerService() {
        if (serviceInfo == null) {
            ToastUtils.show(getString(2131886124));
            return;
        }
        // The kefu image path is passed through StringUtil2.toCloudUrl before display, while the
        // server URL is passed unchanged.
        BasePopupView dialog = new CustomerServiceDialog(activity, StringUtil2.toCloudUrl(serviceInfo.getKefu_image()), serviceInfo.getServer_url());
        PopupConfig popupConfig = new PopupConfig();
        // The dialog can be closed by a tap outside it or by the back key.
        popupConfig.dismissOnTouchOutside = true;
        popupConfig.dismissOnBackPressed = true;
        dialog.b = popupConfig;
        dialog.q();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 4 with result code 0 triggers a reload; other results leave the list
        // as it is. The progress indicator is shown again because the list restarts from page 1.
        if (requestCode == 4 && resultCode == 0) {
            ProgressHelper.show(this);
            pageNumber = 1;
            loadFeedBackList();
        }
    }

    public final void updateLayoutForOrientation(Configuration configuration) {
        boolean isLandscape = configuration.orientation == Configuration.ORIENTATION_LANDSCAPE;
        // The adapter is null on the call from initView. When the landscape flag flips,
        // notifyDataSetChanged rebinds every row for the new mode, and when it does not flip
        // nothing is redrawn.
        if (adapter != null && adapter.landscape != isLandscape) {
            adapter.landscape = isLandscape;
            adapter.notifyDataSetChanged();
        }
        // Portrait gives zero side padding; landscape uses a dimension resource.
        int horizontalPadding = isLandscape ? getResources().getDimensionPixelSize(2131165558) : 0;
        // The padding is written only when the left or right value differs, and top and bottom are
        // preserved.
        if (binding.list.getPaddingLeft() != horizontalPadding
                || binding.list.getPaddingRight() != horizontalPadding) {
            binding.list.setPadding(
                    horizontalPadding,
                    binding.list.getPaddingTop(),
                    horizontalPadding,
                    binding.list.getPaddingBottom());
        }
        ViewGroup.LayoutParams layoutParams = binding.actionButton.getLayoutParams();
        // Margins are changed only when the button's layout params support them; otherwise they
        // are left alone.
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            int horizontalMargin = isLandscape
                    ? getResources().getDimensionPixelSize(2131165701)
                    : getResources().getDimensionPixelSize(2131165633);
            ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) layoutParams;
            if (marginParams.leftMargin != horizontalMargin
                    || marginParams.rightMargin != horizontalMargin) {
                marginParams.leftMargin = horizontalMargin;
                marginParams.rightMargin = horizontalMargin;
                // The changed params must be set back on the button for the new margins to take
                // effect.
                binding.actionButton.setLayoutParams(marginParams);
            }
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Runs after super so the layout is adjusted for the new orientation last.
        updateLayoutForOrientation(newConfig);
    }
}
