/*
 * Runs the invite-friends share screen: it inflates its layout by hand, sizes two horizontal lists
 * (friends and reward points) from the screen width, and starts three loads through the presenter.
 * The points-mall and user-points requests are built here as Rx chains: subscribed on the IO
 * scheduler, observed on the main-thread scheduler, mapped through a DelegatingCallback bound to
 * the presenter's view, then delivered to InviteFriendConsumer instances on the presenter, which
 * also keeps each observer as a disposable. Orientation changes go through
 * updateLayoutForOrientation, which swaps portrait and landscape sections and posts
 * adjustItemSizes to resize items from the lists' measured widths. onRequestError ends loading: it
 * dismisses the progress indicator, shows the message and stops the pull-to-refresh.
 */
package com.tellario.vision.ui.mine.share;

import toast.ToastUtils;

import progress.ProgressHelper;

import reactive.Flowable;
import reactive.Observable;
import reactive.Scheduler;

import app.util.ScreenUtil;
import app.util.StringUtil2;

import mvp.BasePresenter;

import helper.ObjectHelper;

import rx.android.scheduler.HandlerScheduler;
import rx.android.scheduler.SchedulerHolder;

import app.article.dialog.DelegatingCallback;

import observers.CallbackObserver;

import operators.ObservableMap;
import operators.ObservableObserveOn;

import android.content.res.Configuration;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.core.motion.key.ServiceCreator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.core.base.BaseActivity;
import com.example.core.network.bean.BaseResponse;
import com.example.core.widget.view.MyTitleView;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tellario.vision.databean.InvitePageDataBean;
import com.tellario.vision.databean.InviteUserPointsBean;
import com.tellario.vision.databean.PointsMallBean;
import com.tellario.vision.ui.article.fragment.ParamsMap;

import app.share.InviteFriendCallbacks;
import app.share.InviteFriendClickListener;

import adapter.RewardPointsAdapter;
import adapter.InviteFriendAdapter;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.List;

import contract.InviteFriendView;

import app.share.invite.InviteFriendConsumer;
import app.share.invite.InviteFriendPresenter;

import schedulers.RxPlugins;

import app.ui.binding.ActivityInviteFriendBinding;

import api.ApiService;

/**
 * 分享邀请好友页面
 */
public class ShareInviteFriendActivity extends BaseActivity<InviteFriendPresenter, ActivityInviteFriendBinding> implements InviteFriendView {

    /**
     * Set to zero in the static block below rather than inline, so by Java rules it is not a
     * compile-time constant and reads of it are not inlined into other classes.
     */
    public static final int defaultIndex;

    static {
        defaultIndex = 0;
    }

    /**
     * Null until initView creates it; adjustItemSizes checks for null before resizing it.
     */
    public InviteFriendAdapter friendAdapter;

    public RewardPointsAdapter rewardAdapter;

    /**
     * Backing list handed to the friend adapter in initView; onRequestError reads whether it is
     * empty to decide if the list section stays visible.
     */
    public final ArrayList friendList = new ArrayList<>();

    public final ArrayList inviteRecords = new ArrayList<>();
    /**
     * Backing list handed to the reward adapter; adjustItemSizes counts the adapter's own items
     * field, not this list.
     */
    public final ArrayList rewardList = new ArrayList<>();

    public InvitePageDataBean pageData;

    @Override
    public final BasePresenter createPresenter() {
        return new InviteFriendPresenter();
    }

