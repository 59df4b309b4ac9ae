/*
 * Shows the moments poster for one category. The category travels through the arguments into
 * shareType, as in the image-text list. Unlike that list, the poster request is sent from
 * initView, and onLazyLoad is empty. The request goes through the same chain: io subscription,
 * main-thread delivery, mapping through the presenter's view, and SharePosterConsumer instances
 * tagged 0 and 1 for success and error. createBinding builds SharePosterBinding by hand and throws
 * if any required view is absent.
 */
package com.tellario.vision.ui.mine.share.fragment;

import includes.IncludeLayoutBinding;

import mvp.BasePresenter;
import mvp.DatePickedListener;

import reactive.Observable;
import reactive.Scheduler;
import reactive.Flowable;

import rx.android.scheduler.HandlerScheduler;
import rx.android.scheduler.SchedulerHolder;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.core.base.BaseFragment;
import com.example.core.network.bean.BaseResponse;
import com.example.core.network.bean.ListPageDataBean;
import com.google.android.material.imageview.ShapeableImageView;
import com.hjq.shape.view.ShapeTextView;
import com.tellario.vision.databean.MomentsPosterBean;
import com.tellario.vision.ui.dialog.PermissionExplainDialog;

import app.share.ParamMap;

import java.util.Objects;

import app.share.invite.SharePosterConsumer;
import app.share.invite.SharePosterPresenter;

import schedulers.RxPlugins;

import app.ui.binding.SharePosterBinding;

import api.ApiService;

import app.article.dialog.DelegatingCallback;

import operators.MappedObservable;
import operators.ObserveOnObservable;

import helpers.RxHelper;

import observers.CallbackObserver;

public class ShapeInvitePosterFragment extends BaseFragment<SharePosterPresenter, SharePosterBinding> implements DatePickedListener {

    public int shareType;
    public MomentsPosterBean poster;
    public PermissionExplainDialog permissionDialog;

    public static ShapeInvitePosterFragment newInstance(int type) {
        ShapeInvitePosterFragment fragment = new ShapeInvitePosterFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public final ViewBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        // 手动绑定海报布局，缺少必需控件时报告其资源名
        View view = getLayoutInflater().inflate(2131493163, null, false);
        // missingId holds the id being checked, so the exception names the first view that is
        // absent; e.g. if the image is found but the text view is not, 2131296367 is reported.
        int missingId = 2131296366;
        ShapeableImageView posterImage = (ShapeableImageView) ViewBindings.findChildViewById(view, 2131296366);
        if (posterImage != null) {
            missingId = 2131296367;
            TextView posterText = (TextView) ViewBindings.findChildViewById(view, 2131296367);
            if (posterText != null) {
                missingId = 2131296988;
                View includeView = ViewBindings.findChildViewById(view, 2131296988);
                if (includeView != null) {
                    // The include is bound before the fourth view is checked.
                    IncludeLayoutBinding includeBinding = IncludeLayoutBinding.bind(includeView);
                    // The fourth view is only checked for presence; it is not passed to the
                    // binding.
                    if ((ShapeTextView) ViewBindings.findChildViewById(view, 2131297494) != null) {
                        return new SharePosterBinding((LinearLayout) view, posterImage, posterText, includeBinding);
                    }
                    // This is reached only when the first three views were found, so the fourth id
                    // is reported.
                    missingId = 2131297494;
                }
            }
        }
        // getResourceName turns the numeric id into a readable resource name for the exception
        // message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final BasePresenter createPresenter() {
        return new SharePosterPresenter();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        if (getArguments() != null) {
            // Without arguments shareType keeps its default of 0.
            this.shareType = getArguments().getInt("type");
        }
    }

    @Override
    public final void initView() {
        showLoading();
        SharePosterPresenter requester = presenter;
        ParamMap params = new ParamMap();
        // Only the category is sent here, with no page, unlike the image-text list.
        params.put("type", shareType);
        // 请求朋友圈海报列表，结果交给 presenter 分发
        Observable<BaseResponse<ListPageDataBean<MomentsPosterBean>>> request =
                ((ApiService) androidx.constraintlayout.core.motion.key.b_2.h(requester.apiClass)).getMomentsPosters(params);
        Object view = requester.view;
        Objects.requireNonNull(request);
        Scheduler ioScheduler = RxPlugins.io;
        // The request runs on the io scheduler; its results are observed on the main thread below.
        MappedObservable subscribed = RxHelper.subscribeOn(ioScheduler, "scheduler is null", request, ioScheduler);
        HandlerScheduler mainScheduler = SchedulerHolder.mainThread;
        if (mainScheduler == null) {
            throw new NullPointerException("scheduler == null");
        }
        int bufferSize = Flowable.BUFFER_SIZE;
        // A buffer size of 0 or less throws IllegalArgumentException before the chain is built.
        if (bufferSize <= 0) {
            throw new IllegalArgumentException(RxHelper.appendInt(bufferSize, "bufferSize > 0 required but it was "));
        }
        ObserveOnObservable observed = new ObserveOnObservable(subscribed, mainScheduler, bufferSize);
        DelegatingCallback mapper = new DelegatingCallback(view, 4);
        Observable mapped = new MappedObservable(observed, mapper, 0);
        // The consumers share the presenter; tag 0 is passed as the success callback and tag 1 as
        // the error callback.
        SharePosterConsumer onSuccess = new SharePosterConsumer(requester, 0);
        SharePosterConsumer onError = new SharePosterConsumer(requester, 1);
        CallbackObserver observer = new CallbackObserver(onSuccess, onError);
        // Subscribing starts the request, and the observer is registered with the presenter's
        // addDisposable.
        mapped.subscribe(observer);
        requester.addDisposable(observer);
    }

    /**
     * Empty because the poster request is already sent from initView.
     */
    @Override
    public final void onLazyLoad() {

    }

}
