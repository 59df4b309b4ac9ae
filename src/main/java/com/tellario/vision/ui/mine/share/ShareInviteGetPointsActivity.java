/*
 * Builds a points and invite screen: a horizontal strip filled from the points-mall request, a
 * horizontal task strip and a vertical record list, each backed by a list field and an adapter
 * created in initView, plus an invite image and panels whose layout follows the screen
 * orientation. initView first lays out for the current orientation, reads the jumpType extra and
 * wires the three lists. It then starts four requests (mall page 1, sign points, commission, share
 * tasks). Each runs on the IO scheduler, delivers on the main thread, is tied to the activity
 * lifecycle and is registered with the presenter for disposal, while PresenterCallback instances
 * handle results and errors. Orientation changes rerun the layout pass, and a ShareInviteTaskEvent
 * re-requests sign points and share tasks.
 */
package com.tellario.vision.ui.mine.share;

import toast.ToastUtils;

import app.spannable.SpannableRenderer;

import mvp.BasePresenter;

import progress.ProgressHelper;

import rx.Flowable;
import rx.Observable;
import rx.Scheduler;

import app.util.ImageLoader;
import app.util.ScreenUtil;
import app.util.StringUtil2;
import app.util.TimeUtils;

import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.core.motion.key.ServiceCreator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.share.GetPointsItemListener;
import app.share.GetPointsNavListener;
import app.share.ImageLoadCallbacks;
import app.share.invite.InviteGetPointsPresenter;
import invite.PresenterCallback;
import app.ui.binding.InviteGetPointsBinding;

import com.example.core.base.BaseActivity;
import com.example.core.network.bean.BaseResponse;
import com.example.core.widget.view.MyTitleView;
import com.hjq.shape.layout.ShapeFrameLayout;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;
import com.tellario.vision.R;
import com.tellario.vision.databean.InviteCommissionBean;
import com.tellario.vision.databean.PointsMallBean;
import com.tellario.vision.databean.ShareInviteTaskBean;
import com.tellario.vision.databean.SignPointsBean;
import com.tellario.vision.databean.TextBean;
import com.tellario.vision.event.ShareInviteTaskEvent;
import com.tellario.vision.ui.article.fragment.ParamsMap;
import com.tencent.liteav.demo.superplayer.model.PostedAction;

import api.ApiService;

import adapter.ExchangeRecordAdapter;
import adapter.InviteFriendAdapter;
import adapter.TaskAdapter;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.List;

import contract.InviteGetPointsView;

import lifecycle.LifecycleBinder;

import org.greenrobot.eventbus.ThreadMode;

import rxandroid.AndroidSchedulers;
import rx.android.scheduler.HandlerScheduler;
import rxcheck.RxChecks;
import rxobservable.ChainedObservable;
import rxobservable.ObservableObserveOn;
import rxobservers.ConsumerObserver;
import rxschedulers.Schedulers;

import org.greenrobot.eventbus.Subscribe;

/**
 * Implements InviteGetPointsView so the presenter can call back into the screen; showToast is the
 * view method implemented here.
 */
public class ShareInviteGetPointsActivity extends BaseActivity<InviteGetPointsPresenter, InviteGetPointsBinding> implements InviteGetPointsView {
    public static final int DEFAULT_JUMP_TYPE = 0;


    /**
     * Backing list for mallAdapter, handed to it in initView.
     */
    public final ArrayList mallItems = new ArrayList<>();

    /**
     * Backing list for taskAdapter, given both to its constructor and to its eventItems field.
     */
    public final ArrayList taskItems = new ArrayList<>();

    /**
     * Backing list for inviteListAdapter, given both to its constructor and to its items field.
     */
    public final ArrayList rankItems = new ArrayList<>();


    public InviteFriendAdapter mallAdapter;

    public TaskAdapter taskAdapter;

    public ExchangeRecordAdapter inviteListAdapter;

    public TextBean shareText;

    /**
     * When non-null, supplies the remote invite image URLs that loadInviteImage picks from by
     * orientation; while null only the bundled placeholder is shown.
     */
    public InviteCommissionBean commissionInfo;

    /**
     * Read from the "jumpType" intent extra in initView, where a value of 1 hides the three invite
     * sections and sets a fixed title; any other value keeps them visible with an empty title.
     */
    public int jumpType = DEFAULT_JUMP_TYPE;

