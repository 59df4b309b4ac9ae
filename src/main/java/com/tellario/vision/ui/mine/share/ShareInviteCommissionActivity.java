/*
 * Shows the invite-commission screen: a header with two stat blocks and an invite image over a
 * paged list. createBinding inflates the layout and binds the empty-state view plus each required
 * child, throwing when one is absent. initView sets up the list and refresh callbacks, requests
 * the invite index through the presenter, loads the first list page and wires four click targets.
 * updateLayout and updateInviteImage choose the background and invite images by orientation, size
 * the invite image from its bundled drawable and, once commissionBean is set, load a remote invite
 * image over it. updateViewState ends loading and switches between the list and the empty layout.
 */
package com.tellario.vision.ui.mine.share;

import mvp.BasePresenter;

import progress.ProgressHelper;

import app.util.ScreenUtil;
import app.util.StringUtil2;
import app.util.ImageLoader;

import app.ui.adapter.MixedItemAdapter2;

import app.ui.binding.ActivityCommissionBinding;

import common.EmptyLayoutBinding;

import app.share.InviteCommissionCallbacks;
import app.share.InviteCommissionClickListener;
import app.share.ImageLoadCallbacks;

import app.share.invite.CommissionConsumer;
import app.share.invite.CommissionPresenter;

import app.article.dialog.DelegatingCallback;

import api.ApiService;

import contract.CommissionView;

import android.content.res.Configuration;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.core.base.BaseActivity;
import com.example.core.network.bean.BaseResponse;
import com.example.core.network.bean.ListPageDataBean;
import com.example.core.widget.view.MyTitleView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tellario.vision.databean.InviteCommissionBean;
import com.tellario.vision.databean.InviteCommissionListBean;
import com.tellario.vision.ui.article.fragment.ParamsMap;

import java.util.AbstractMap;
import java.util.ArrayList;

public class ShareInviteCommissionActivity extends BaseActivity<CommissionPresenter, ActivityCommissionBinding> implements CommissionView {

    public static final int DEFAULT_JUMP_TYPE = 0;
    public MixedItemAdapter2 adapter;
    /**
     * Shared with the adapter as the same list instance.
     */
    public final ArrayList itemList = new ArrayList<>();
    /**
     * Sent as "page" by loadCommissionPage; nothing in the code here changes it.
     */
    public int page = 1;
    /**
     * Read by updateInviteImage. While it is null, only the bundled invite image is shown.
     */
    public InviteCommissionBean commissionBean;

    @Override
    public final BasePresenter createPresenter() {
        return new CommissionPresenter();
    }