    /**
     * Inflates the layout with no parent and looks up every required child in a fixed order, each
     * lookup nested inside the previous one's null check. Before each lookup missingId is set to
     * the ID being looked up, so if any lookup returns null the nesting unwinds to the throw below
     * with that ID. For example, if the first list is found but the refresh layout is not,
     * missingId is 2131297421 at the throw.
     */
    @Override
    public final ViewBinding createBinding() {
        View view = getLayoutInflater().inflate(2131493151, null, false);
        int missingId = 2131297415;
        RecyclerView friendRecycler = (RecyclerView) ViewBindings.findChildViewById(view, 2131297415);
        if (friendRecycler != null) {
            missingId = 2131297421;
            SmartRefreshLayout refreshLayout = (SmartRefreshLayout) ViewBindings.findChildViewById(view, 2131297421);
            if (refreshLayout != null) {
                missingId = 2131297504;
                RecyclerView rewardRecycler = (RecyclerView) ViewBindings.findChildViewById(view, 2131297504);
                if (rewardRecycler != null) {
                    // The inflated root is cast only after three children are found; a root of
                    // another type fails with ClassCastException rather than the missing-view
                    // error.
                    LinearLayout contentRoot = (LinearLayout) view;
                    missingId = 2131297549;
                    // This child is only required to exist; it is not passed to the binding.
                    if ((ShapeLinearLayout) ViewBindings.findChildViewById(view, 2131297549) != null) {
                        missingId = 2131297550;
                        ShapeTextView primaryButton = (ShapeTextView) ViewBindings.findChildViewById(view, 2131297550);
                        if (primaryButton != null) {
                            missingId = 2131297551;
                            LinearLayout contentContainer = (LinearLayout) ViewBindings.findChildViewById(view, 2131297551);
                            if (contentContainer != null) {
                                missingId = 2131297552;
                                TextView labelText = (TextView) ViewBindings.findChildViewById(view, 2131297552);
                                if (labelText != null) {
                                    missingId = 2131297553;
                                    TextView infoText = (TextView) ViewBindings.findChildViewById(view, 2131297553);
                                    if (infoText != null) {
                                        missingId = 2131297554;
                                        ShapeLinearLayout cardLayout = (ShapeLinearLayout) ViewBindings.findChildViewById(view, 2131297554);
                                        if (cardLayout != null) {
                                            missingId = 2131297555;
                                            TextView cardTitleText = (TextView) ViewBindings.findChildViewById(view, 2131297555);
                                            if (cardTitleText != null) {
                                                missingId = 2131297556;
                                                TextView cardValueText = (TextView) ViewBindings.findChildViewById(view, 2131297556);
                                                if (cardValueText != null) {
                                                    missingId = 2131297557;
                                                    TextView cardHintText = (TextView) ViewBindings.findChildViewById(view, 2131297557);
                                                    if (cardHintText != null) {
                                                        missingId = 2131297558;
                                                        TextView detailText = (TextView) ViewBindings.findChildViewById(view, 2131297558);
                                                        if (detailText != null) {
                                                            missingId = 2131297559;
                                                            ShapeLinearLayout listLayout = (ShapeLinearLayout) ViewBindings.findChildViewById(view, 2131297559);
                                                            if (listLayout != null) {
                                                                missingId = 2131297560;
                                                                TextView listTitleText = (TextView) ViewBindings.findChildViewById(view, 2131297560);
                                                                if (listTitleText != null) {
                                                                    missingId = 2131297561;
                                                                    FrameLayout landscapeSpacer = (FrameLayout) ViewBindings.findChildViewById(view, 2131297561);
                                                                    if (landscapeSpacer != null) {
                                                                        missingId = 2131297562;
                                                                        FrameLayout landscapePanel = (FrameLayout) ViewBindings.findChildViewById(view, 2131297562);
                                                                        if (landscapePanel != null) {
                                                                            missingId = 2131297563;
                                                                            TextView panelText = (TextView) ViewBindings.findChildViewById(view, 2131297563);
                                                                            if (panelText != null) {
                                                                                missingId = 2131297564;
                                                                                ShapeTextView secondaryButton = (ShapeTextView) ViewBindings.findChildViewById(view, 2131297564);
                                                                                if (secondaryButton != null) {
                                                                                    missingId = 2131297565;
                                                                                    TextView footerText = (TextView) ViewBindings.findChildViewById(view, 2131297565);
                                                                                    if (footerText != null) {
                                                                                        missingId = 2131297566;
                                                                                        FrameLayout portraitSpacer = (FrameLayout) ViewBindings.findChildViewById(view, 2131297566);
                                                                                        if (portraitSpacer != null) {
                                                                                            missingId = 2131297567;
                                                                                            FrameLayout portraitHeader = (FrameLayout) ViewBindings.findChildViewById(view, 2131297567);
                                                                                            if (portraitHeader != null) {
                                                                                                missingId = 2131297568;
                                                                                                LinearLayout entryLayout = (LinearLayout) ViewBindings.findChildViewById(view, 2131297568);
                                                                                                if (entryLayout != null) {
                                                                                                    missingId = 2131297569;
                                                                                                    TextView entryText = (TextView) ViewBindings.findChildViewById(view, 2131297569);
                                                                                                    if (entryText != null) {
                                                                                                        missingId = 2131297850;
                                                                                                        MyTitleView titleView = (MyTitleView) ViewBindings.findChildViewById(view, 2131297850);
                                                                                                        if (titleView != null) {
                                                                                                            // Arguments must follow the binding constructor's
                                                                                                            // parameter order; the root layout appears twice,
                                                                                                            // once as the binding root and once as the second
                                                                                                            // layout argument.
                                                                                                            return new ActivityInviteFriendBinding(contentRoot, friendRecycler, refreshLayout, rewardRecycler,
                                                                                                                    contentRoot, primaryButton, contentContainer, labelText, infoText,
                                                                                                                    cardLayout, cardTitleText, cardValueText, cardHintText, detailText,
                                                                                                                    listLayout, listTitleText, landscapeSpacer, landscapePanel,
                                                                                                                    panelText, secondaryButton, footerText, portraitSpacer,
                                                                                                                    portraitHeader, entryLayout, entryText, titleView);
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
        // Reached only when a lookup returned null; getResourceName turns the numeric ID into its
        // resource name for the error message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Starts at -1, which lies outside any valid list index.
     */
    public int selectedPosition = -1;

    /**
     * Starts at 0; the points-mall request below always sends page 1 and does not read this field.
     */
    public int currentPage = 0;

    @Override
    public final void initView() {
        updateLayoutForOrientation(getResources().getConfiguration());
        ProgressHelper.show(this);

        binding.friendRecycler.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        binding.friendRecycler.setItemAnimator(null);

        // Computed here as well as inside updateLayoutForOrientation, because the initial item
        // widths depend on it.
        boolean isLandscape = getResources().getConfiguration().orientation == android.content.res.Configuration.ORIENTATION_LANDSCAPE;

        int defaultPadding = getResources().getDimensionPixelSize(isLandscape ? 2131165655 : 2131165457);
        int nScreenWidth = ScreenUtil.getScreenWidth(activity);
        // Screen width minus padding on both sides, kept at least 1. In landscape half the width
        // is used. Example: a portrait width of 1080 with 40 px padding gives 1000.
        int availableWidth = Math.max(1, nScreenWidth - defaultPadding * 2);

        if (isLandscape) {
            availableWidth /= 2;
        }

        int columns = isLandscape ? 7 : 5;

        int itemSpace = getResources().getDimensionPixelSize(2131165660);
        // Subtracts spacing on both sides of every column before dividing. Continuing the example
        // with 8 px spacing and 5 portrait columns: 1000 - 8*2*5 = 920, so each item is 184 px;
        // Math.max keeps the width at 1 or more when spacing exceeds the space available.
        int totalItemWidth = availableWidth - (itemSpace * 2 * columns);
        int nItemWidth = Math.max(1, totalItemWidth / columns);

        friendAdapter = new InviteFriendAdapter(activity, friendList, nItemWidth, 1);
        binding.friendRecycler.setAdapter(friendAdapter);
        // Set after the adapter is attached; the integer picks which callback
        // InviteFriendCallbacks runs, 0 for friend items and 1 for reward items below.
        friendAdapter.listener = new InviteFriendCallbacks(this, 0);

        int rewardDefaultPadding = getResources().getDimensionPixelSize(isLandscape ? 2131165683 : 2131165662);
        int rewardNScreenWidth = ScreenUtil.getScreenWidth(activity);
        // Same screen-width rule as the friend list but with its own padding resources and no
        // per-item spacing. Example: 1080 - 2*30 = 1020 px, split over 4 portrait columns, gives
        // 255 px per item.
        int rewardAvailableWidth = Math.max(1, rewardNScreenWidth - rewardDefaultPadding * 2);

        if (isLandscape) {
            rewardAvailableWidth = rewardAvailableWidth / 2;
        }

        // Eight columns in landscape, four in portrait. adjustItemSizes later replaces this
        // estimate with one based on the list's measured width and item count.
        int rewardColumns = isLandscape ? 8 : 4;
        int rewardItemWidth = Math.max(1, rewardAvailableWidth / rewardColumns);

        binding.rewardRecycler.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        binding.rewardRecycler.setItemAnimator(null);

        rewardAdapter = new RewardPointsAdapter(activity, rewardList, rewardItemWidth);
        binding.rewardRecycler.setAdapter(rewardAdapter);
        rewardAdapter.listener = new InviteFriendCallbacks(this, 1);

        // 初始化加载数据
        presenter.loadInvitePage();
        // The invite page, points mall and user points requests run independently and can finish
        // in any order; each delivers to its own consumer on the presenter.
        loadPointsMall();
        loadUserPoints();

        // The same callback class, with selectors 2 and 3, handles the title's left button and
        // pull-to-refresh; the refresh is ended in onRequestError.
        binding.titleView.setLeftViewListener(new InviteFriendCallbacks(this, 2));
        binding.refreshLayout.setOnRefreshListener(new InviteFriendCallbacks(this, 3));


        // Each clickable view gets its own InviteFriendClickListener, with selectors 0 to 4
        // choosing the action.
        binding.detailText.setOnClickListener(new InviteFriendClickListener(this, 0));
        binding.secondaryButton.setOnClickListener(new InviteFriendClickListener(this, 1));
        binding.infoText.setOnClickListener(new InviteFriendClickListener(this, 2));
        binding.primaryButton.setOnClickListener(new InviteFriendClickListener(this, 3));
        binding.entryLayout.setOnClickListener(new InviteFriendClickListener(this, 4));

    }

    /**
     * 加载用户积分信息
     */
    public final void loadUserPoints() {
        // Builds the user-points request chain and subscribes at once. Results arrive on the main
        // thread through presenter consumer 2 on success and 3 on failure.
        InviteFriendPresenter invitePresenter = presenter;
        // A new ApiService is created from the presenter's apiClass on every call; the request is
        // not cached.
        Observable<BaseResponse<InviteUserPointsBean>> observable = ((ApiService) ServiceCreator.create(invitePresenter.apiClass)).getInviteUserPoints();
        Object view = invitePresenter.view;
        Scheduler ioScheduler = RxPlugins.IO;
        // The network call runs on the IO scheduler; the message is the error text used if the
        // scheduler is null.
        ObservableMap subscribedSource = ObjectHelper.subscribeOn(ioScheduler, "scheduler is null", observable, ioScheduler);
        HandlerScheduler mainScheduler = SchedulerHolder.MAIN_THREAD;
        // Same null check that the Rx observeOn operator makes before it wraps the source.
        if (mainScheduler == null) {
            throw new NullPointerException("scheduler == null");
        }
        // observeOn needs a positive queue size; the shared default buffer size is checked, and a
        // non-positive value fails with the given message.
        int bufferSize = Flowable.BUFFER_SIZE;
        if (bufferSize <= 0) {
            throw new IllegalArgumentException(ObjectHelper.concat(bufferSize, "bufferSize > 0 required but it was "));
        }
        // Moves delivery to the main thread so the consumers can touch views.
        ObservableObserveOn observedSource = new ObservableObserveOn(subscribedSource, mainScheduler, bufferSize);
        // Selector 4 with the presenter's view maps each response before it reaches the consumers.
        DelegatingCallback responseCallback = new DelegatingCallback(view, 4);
        Observable mappedSource = new ObservableMap(observedSource, responseCallback, 0);
        InviteFriendConsumer onSuccess = new InviteFriendConsumer(invitePresenter, 2);
        InviteFriendConsumer onFailure = new InviteFriendConsumer(invitePresenter, 3);
        CallbackObserver observer = new CallbackObserver(onSuccess, onFailure);
        // Subscribing starts the request; the observer is then registered with the presenter so it
        // can be disposed together with the presenter's other subscriptions.
        mappedSource.subscribe(observer);
        invitePresenter.addDisposable(observer);
    }

    /**
     * 加载积分商城
     */
    public final void loadPointsMall() {
        // Same chain as loadUserPoints except for the request parameters and the consumers, which
        // are 0 on success and 1 on failure.
        InviteFriendPresenter invitePresenter = presenter;
        AbstractMap params = new ParamsMap();
        // Always asks for the first page of the points mall.
        params.put("page", 1);
        Observable<BaseResponse<PointsMallBean>> observable = ((ApiService) ServiceCreator.create(invitePresenter.apiClass)).getPointsMall(params);
        Object view = invitePresenter.view;
        Scheduler ioScheduler = RxPlugins.IO;
        ObservableMap subscribedSource = ObjectHelper.subscribeOn(ioScheduler, "scheduler is null", observable, ioScheduler);
        HandlerScheduler mainScheduler = SchedulerHolder.MAIN_THREAD;
        if (mainScheduler == null) {
            throw new NullPointerException("scheduler == null");
        }
        int bufferSize = Flowable.BUFFER_SIZE;
        if (bufferSize <= 0) {
            throw new IllegalArgumentException(ObjectHelper.concat(bufferSize, "bufferSize > 0 required but it was "));
        }
        ObservableObserveOn observedSource = new ObservableObserveOn(subscribedSource, mainScheduler, bufferSize);
        DelegatingCallback responseCallback = new DelegatingCallback(view, 4);
        Observable mappedSource = new ObservableMap(observedSource, responseCallback, 0);
        InviteFriendConsumer onSuccess = new InviteFriendConsumer(invitePresenter, 0);
        InviteFriendConsumer onFailure = new InviteFriendConsumer(invitePresenter, 1);
        CallbackObserver observer = new CallbackObserver(onSuccess, onFailure);
        mappedSource.subscribe(observer);
        invitePresenter.addDisposable(observer);
    }


    /**
     * 根据屏幕方向调整布局
     */
    public final void updateLayoutForOrientation(android.content.res.Configuration configuration) {
        // Switches between portrait and landscape: portrait shows the header with a spacer that
        // keeps its space, landscape shows the side panel with its own spacer kept. Hidden
        // sections are GONE, so they take no space.
        boolean isLandscape = configuration.orientation == android.content.res.Configuration.ORIENTATION_LANDSCAPE;

        // 调整content的padding
        int padding = getResources().getDimensionPixelSize(isLandscape ? 2131165649 : 2131165411);
        // Background and horizontal content padding both come from orientation-specific resources.
        binding.contentRoot.setBackgroundResource(isLandscape ? 2131231247 : 2131231242);

        binding.portraitHeader.setVisibility(isLandscape ? View.GONE : View.VISIBLE);

        binding.landscapePanel.setVisibility(isLandscape ? View.VISIBLE : View.GONE);
        binding.portraitSpacer.setVisibility(isLandscape ? View.GONE : View.INVISIBLE);

        binding.landscapeSpacer.setVisibility(isLandscape ? View.INVISIBLE : View.GONE);

        // Only left and right padding change; the existing top and bottom padding are passed back
        // unchanged.
        binding.contentContainer.setPadding(padding, binding.contentContainer.getPaddingTop(), padding, binding.contentContainer.getPaddingBottom());
        // Posted so the resize runs after the new padding and visibility have been laid out and
        // the lists report their real widths.
        binding.cardLayout.post(() -> {
            adjustItemSizes(this);
        });
    }

    /**
     * 按列表实际宽度重新计算条目宽度
     */
    public static void adjustItemSizes(ShareInviteFriendActivity activity) {
        // Static helper that takes the activity explicitly. It sizes items from each list's
        // measured width minus its own padding, kept at least 1, instead of the screen-based
        // estimate from initView.
        int orientation = activity.getResources().getConfiguration().orientation;
        boolean isLandscape = orientation == android.content.res.Configuration.ORIENTATION_LANDSCAPE;

        if (activity.friendAdapter != null) {
            int availableWidth = Math.max(1, activity.binding.friendRecycler.getWidth() - activity.binding.friendRecycler.getPaddingLeft() - activity.binding.friendRecycler.getPaddingRight());
            // The friend adapter does its own column math from the width and orientation.
            activity.friendAdapter.resize(availableWidth, isLandscape);
        }

        if (activity.rewardAdapter != null) {
            int availableWidth = Math.max(1, activity.binding.rewardRecycler.getWidth() - activity.binding.rewardRecycler.getPaddingLeft() - activity.binding.rewardRecycler.getPaddingRight());
            List items = (List) activity.rewardAdapter.items;
            int itemCount = items != null ? items.size() : 0;

            // With no reward items the current item width is left unchanged.
            if (itemCount != 0) {
                double columns;

                // Landscape uses at most 8 columns, so 3 items give 3 columns and 12 give 8.
                // Portrait with fitItems uses the item count up to 5, and 6 columns for more than
                // 5 items; otherwise it uses 4.
                if (isLandscape) {
                    columns = Math.min(itemCount, 8);
                } else if (activity.rewardAdapter.fitItems) {
                    columns = itemCount > 5 ? 6.0 : itemCount;
                } else {
                    columns = 4.0;
                }

                // Example: a 1000 px list with 7 items in fitItems portrait gives 1000 / 6.0,
                // truncated to 166 px.
                int itemWidth = (int) Math.max(1.0, availableWidth / columns);

                // The adapter is refreshed only when the width actually changes, so repeated
                // layout passes do not rebind every item each time.
                if (activity.rewardAdapter.itemWidth != itemWidth) {
                    activity.rewardAdapter.itemWidth = itemWidth;
                    activity.rewardAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public final void onConfigurationChanged(android.content.res.Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // updateLayoutForOrientation reads the binding, so nothing is done while it is still null.
        if (binding != null) {
            updateLayoutForOrientation(newConfig);
        }
    }

    /**
     * Dismisses the progress indicator shown in initView and shows the error text. The friend
     * section stays visible only if earlier data filled friendList; refresh is finished last so a
     * pull-to-refresh does not keep spinning after the failure.
     */
    public final void onRequestError(String error) {
        ProgressHelper.dismiss();
        ToastUtils.show(error);
        if (!StringUtil2.isListEmpty(friendList)) {
            binding.listLayout.setVisibility(View.VISIBLE);
        } else {
            binding.listLayout.setVisibility(View.GONE);
        }
        // 结束刷新
        binding.refreshLayout.finishRefresh();
    }

}