    @Override
    public final BasePresenter createPresenter() {
        return new InviteGetPointsPresenter();
    }

    @Override
    public final ViewBinding createBinding() {
        // Inflated without a parent and without attaching, so this view is the binding's root; it
        // must be a FrameLayout or the cast when building the binding throws.
        View root = getLayoutInflater().inflate(2131493153, null, false);
        // Holds the ID of the view currently being looked up, so that when a lookup breaks out of
        // the labelled block the exception names exactly the first missing view.
        int missingId;
        missingId: {
            missingId = 2131296988;
            // This view must exist and is passed to SpannableRenderer.bind, but it is not kept in
            // the binding.
            View firstIncludedLayout = ViewBindings.findChildViewById(root, 2131296988);
            if (firstIncludedLayout == null) {
                break missingId;
            }
            SpannableRenderer.bind(firstIncludedLayout);
            missingId = 2131297123;
            ShapeTextView primaryButton = ViewBindings.findChildViewById(root, 2131297123);
            if (primaryButton == null) {
                break missingId;
            }
            missingId = 2131297256;
            View secondIncludedLayout = ViewBindings.findChildViewById(root, 2131297256);
            if (secondIncludedLayout == null) {
                break missingId;
            }
            SpannableRenderer.bind(secondIncludedLayout);
            missingId = 2131297493;
            ShapeLinearLayout secondaryButton = ViewBindings.findChildViewById(root, 2131297493);
            if (secondaryButton == null) {
                break missingId;
            }
            missingId = 2131297529;
            AppCompatImageView inviteImageView = ViewBindings.findChildViewById(root, 2131297529);
            if (inviteImageView == null) {
                break missingId;
            }
            missingId = 2131297538;
            TextView firstLabel = ViewBindings.findChildViewById(root, 2131297538);
            if (firstLabel == null) {
                break missingId;
            }
            missingId = 2131297539;
            TextView secondLabel = ViewBindings.findChildViewById(root, 2131297539);
            if (secondLabel == null) {
                break missingId;
            }
            missingId = 2131297570;
            TextView landscapeLabel = ViewBindings.findChildViewById(root, 2131297570);
            if (landscapeLabel == null) {
                break missingId;
            }
            missingId = 2131297571;
            LinearLayout firstPanel = ViewBindings.findChildViewById(root, 2131297571);
            if (firstPanel == null) {
                break missingId;
            }
            missingId = 2131297572;
            FrameLayout secondPanel = ViewBindings.findChildViewById(root, 2131297572);
            if (secondPanel == null) {
                break missingId;
            }
            missingId = 2131297573;
            LinearLayout panelContainer = ViewBindings.findChildViewById(root, 2131297573);
            if (panelContainer == null) {
                break missingId;
            }
            missingId = 2131297574;
            LinearLayout contentContainer = ViewBindings.findChildViewById(root, 2131297574);
            if (contentContainer == null) {
                break missingId;
            }
            missingId = 2131297575;
            AppCompatImageView inviteTextImageView = ViewBindings.findChildViewById(root, 2131297575);
            if (inviteTextImageView == null) {
                break missingId;
            }
            missingId = 2131297582;
            TextView thirdLabel = ViewBindings.findChildViewById(root, 2131297582);
            if (thirdLabel == null) {
                break missingId;
            }
            missingId = 2131297583;
            TextView fourthLabel = ViewBindings.findChildViewById(root, 2131297583);
            if (fourthLabel == null) {
                break missingId;
            }
            missingId = 2131297586;
            ShapeFrameLayout invitePanel = ViewBindings.findChildViewById(root, 2131297586);
            if (invitePanel == null) {
                break missingId;
            }
            missingId = 2131297587;
            ShapeFrameLayout inviteBanner = ViewBindings.findChildViewById(root, 2131297587);
            if (inviteBanner == null) {
                break missingId;
            }
            missingId = 2131297588;
            // Required to exist even though the found view is not passed to the binding; the same
            // holds for the lookup of 2131297607.
            if (ViewBindings.findChildViewById(root, 2131297588) == null) {
                break missingId;
            }
            missingId = 2131297589;
            LinearLayout headerAction = ViewBindings.findChildViewById(root, 2131297589);
            if (headerAction == null) {
                break missingId;
            }
            missingId = 2131297603;
            AppCompatTextView fifthLabel = ViewBindings.findChildViewById(root, 2131297603);
            if (fifthLabel == null) {
                break missingId;
            }
            missingId = 2131297604;
            AppCompatImageView squareImageView = ViewBindings.findChildViewById(root, 2131297604);
            if (squareImageView == null) {
                break missingId;
            }
            missingId = 2131297605;
            ShapeFrameLayout inviteSummary = ViewBindings.findChildViewById(root, 2131297605);
            if (inviteSummary == null) {
                break missingId;
            }
            missingId = 2131297606;
            AppCompatTextView marqueeTextView = ViewBindings.findChildViewById(root, 2131297606);
            if (marqueeTextView == null) {
                break missingId;
            }
            missingId = 2131297607;
            if (ViewBindings.findChildViewById(root, 2131297607) == null) {
                break missingId;
            }
            missingId = 2131297608;
            RecyclerView mallRecyclerView = ViewBindings.findChildViewById(root, 2131297608);
            if (mallRecyclerView == null) {
                break missingId;
            }
            missingId = 2131297618;
            ShapeFrameLayout firstShapeFrame = ViewBindings.findChildViewById(root, 2131297618);
            if (firstShapeFrame == null) {
                break missingId;
            }
            missingId = 2131297619;
            ShapeFrameLayout secondShapeFrame = ViewBindings.findChildViewById(root, 2131297619);
            if (secondShapeFrame == null) {
                break missingId;
            }
            missingId = 2131297620;
            LinearLayout thirdPanel = ViewBindings.findChildViewById(root, 2131297620);
            if (thirdPanel == null) {
                break missingId;
            }
            missingId = 2131297621;
            RecyclerView taskRecyclerView = ViewBindings.findChildViewById(root, 2131297621);
            if (taskRecyclerView == null) {
                break missingId;
            }
            missingId = 2131297629;
            RecyclerView recordRecyclerView = ViewBindings.findChildViewById(root, 2131297629);
            if (recordRecyclerView == null) {
                break missingId;
            }
            missingId = 2131297850;
            MyTitleView titleView = ViewBindings.findChildViewById(root, 2131297850);
            if (titleView == null) {
                break missingId;
            }
            // Reached only when every required lookup succeeded; the constructor receives the
            // views in this fixed order.
            return new InviteGetPointsBinding((FrameLayout) root, primaryButton,
                    secondaryButton, inviteImageView, firstLabel, secondLabel, landscapeLabel,
                    firstPanel, secondPanel, panelContainer, contentContainer,
                    inviteTextImageView, thirdLabel, fourthLabel, invitePanel, inviteBanner,
                    headerAction, fifthLabel, squareImageView, inviteSummary,
                    marqueeTextView, mallRecyclerView, firstShapeFrame, secondShapeFrame,
                    thirdPanel, taskRecyclerView, recordRecyclerView, titleView);
        }
        // Turns the numeric ID into its resource name so the failure message names the view rather
        // than a number.
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final boolean isTabsActivity() {
        return true;
    }

    @Override
    public final void initView() {
        // Runs before anything else, so the invite image and panels are sized for the current
        // orientation before data arrives; commissionInfo is normally still unset here, so only
        // the placeholder image is applied.
        updateLayoutForOrientation(getResources().getConfiguration());
        // The progress indicator stays up until showToast dismisses it.
        ProgressHelper.show(this);

        // Falls back to DEFAULT_JUMP_TYPE (0) when the extra is absent.
        jumpType = getIntent().getIntExtra("jumpType", DEFAULT_JUMP_TYPE);

        binding.inviteBanner.setVisibility(jumpType == 1 ? View.GONE : View.VISIBLE);
        binding.invitePanel.setVisibility(jumpType == 1? View.GONE : View.VISIBLE);
        binding.inviteSummary.setVisibility(jumpType == 1 ? View.GONE : View.VISIBLE);
        binding.titleView.setTitle(jumpType == 1 ? "任务中心" : "");

        binding.mallRecyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        boolean isLandscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        int rvPaddingEdgeDp = getResources().getDimensionPixelSize(isLandscape ? 2131165649 : 2131165389);
        // Worked example: screen 1080 px with 40 px edge padding gives 1080 - 80 = 1000 px of
        // content; the max keeps the width at least 1 even on very narrow screens.
        int pageContentWidth = Math.max(1, ScreenUtil.getScreenWidth(activity) - rvPaddingEdgeDp * 2);
        // In landscape the strip is sized to half the content width, so more, narrower items fit.
        int singleRowWidth = isLandscape ? (pageContentWidth / 2) : pageContentWidth;
        int pageNum = isLandscape ? 7 : 5;
        // The spacing dimension is doubled because it is applied on both sides of each item.
        int itemSpacePx = getResources().getDimensionPixelSize(2131165660) * 2;
        // Portrait example: with 1000 px of row width, 5 items and 16 px spacing each, (1000 - 16
        // * 5) / 5 = 184 px per item; clamped to at least 1 px.
        int friendItemWidth = Math.max(1, (singleRowWidth - itemSpacePx * pageNum) / pageNum);
        mallAdapter = new InviteFriendAdapter(activity, mallItems, friendItemWidth, 0);
        binding.mallRecyclerView.setAdapter(mallAdapter);
        mallAdapter.itemListener = new GetPointsItemListener(this, 0);

        // task
        binding.taskRecyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        // Uses the same item layout that the probe below inflates, so the measured label matches
        // what the adapter will show.
        taskAdapter = new TaskAdapter(2131493164, taskItems);
        // Gives the adapter the current date to compare task items against.
        taskAdapter.current = TimeUtils.getCurrentDate();
        taskAdapter.context = activity;
        taskAdapter.eventItems = taskItems;
        // measure the state label of one task item to size the adapter's items
        View taskStateProbe = LayoutInflater.from(activity)
                .inflate(2131493164, null, false)
                .findViewById(R.id.taskStateTextView);
        // An UNSPECIFIED spec of size 0 lets the label report its natural width, without any
        // constraint from a parent.
        int measureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        taskStateProbe.measure(measureSpec, measureSpec);
        // Stored for the adapter to size its items; the max keeps it at least 1 px even if the
        // label measures to zero.
        taskAdapter.rsvtWidth = Math.max(1, taskStateProbe.getMeasuredWidth());
        binding.taskRecyclerView.setAdapter(taskAdapter);
        taskAdapter.itemListener = new GetPointsItemListener(this, 1);

        binding.recordRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        inviteListAdapter = new ExchangeRecordAdapter(2131493165, rankItems, 1);
        inviteListAdapter.items = rankItems;
        binding.recordRecyclerView.setAdapter(inviteListAdapter);
        inviteListAdapter.itemListener = new GetPointsItemListener(this, 2);
        // setSelected(true) is what lets a marquee-ellipsized TextView actually scroll its text.
        binding.marqueeTextView.setText("用户 晚风小鹿和晨光橘猫 兑成功");
        binding.marqueeTextView.setSelected(true);

        InviteGetPointsPresenter mallPresenter = presenter;
        AbstractMap params = new ParamsMap();
        // Only the first page of mall items is requested here.
        params.put("page", 1);
        Observable<BaseResponse<PointsMallBean>> mallObservable =
                ((ApiService) ServiceCreator.create(mallPresenter.apiClient)).getPointsMall(params);
        // upstream on the io scheduler, results delivered on the main thread
        Scheduler mallIoScheduler = Schedulers.IO;
        // Moves the upstream network call onto the IO scheduler.
        ChainedObservable mallSubscribedOn = RxChecks.subscribeOn(mallIoScheduler, "scheduler is null", mallObservable, mallIoScheduler);
        HandlerScheduler mallMainScheduler = AndroidSchedulers.MAIN_THREAD;
        // These guards check the arguments: a null main scheduler or a non-positive buffer size
        // throws before anything is subscribed.
        if (mallMainScheduler == null) {
            throw new NullPointerException("scheduler == null");
        }
        int mallBufferSize = Flowable.BUFFER_SIZE;
        if (mallBufferSize <= 0) {
            throw new IllegalArgumentException(RxChecks.appendValue(mallBufferSize, "bufferSize > 0 required but it was "));
        }
        // Switches delivery to the main thread, so the presenter callbacks can touch views.
        ObservableObserveOn mallObservedOn = new ObservableObserveOn(mallSubscribedOn, mallMainScheduler, mallBufferSize);
        // Binds the stream to the activity's lifecycle through LifecycleBinder, so delivery is
        // tied to the screen's lifetime.
        Observable mallBound = new ChainedObservable(mallObservedOn, new LifecycleBinder(mallPresenter.appCompatActivity, 4), 0);
        // The first callback receives each result and the second receives errors; the numeric
        // index picks which presenter handling runs.
        ConsumerObserver mallObserver = new ConsumerObserver(new PresenterCallback(mallPresenter, 4),
                new PresenterCallback(mallPresenter, 5));
        mallBound.subscribe(mallObserver);
        // Registering the observer with the presenter lets it be disposed together with the
        // presenter's other subscriptions.
        mallPresenter.addDisposable(mallObserver);
        // Requests are only started in sequence; their responses can arrive in any order, so
        // callbacks must not assume the mall result came first.
        requestSignPoints();

        InviteGetPointsPresenter commissionPresenter = presenter;
        // The commission result is what can supply the invite image URLs used by loadInviteImage.
        Observable<BaseResponse<InviteCommissionBean>> commissionObservable =
                ((ApiService) ServiceCreator.create(commissionPresenter.apiClient)).getInviteCommission();
        Scheduler commissionIoScheduler = Schedulers.IO;
        ChainedObservable commissionSubscribedOn = RxChecks.subscribeOn(commissionIoScheduler, "scheduler is null",
                commissionObservable, commissionIoScheduler);
        HandlerScheduler commissionMainScheduler = AndroidSchedulers.MAIN_THREAD;
        if (commissionMainScheduler == null) {
            throw new NullPointerException("scheduler == null");
        }
        int commissionBufferSize = Flowable.BUFFER_SIZE;
        if (commissionBufferSize <= 0) {
            throw new IllegalArgumentException(RxChecks.appendValue(commissionBufferSize, "bufferSize > 0 required but it was "));
        }
        ObservableObserveOn commissionObservedOn = new ObservableObserveOn(commissionSubscribedOn, commissionMainScheduler,
                commissionBufferSize);
        Observable commissionBound = new ChainedObservable(commissionObservedOn,
                new LifecycleBinder(commissionPresenter.appCompatActivity, 4), 0);
        ConsumerObserver commissionObserver = new ConsumerObserver(new PresenterCallback(commissionPresenter, 6),
                new PresenterCallback(commissionPresenter, 7));
        commissionBound.subscribe(commissionObserver);
        commissionPresenter.addDisposable(commissionObserver);
        requestShareTasks();
        // Each listener receives this activity and an index that selects its action; the item
        // listeners share the GetPointsItemListener type with the list adapters, distinguished by
        // indices 0 to 3.
        binding.titleView.setLeftViewListener(new GetPointsItemListener(this, 3));
        binding.headerAction.setOnClickListener(new GetPointsNavListener(this, 0));

        binding.primaryButton.setOnClickListener(new GetPointsNavListener(this, 1));
        binding.inviteImageView.setOnClickListener(new GetPointsNavListener(this, 2));
        binding.secondaryButton.setOnClickListener(new GetPointsNavListener(this, 3));
    }

    /**
     * Fetches the sign-points data through the same IO-to-main, lifecycle-bound chain used in
     * initView, with callbacks 8 and 9; it is called both at startup and on each
     * ShareInviteTaskEvent.
     */
    public final void requestSignPoints() {
        InviteGetPointsPresenter presenterInstance = presenter;
        Observable<BaseResponse<SignPointsBean>> signObservable =
                ((ApiService) ServiceCreator.create(presenterInstance.apiClient)).getSignCalendar();
        Scheduler ioScheduler = Schedulers.IO;
        ChainedObservable subscribedOn = RxChecks.subscribeOn(ioScheduler, "scheduler is null", signObservable, ioScheduler);
        HandlerScheduler mainScheduler = AndroidSchedulers.MAIN_THREAD;
        if (mainScheduler == null) {
            throw new NullPointerException("scheduler == null");
        }
        int bufferSize = Flowable.BUFFER_SIZE;
        if (bufferSize <= 0) {
            throw new IllegalArgumentException(RxChecks.appendValue(bufferSize, "bufferSize > 0 required but it was "));
        }
        ObservableObserveOn observedOn = new ObservableObserveOn(subscribedOn, mainScheduler, bufferSize);
        Observable bound = new ChainedObservable(observedOn, new LifecycleBinder(presenterInstance.appCompatActivity, 4), 0);
        ConsumerObserver observer = new ConsumerObserver(new PresenterCallback(presenterInstance, 8),
                new PresenterCallback(presenterInstance, 9));
        bound.subscribe(observer);
        presenterInstance.addDisposable(observer);
    }

    /**
     * Fetches the share task list through the same chain as requestSignPoints, with callbacks 0
     * and 3; also re-run on each ShareInviteTaskEvent.
     */
    public final void requestShareTasks() {
        InviteGetPointsPresenter presenterInstance = presenter;
        Observable<BaseResponse<List<ShareInviteTaskBean>>> taskObservable =
                ((ApiService) ServiceCreator.create(presenterInstance.apiClient)).getShareTaskList();
        Scheduler ioScheduler = Schedulers.IO;
        ChainedObservable subscribedOn = RxChecks.subscribeOn(ioScheduler, "scheduler is null", taskObservable, ioScheduler);
        HandlerScheduler mainScheduler = AndroidSchedulers.MAIN_THREAD;
        if (mainScheduler == null) {
            throw new NullPointerException("scheduler == null");
        }
        int bufferSize = Flowable.BUFFER_SIZE;
        if (bufferSize <= 0) {
            throw new IllegalArgumentException(RxChecks.appendValue(bufferSize, "bufferSize > 0 required but it was "));
        }
        ObservableObserveOn observedOn = new ObservableObserveOn(subscribedOn, mainScheduler, bufferSize);
        Observable bound = new ChainedObservable(observedOn, new LifecycleBinder(presenterInstance.appCompatActivity, 4), 0);
        ConsumerObserver observer = new ConsumerObserver(new PresenterCallback(presenterInstance, 0),
                new PresenterCallback(presenterInstance, 3));
        bound.subscribe(observer);
        presenterInstance.addDisposable(observer);
    }

    /**
     * Sizes the invite image to the available width and a height that keeps the source aspect
     * ratio. Example: 1000 px available and a 750 x 300 source give round(1000 * 300 / 750) = 400
     * px of height.
     */
    public final void resizeInviteImage(int originWidth, int originHeight, boolean landscape) {
        int screenWidth = ScreenUtil.getScreenWidth(activity);
        int screenHeight = ScreenUtil.getScreenHeight(activity);
        int pagePadding = getResources().getDimensionPixelSize(landscape ? 2131165649 : 2131165389) * 2;
        // Subtracts both sides of an extra inner padding on top of the page padding computed just
        // above.
        int surfacePadding = getResources().getDimensionPixelSize(2131165356) * 2 + pagePadding;
        // In landscape the larger screen dimension is used, and in portrait the smaller one.
        int screenShortSide = landscape ? Math.max(screenWidth, screenHeight) : Math.min(screenWidth, screenHeight);
        int availableWidth = Math.max(1, screenShortSide - surfacePadding);

        int displayHeight;
        // Zero or negative source sizes, such as the -1 intrinsic size a drawable reports when it
        // has none, fall back to 15% of the width, so 1000 px gives 150 px; both branches keep the
        // height at least 1.
        if (originWidth > 0 && originHeight > 0) {
            displayHeight = Math.max(1, Math.round(availableWidth * (originHeight / (float) originWidth)));
        } else {
            displayHeight = Math.max(1, Math.round(availableWidth * 0.15F));
        }

        ViewGroup.LayoutParams params = binding.inviteImageView.getLayoutParams();
        // Before the view has layout params there is nothing to resize, so the call is a no-op.
        if (params == null) {
            return;
        }
        params.width = availableWidth;
        params.height = displayHeight;
        binding.inviteImageView.setLayoutParams(params);
    }

    /**
     * Shows the bundled placeholder for the orientation, sizes the image view from the
     * placeholder's intrinsic size, then, if commissionInfo holds a URL for that orientation,
     * starts a remote load with the placeholder as both the loading and error image.
     */
    public final void loadInviteImage(Configuration newConfig) {
        boolean landscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
        int fallbackRes = landscape ? 2131231270 : 2131231271;
        binding.inviteImageView.setImageResource(fallbackRes);

        // The drawable just set is read back so its intrinsic dimensions drive the sizing, before
        // any remote image arrives.
        Drawable drawable = binding.inviteImageView.getDrawable();
        if (drawable != null) {
            resizeInviteImage(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), landscape);
        }

        if (commissionInfo == null) {
            return;
        }
        // Landscape and portrait each take their own URL from the commission data.
        String inviteImageUrl = landscape ? commissionInfo.getInvite_image_heng() : commissionInfo.getInvite_image();
        if (StringUtil2.isBlank(inviteImageUrl)) {
            return;
        }

        // The URL is converted by StringUtil2.toCloudUrl before loading, and ImageLoadCallbacks
        // receives the orientation flag so the loaded image can be handled for the same
        // orientation.
        ImageLoader.loadImageWithSize(activity, StringUtil2.toCloudUrl(inviteImageUrl), binding.inviteImageView,
                fallbackRes, fallbackRes, new ImageLoadCallbacks(this, landscape, 1));
    }