    @Override
    public final ViewBinding createBinding() {
        // Inflated without a parent. missingId follows each lookup, so a failed lookup leads to
        // the exception naming that view.
        View view = getLayoutInflater().inflate(2131493149, null, false);
        int missingId = 2131296988;
        View emptyView = ViewBindings.findChildViewById(view, 2131296988);
        if (emptyView != null) {
            // The empty-state view is wrapped in its own binding first. updateViewState later
            // toggles that binding's root as a RelativeLayout.
            EmptyLayoutBinding emptyLayout = EmptyLayoutBinding.bind(emptyView);
            missingId = 2131297415;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, 2131297415);
            if (recyclerView != null) {
                missingId = 2131297420;
                SmartRefreshLayout refreshLayout = (SmartRefreshLayout) ViewBindings.findChildViewById(view, 2131297420);
                if (refreshLayout != null) {
                    missingId = 2131297497;
                    LinearLayout firstStatLayout = (LinearLayout) ViewBindings.findChildViewById(view, 2131297497);
                    if (firstStatLayout != null) {
                        missingId = 2131297498;
                        TextView firstStatValue = (TextView) ViewBindings.findChildViewById(view, 2131297498);
                        if (firstStatValue != null) {
                            missingId = 2131297499;
                            TextView firstStatLabel = (TextView) ViewBindings.findChildViewById(view, 2131297499);
                            if (firstStatLabel != null) {
                                missingId = 2131297500;
                                LinearLayout secondStatLayout = (LinearLayout) ViewBindings.findChildViewById(view, 2131297500);
                                if (secondStatLayout != null) {
                                    missingId = 2131297501;
                                    TextView secondStatValue = (TextView) ViewBindings.findChildViewById(view, 2131297501);
                                    if (secondStatValue != null) {
                                        missingId = 2131297502;
                                        TextView secondStatLabel = (TextView) ViewBindings.findChildViewById(view, 2131297502);
                                        if (secondStatLabel != null) {
                                            missingId = 2131297503;
                                            AppCompatImageView inviteImage = (AppCompatImageView) ViewBindings
                                                    .findChildViewById(view, 2131297503);
                                            if (inviteImage != null) {
                                                missingId = 2131297505;
                                                AppCompatImageView backgroundImage = (AppCompatImageView) ViewBindings
                                                        .findChildViewById(view, 2131297505);
                                                if (backgroundImage != null) {
                                                    missingId = 2131297506;
                                                    AppCompatTextView actionText = (AppCompatTextView) ViewBindings
                                                            .findChildViewById(view, 2131297506);
                                                    if (actionText != null) {
                                                        missingId = 2131297507;
                                                        LinearLayout actionLayout = (LinearLayout) ViewBindings
                                                                .findChildViewById(view, 2131297507);
                                                        if (actionLayout != null) {
                                                            missingId = 2131297537;
                                                            LinearLayout contentLayout = (LinearLayout) ViewBindings
                                                                    .findChildViewById(view, 2131297537);
                                                            if (contentLayout != null) {
                                                                missingId = 2131297850;
                                                                MyTitleView titleView = (MyTitleView) ViewBindings
                                                                        .findChildViewById(view, 2131297850);
                                                                if (titleView != null) {
                                                                    // The root is cast to FrameLayout, so the layout's
                                                                    // root must be one, or the cast throws
                                                                    // ClassCastException.
                                                                    return new ActivityCommissionBinding((FrameLayout) view,
                                                                            emptyLayout, recyclerView, refreshLayout,
                                                                            firstStatLayout, firstStatValue,
                                                                            firstStatLabel, secondStatLayout,
                                                                            secondStatValue, secondStatLabel,
                                                                            inviteImage, backgroundImage, actionText,
                                                                            actionLayout, contentLayout, titleView);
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
                }
            }
        }
        // Reached only when one of the lookups returned null. The message carries the resource
        // name of that view's id.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initView() {
        // Shown before either request starts. updateViewState is the only code here that hides it.
        ProgressHelper.showLoading(this);
        // Runs before the list is set up. If commissionBean is still null at this point,
        // updateInviteImage only applies and sizes the bundled image.
        updateLayout(getResources().getConfiguration());
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        // The adapter receives itemList itself and the activity reference it works with.
        adapter = new MixedItemAdapter2(2131493150, itemList, 1);
        adapter.activity = activity;
        binding.recyclerView.setAdapter(adapter);
        binding.refreshLayout.setOnRefreshListener(new InviteCommissionCallbacks(this));
        binding.refreshLayout.setOnLoadMoreListener(new InviteCommissionCallbacks(this));

        CommissionPresenter commissionPresenter = (CommissionPresenter) presenter;
        // The index request takes no parameters. Its two consumers use modes 0 and 1, which keeps
        // them apart from the page request's modes 2 and 3 on the same presenter.
        W4.e<BaseResponse<InviteCommissionBean>> request = ((ApiService) androidx.constraintlayout.core.motion.key.b_2
                .h(commissionPresenter.apiClient)).getInviteIndex();
        Object view = commissionPresenter.view;
        W4.h_2 ioScheduler = l5.g_2.b;
        g5.h_2 subscribed = C4.b_2.i(ioScheduler, "scheduler is null", request, ioScheduler);
        X4.f mainScheduler = X4.c_2.b;
        // Same fail-fast checks as loadCommissionPage: a null scheduler throws
        // NullPointerException, and a buffer size of zero or less throws IllegalArgumentException.
        if (mainScheduler == null) {
            throw new NullPointerException("scheduler == null");
        }
        int bufferSize = W4.c_2.b;
        if (bufferSize <= 0) {
            throw new IllegalArgumentException(C4.b_2.k(bufferSize, "bufferSize > 0 required but it was "));
        }
        g5.f observed = new g5.f(subscribed, mainScheduler, bufferSize);
        DelegatingCallback responseCallback = new DelegatingCallback(view, 4);
        W4.e mapped = new g5.h_2(observed, responseCallback, 0);
        CommissionConsumer onSuccess = new CommissionConsumer(commissionPresenter, 0);
        CommissionConsumer onError = new CommissionConsumer(commissionPresenter, 1);
        e5.c_2 observer = new e5.c_2(onSuccess, onError);
        mapped.b(observer);
        // The index subscription is handed to the presenter through addDisposable before the page
        // request starts.
        commissionPresenter.addDisposable(observer);
        // The page request starts right away without waiting for the index response, so both are
        // in flight together and both are registered with the presenter.
        loadCommissionPage();

        binding.titleView.setLeftViewListener(new InviteCommissionCallbacks(this));
        // The four click targets share one listener class and differ only in the int 0 to 3 passed
        // with the activity.
        binding.inviteImage.setOnClickListener(new InviteCommissionClickListener(this, 0));
        binding.actionLayout.setOnClickListener(new InviteCommissionClickListener(this, 1));
        binding.firstStatLayout.setOnClickListener(new InviteCommissionClickListener(this, 2));
        binding.secondStatLayout.setOnClickListener(new InviteCommissionClickListener(this, 3));
    }

    /**
     * Requests the current page with "level" fixed at 0. The two consumers use modes 2 and 3 on
     * the same presenter.
     */
    public final void loadCommissionPage() {

        CommissionPresenter commissionPresenter = (CommissionPresenter) presenter;
        AbstractMap map = new ParamsMap();
        map.put("page", page);
        map.put("level", 0);
        W4.e<BaseResponse<ListPageDataBean<InviteCommissionListBean>>> request = ((ApiService) androidx.constraintlayout.core.motion.key.b_2
                .h(commissionPresenter.apiClient)).getInviteUserPoints(map);
        Object view = commissionPresenter.view;
        W4.h_2 ioScheduler = l5.g_2.b;
        g5.h_2 subscribed = C4.b_2.i(ioScheduler, "scheduler is null", request, ioScheduler);
        X4.f mainScheduler = X4.c_2.b;
        if (mainScheduler == null) {
            throw new NullPointerException("scheduler == null");
        }
        int bufferSize = W4.c_2.b;
        if (bufferSize <= 0) {
            throw new IllegalArgumentException(C4.b_2.k(bufferSize, "bufferSize > 0 required but it was "));
        }
        g5.f observed = new g5.f(subscribed, mainScheduler, bufferSize);
        DelegatingCallback responseCallback = new DelegatingCallback(view, 4);
        W4.e mapped = new g5.h_2(observed, responseCallback, 0);
        CommissionConsumer onSuccess = new CommissionConsumer(commissionPresenter, 2);
        CommissionConsumer onError = new CommissionConsumer(commissionPresenter, 3);
        e5.c_2 observer = new e5.c_2(onSuccess, onError);
        mapped.b(observer);
        commissionPresenter.addDisposable(observer);
    }

    /**
     * Fits the invite image to the screen width minus twice the side padding, keeping the
     * drawable's aspect ratio. For example, in portrait on a 1080 by 2340 screen with a 48 px
     * padding, the target width is 1080 − 96 = 984. A 750 by 300 drawable gives a ratio of 0.4 and
     * a height of 984 × 0.4 = 393.6, which rounds to 394. A drawable with no intrinsic size, which
     * Android reports as −1, falls back to 984 × 0.15 = 147.6, which rounds to 148.
     */
    public final void updateImageSize(int bgIntrinsicWidth, int bgIntrinsicHeight, boolean isLandscape) {

        // 获取屏幕实际宽高
        int screenWidth = ScreenUtil.getScreenWidth(activity);
        int screenHeight = ScreenUtil.getScreenHeight(activity);

        // 获取左右 padding 总值
        int paddingTotal = getResources().getDimensionPixelSize(
                isLandscape ? 2131165649 : 2131165400) * 2;

        // 计算目标宽度（扣除左右 padding）
        int maxWidth = isLandscape ? Math.max(screenWidth, screenHeight) : Math.min(screenWidth, screenHeight);
        // The floor of 1 keeps the width positive even when the padding is wider than the screen.
        int targetWidth = Math.max(1, maxWidth - paddingTotal);

        // 计算等比例高度
        int targetHeight;
        if (bgIntrinsicWidth > 0 && bgIntrinsicHeight > 0) {
            // 使用背景图本身的宽高比计算高度
            float aspectRatio = (float) bgIntrinsicHeight / bgIntrinsicWidth;
            targetHeight = Math.max(1, Math.round(targetWidth * aspectRatio));
        } else {
            // 回退到固定比例 (0.15f) 计算高度
            targetHeight = Math.max(1, Math.round(targetWidth * 0.15f));
        }

        // 获取目标 View 的布局参数
        android.view.ViewGroup.LayoutParams params = binding.inviteImage.getLayoutParams();
        // With no layout params yet, the image keeps its current size.
        if (params == null) return;

        // 直接设置显式宽高
        params.width = targetWidth;
        params.height = targetHeight;
        // Explicit pixel sizes replace whatever the layout declared. setLayoutParams makes the
        // view measure again with them.
        binding.inviteImage.setLayoutParams(params);

    }

    /**
     * Called to end every kind of load. It finishes both refresh and load-more and hides the
     * loading indicator, whichever one was active.
     */
    public final void updateViewState() {
        if(!StringUtil2.isListEmpty(itemList)){
            binding.recyclerView.setVisibility(View.VISIBLE);
            ((RelativeLayout) binding.emptyLayout.root).setVisibility(View.GONE);
        }else{
            binding.recyclerView.setVisibility(View.GONE);
            ((RelativeLayout) binding.emptyLayout.root).setVisibility(View.VISIBLE);
        }

        binding.refreshLayout.finishRefresh();
        binding.refreshLayout.finishLoadMore();
        ProgressHelper.hideLoading();
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The null check guards the case where this runs before binding is set.
        if(binding != null) updateLayout(newConfig);
    }

    public final void updateLayout(Configuration newConfig) {
        boolean isLandscape = (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE);
        // The background, the invite image and the padding dimension each have a landscape and a
        // portrait resource, all chosen from the same flag.
        int integralBackgroundRes = isLandscape ? 2131231273 : 2131231272;
        binding.backgroundImage.setImageResource(integralBackgroundRes);
        binding.inviteImage.setImageResource(isLandscape ? 2131231270 : 2131231271);
        // Last, so that a remote invite image it sets at once (from the memory cache) stays.
        updateInviteImage(newConfig);
        // Top and bottom padding are set to 0 here, not kept, so any vertical padding the layout
        // declares on contentLayout is replaced.
        int margin = (isLandscape) ? activity.getResources().getDimensionPixelSize(2131165649)
                : activity.getResources().getDimensionPixelSize(2131165389);
        binding.contentLayout.setPadding(margin, 0, margin, 0);
    }

    /**
     * Sets the bundled image for the orientation and sizes the view from that drawable's intrinsic
     * size. Only after that does it start any remote load, so a remote image appears in a box
     * sized for the bundled one.
     */
    public final void updateInviteImage(Configuration newConfig) {
        boolean isLandscape = (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE);
        int defaultRes = isLandscape ? 2131231270 : 2131231271;
        binding.inviteImage.setImageResource(defaultRes);

        // 按默认图的固有宽高调整图片尺寸
        android.graphics.drawable.Drawable bgDrawable = binding.inviteImage.getDrawable();
        // If the view ends up with no drawable, the current size is kept.
        if (bgDrawable != null) {
            int bgIntrinsicWidth = bgDrawable.getIntrinsicWidth();
            int bgIntrinsicHeight = bgDrawable.getIntrinsicHeight();
            updateImageSize(bgIntrinsicWidth, bgIntrinsicHeight, isLandscape);
        }

        // 加载需要显示到邀请图上的 cloudUrl
        if (commissionBean != null) {
            // Landscape uses the invite_image_heng field and portrait uses invite_image, so each
            // orientation has its own remote image.
            String cloudUrl = isLandscape ?
                    commissionBean.getInvite_image_heng() :
                    commissionBean.getInvite_image();

            if (!StringUtil2.isBlank(cloudUrl)) {
                // The URL goes through StringUtil2.toCloudUrl. The bundled image serves both as
                // placeholder and as fallback on error, and the callback receives the activity,
                // the orientation flag and 0.
                ImageLoader.INSTANCE.loadImageWithSize(activity,
                        StringUtil2.toCloudUrl(cloudUrl),
                        binding.inviteImage,
                        defaultRes,
                        defaultRes,
                        new ImageLoadCallbacks(this, isLandscape, 0));
            }
        }
    }

}