    /**
     * Reapplies every orientation-dependent setting: the invite image, a square card, the bundled
     * images, the landscape label, the content padding and the panel arrangement. Called from
     * initView and from onConfigurationChanged.
     */
    public final void updateLayoutForOrientation(Configuration newConfig) {
        loadInviteImage(newConfig);

        boolean landscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
        int pagePadding = getResources().getDimensionPixelSize(landscape ? 2131165649 : 2131165389);
        int cardMarginSpace = getResources().getDimensionPixelSize(2131165512);
        int cardMarginTop = getResources().getDimensionPixelSize(2131165422);
        int cardMarginBottom = getResources().getDimensionPixelSize(2131165660);
        // The card is square: width and height both come from the shorter screen side minus the
        // page, inner and margin spacing on both sides. Example: 1080 - 2 * 32 - 2 * 16 - 2 * 24 =
        // 936 px.
        int cardSize = Math.min(ScreenUtil.getScreenWidth(activity), ScreenUtil.getScreenHeight(activity))
                - pagePadding * 2
                - getResources().getDimensionPixelSize(2131165378) * 2
                - cardMarginSpace * 2;
        LinearLayout.LayoutParams cardParams = new LinearLayout.LayoutParams(cardSize, cardSize);
        cardParams.leftMargin = cardMarginSpace;
        cardParams.rightMargin = cardMarginSpace;
        cardParams.topMargin = cardMarginTop;
        cardParams.bottomMargin = cardMarginBottom;
        cardParams.gravity = Gravity.CENTER_HORIZONTAL;
        binding.squareImageView.setLayoutParams(cardParams);

        binding.inviteImageView.setImageResource(landscape ? 2131231270 : 2131231271);
        binding.inviteTextImageView.setImageResource(landscape ? 2131231269 : 2131231268);
        // The landscape label shows only in landscape.
        binding.landscapeLabel.setVisibility(landscape ? View.VISIBLE : View.GONE);
        // Only the horizontal padding changes; the existing top and bottom padding are kept.
        binding.contentContainer.setPadding(pagePadding, binding.contentContainer.getPaddingTop(), pagePadding,
                binding.contentContainer.getPaddingBottom());
        // Landscape places the two panels side by side and portrait stacks them, matching the
        // weights applied next.
        binding.panelContainer.setOrientation(landscape ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);

        applyLinearWeight(binding.firstPanel, landscape);
        applyLinearWeight(binding.secondPanel, landscape);
        // Posted so the action runs after this method returns and the new layout params have been
        // applied to the container.
        binding.panelContainer.post(new PostedAction(this, 3));
    }

    /**
     * Also dismisses the progress indicator shown in initView, so any message shown through this
     * method ends the loading state.
     */
    @Override
    public final void showToast(String msg) {
        ProgressHelper.dismiss();
        ToastUtils.show(msg);
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (binding != null) {
            updateLayoutForOrientation(newConfig);
        }
    }

    /**
     * Horizontal gives width 0, full height and weight 1, so two panels split a row equally;
     * vertical gives full width, wrapped height and no weight. Precondition: the target's layout
     * params must be LinearLayout.LayoutParams, or the cast throws.
     */
    public static void applyLinearWeight(ViewGroup target, boolean horizontal) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) target.getLayoutParams();
        params.width = horizontal ? 0 : ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = horizontal ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT;
        params.weight = horizontal ? 1f : 0f;
        target.setLayoutParams(params);
    }

    /**
     * Delivered on the main thread, so the requests and any view updates they trigger start from
     * the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(ShareInviteTaskEvent event) {
        // inviteListAdapter is assigned late in initView, so an event that arrives before setup
        // finishes is ignored.
        if (binding == null || presenter == null || inviteListAdapter == null) {
            return;
        }
        // Only sign points and share tasks are refreshed; mall and commission data are left as
        // loaded.
        requestSignPoints();
        requestShareTasks();
    }
}
