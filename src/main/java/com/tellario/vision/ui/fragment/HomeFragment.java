/*
 * Drives the home screen. It builds a horizontal week strip of clock-in days, an article list
 * whose header holds a grid of book covers, study counts and a level entry, and two clock images,
 * only one of which is visible for the current orientation. onLazyLoad starts the requests. Each
 * request runs on the io scheduler, is observed on the main scheduler and ends in a pair of
 * numbered HomeFragmentConsumer callbacks on the presenter. The lists and views are shared with
 * alias fields that the numbered listeners and handlers read, so initView must run before any of
 * them fires. Orientation changes re-run the icon sizing, the cover column count and the
 * week-strip item width.
 */
package com.tellario.vision.ui.fragment;

import app.ui.adapter.ArticleHomeAdapter;
import app.ui.adapter.BookCoverAdapter;
import app.ui.adapter.ClockInDayAdapter;
import app.ui.adapter.LayoutChangeListener;

import app.norlalio.DispatchRunnable;

import app.dispatch.HomeAppBarListener;
import app.dispatch.HomeClickListener;
import app.dispatch.HomeFragmentHandler;
import app.dispatch.HomeRefreshTask;
import app.dispatch.HomeRunnable;
import app.dispatch.HomeScrollListener;
import app.dispatch.HomeScrollRunnable;
import mine.ParamMap;

import app.util.ScreenUtil;
import app.util.SettingsStore;
import app.util.StringUtil2;
import app.util.TimeUtils;

import progress.ProgressHelper;

import app.share.poster.PosterTask;

import app.ui.binding.HomeBinding;

import api.ApiService;

import contract.HomeView;

import app.home.HomeFragmentConsumer;
import app.home.HomeTaskLoader;

import mvp.BasePresenter;

import app.tag.TaggedValue;

import app.popup.PopupConfig;

import app.share2.UserSession;

import mapper.ResponseMapper;

import rx.Stream;
import rx.StreamConfig;
import rx.TaskScheduler;
import schedulers.BackgroundSchedulers;
import mainthread.LooperScheduler;
import mainthread.MainSchedulers;
import operators.ObserveOnStream;
import operators.StreamOperator;
import observer.CallbackObserver;
import helper.StreamHelper;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.core.base.BaseFragment;
import com.example.core.network.bean.BaseResponse;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.hjq.shape.view.ShapeTextView;
import com.lxj.xpopup.core.BasePopupView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tellario.vision.R;
import com.tellario.vision.databean.ArticleHomeBean;
import com.tellario.vision.databean.ArticleLevelBean;
import com.tellario.vision.databean.BookBean;
import com.tellario.vision.databean.BookHomeBean;
import com.tellario.vision.databean.DataBean;
import com.tellario.vision.databean.DayClockInBean;
import com.tellario.vision.databean.TextBean;
import com.tellario.vision.ui.dialog.ArticleLevelListDialog;
import com.tellario.vision.ui.dialog.ExchangeInputDialog;
import com.tellario.vision.ui.dialog.PermissionExplainDialog;
import com.tellario.vision.ui.mine.share.dialog.ShareInvitePosterShareDialog;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.List;

/**
 * 首页。
 */
public class HomeFragment extends BaseFragment<HomeTaskLoader, HomeBinding> implements HomeView {

    // ── 尺寸缓存 ────────────────────────────────────────────────────────
    /** 上次计算周历条目宽度时的视图宽度 px。 */
    public int layoutWidth;
    /** 两种时钟图标的 intrinsic 尺寸，用于等比缩放。 */
    public int iconOnW;
    /**
     * Every assignment in this class keeps these four sizes at 1 or more once initIcons has run.
     * initIcons and setDefaultBackground clamp to 1, and refreshImageBounds copies only positive
     * sizes, so resizeClockIcons can divide by the widths.
     */
    public int iconOnH;
    public int iconOffW;
    public int iconOffH;

    public PermissionExplainDialog permissionDialog;
    /**
     * Kept so that onDestroyView can remove this same instance from rootLayout; it is set to null
     * there.
     */
    public LayoutChangeListener layoutChangeListener;
    /**
     * Null until applyLoadedSettings copies bannerText in. While it is null, showExchangeDialog
     * and showSharePoster fall back to stored settings or defaults.
     */
    public TextBean textBean;
    /** 兑换弹窗。 */
    public ExchangeInputDialog exchangeDialog;
    /** 封面列表的 GridLayoutManager（随横竖屏调整列数）。 */
    public GridLayoutManager gridLayoutManager;

    // ── Adapters ────────────────────────────────────────────────────────
    public BookCoverAdapter bookCoverAdapter;   // 封面列表
    public ArticleHomeAdapter articleHomeAdapter; // 文章列表

    // ── Header 中的视图 ─────────────────────────────────────────────────
    public RecyclerView bookCoverList;
    public TextView studyChapterText;
    public TextView titleText;
    public ShapeTextView clockNumText;
    public LinearLayout clockEntry;

    /**
     * Set once in initView from TimeUtils and sent as the "day" parameter by loadBookHome, so
     * calling loadBookHome before initView would send no date.
     */
    public String currentDate;
    /** 当前首页数据。 */
    public BookHomeBean bookHome;
    /** true = 平板（sw≥600dp）。 */
    public boolean isTablet;
    public ClockInDayAdapter clockInAdapter;    // 顶部周历
    public String exchangeCode;
    /** 级别选择弹窗。 */
    public ArticleLevelListDialog levelDialog;
    /** AppBarLayout 偏移监听（仅平板注册）。 */
    public HomeAppBarListener appBarOffsetChangedListener;

    // ── 数据集合 ────────────────────────────────────────────────────────
    public final ArrayList clockInDays = new ArrayList<>();
    public final ArrayList bookCovers = new ArrayList<>();
    public final ArrayList articleItems = new ArrayList<>();
    /**
     * Bound to the main looper. onDestroyView removes every callback and message posted to it.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /** 级别弹窗数据源。 */
    public final ArrayList levelNames = new ArrayList<>();

    /**
     * -1 means no day is checked. handleEvent, resetPlayList and updateToday keep it in step with
     * the adapter's checked position.
     */
    public int checkedPosition = -1;
    /** true 时不再弹出级别弹窗。 */
    public boolean popupVisible = false;
    public int pendingIndex = 0;
    /** 上次计算周历条目宽度时的屏幕方向。 */
    public int layoutOrientation = 0;

    // ── Names the request handlers and listeners use ───────────────────
    // The lists are the same objects as above; the views and adapters are set in initView.
    public final ArrayList<DayClockInBean> clockInList = clockInDays;
    public final ArrayList articles = articleItems;
    public final ArrayList<ArticleHomeBean> articleHomeList = articleItems;
    public final ArrayList bookItems = bookCovers;
    public final ArrayList<BookBean> bookList = bookCovers;
    public final ArrayList<ArticleLevelBean> levels = levelNames;
    public final ArrayList levelList = levelNames;
    /**
     * Set in initView to the same instances as articleHomeAdapter, bookCoverAdapter and
     * clockInAdapter. They are null until initView runs.
     */
    public ArticleHomeAdapter articleAdapter;
    public BookCoverAdapter bookAdapter;
    public ClockInDayAdapter dayAdapter;
    public RecyclerView listView;
    /** The 601-level entry in the list header and its title. */
    public View levelContainer;
    /**
     * Assigned in initView from the header's title view. clockDaysText and bookDaysText below are
     * likewise the header's clock-count and study-chapter views.
     */
    public TextView levelText;
    public TextView clockDaysText;
    public TextView bookDaysText;
    /** The days of the week list again, and the day to bring back into view after a relayout. */
    public final ArrayList<DayClockInBean> videoList = clockInDays;
    /**
     * -1 until updateToday sets it to today's index; resetPlayList puts it back to -1.
     */
    public int currentPosition = -1;
    /** Selected day of the week list (-1: none) and its date. */
    public int selectedIndex = -1;
    public String selectedDate;
    /** Today's position in the week list (-1: not in it) and its date. */
    public int todayIndex = -1;
    public String todayDate;
    /** Popup to close once an exchange succeeded (the exchange dialog). */
    public BasePopupView popupView;
    /** What to do when the text settings arrive: 2 the code-over-banner popup, 0 nothing more. */
    public int pendingAction;
    /** What the invite buttons asked for while the settings were loading: 1 exchange, 3 share. */
    public int inviteMode;
    /** The text settings as last loaded (null until then) and the header banner's link. */
    public TextBean bannerText;
    /**
     * applyLoadedSettings points this and textBean at the same bannerText object.
     */
    public TextBean inviteData;
    public String bannerUrl;
    /**
     * Copied from bannerUrl by applyLoadedSettings.
     */
    public String webUrl;
    /** Intrinsic sizes of the loaded header images (portrait and landscape). */
    public int normalWidth;
    public int normalHeight;
    public int wideWidth;
    public int wideHeight;

    // ── 初始化 ───────────────────────────────────────────────────────────

    @Override
    public final void onLazyLoad() {
        // Order: the loading state first, then the display model. The progress request runs only
        // for a logged-in user, then the week strip and the article list are requested. Each
        // request completes on its own on the main thread, so their callbacks can arrive in any
        // order.
        showLoading();
        presenter.getDisplayModel();
        if (UserSession.isLogin()) {
            presenter.video_progress();
        }
        loadClockInDays();
        loadArticleList();
    }

    /**
     * The presenter is a HomeTaskLoader. The request methods below read its apiClient and view and
     * hand their observers to it.
     */
    @Override
    public final BasePresenter createPresenter() {
        return new HomeTaskLoader();
    }

    /**
     * Returns true unconditionally to the base class.
     */
    @Override
    public final boolean isArticleListenFragment() {
        return true;
    }

    /**
     * Wires the layout in a fixed order. The tablet flag and the date come first, because the
     * app-bar, toolbar and nested-scrolling steps read isTablet. Next come the week strip and the
     * article list with its header, whose views and adapters are copied into the alias fields. The
     * refresh listener and loadLevelList come last. Click listeners are HomeClickListener or
     * HomeFragmentHandler objects told apart by an int code, so each code stays tied to the view
     * it is set on here.
     */
    @Override
    public final void initView() {
        final Context ctx = context;

        // smallestScreenWidthDp does not change on rotation, so a device counts as a tablet in
        // both orientations.
        isTablet = ctx.getResources().getConfiguration().smallestScreenWidthDp >= 600;
        currentDate = TimeUtils.getCurrentDate();

        mBinding.levelButton.setOnClickListener(new HomeClickListener(this, 2));
        mBinding.iconLeft.setOnClickListener(new HomeClickListener(this, 3));
        mBinding.exchangeButton.setOnClickListener(new HomeClickListener(this, 4));
        // One listener instance serves both clock images, and only one of them is visible at a
        // time.
        HomeClickListener clockIconListener = new HomeClickListener(this, 5);
        mBinding.clockIcon.setOnClickListener(clockIconListener);
        mBinding.clockIconLandscape.setOnClickListener(clockIconListener);

        // 仅平板监听 AppBarLayout 偏移
        if (isTablet) {
            // Stored so onDestroyView can remove the same instance. Phones never create one, so
            // the field stays null there.
            HomeAppBarListener appBarListener = appBarOffsetChangedListener = new HomeAppBarListener(this, 0);
            mBinding.appBar.addOnOffsetChangedListener(appBarListener);
        }

        // 平板上折叠区域随滚动收起；手机上不滚动
        boolean scrollFlag = isTablet;
        AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) mBinding.collapsingToolbar.getLayoutParams();
        params.setScrollFlags(scrollFlag
                ? (AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL | AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED)
                : 0);
        mBinding.collapsingToolbar.setLayoutParams(params);

        // 平板：Toolbar 高度 = 状态栏高度
        if (isTablet) {
            ViewGroup.LayoutParams lp = mBinding.toolbar.getLayoutParams();
            Resources res = Resources.getSystem();
            // The height is looked up by name in the platform's own resources, not the app's.
            lp.height = res.getDimensionPixelSize(
                    res.getIdentifier("status_bar_height", "dimen", "android"));
            mBinding.toolbar.setLayoutParams(lp);
        }

        // ── 顶部周历 RecyclerView ─────────────────────────────────────
        LinearLayoutManager clockLayoutManager = new LinearLayoutManager(ctx, LinearLayoutManager.HORIZONTAL, false);
        mBinding.clockInList.setLayoutManager(clockLayoutManager);
        // With no item animator, rows change without animation when the checked day moves or the
        // item width changes.
        mBinding.clockInList.setItemAnimator(null);
        ClockInDayAdapter clockInAdapter = this.clockInAdapter = new ClockInDayAdapter(ctx, clockInDays);
        this.dayAdapter = clockInAdapter;
        mBinding.clockInList.setAdapter(clockInAdapter);
        // initIcons needs the binding's clock views and runs resizeClockIcons, which divides by
        // the icon widths that initIcons sets first.
        initIcons();

        // 根布局尺寸变化时重新计算周历条目宽度
        mBinding.rootLayout.addOnLayoutChangeListener(layoutChangeListener = new LayoutChangeListener(this, 1));
        // The HomeRunnable goes on the root view's queue, so it runs after initView returns, not
        // during it.
        mBinding.rootLayout.post(new HomeRunnable(this, 0));

        this.clockInAdapter.onItemClickListener = new HomeFragmentHandler(this, 3);

        // ── 文章列表 RecyclerView ─────────────────────────────────────
        mBinding.articleList.setLayoutManager(new LinearLayoutManager(ctx));
        // Nested scrolling is on only for tablets, matching the collapsing app bar that scrolls
        // there. On phones the app bar has no scroll flags.
        mBinding.refreshLayout.setNestedScrollingEnabled(isTablet);
        mBinding.articleList.setNestedScrollingEnabled(isTablet);
        ArticleHomeAdapter articleHomeAdapter = this.articleHomeAdapter = new ArticleHomeAdapter(ctx, articleItems);
        this.articleAdapter = articleHomeAdapter;
        this.listView = mBinding.articleList;
        mBinding.articleList.setAdapter(articleHomeAdapter);
        mBinding.articleList.addOnScrollListener(new HomeScrollListener(this));
        // Only taps on these two child view ids reach the handler set on the next line.
        this.articleHomeAdapter.addChildClickViewIds(2131296394, 2131296398);
        this.articleHomeAdapter.onItemChildClickListener = new HomeFragmentHandler(this, 5);

        // Header：封面区 + 学习统计 + 级别入口
        View header = LayoutInflater.from(ctx).inflate(R.layout.header_home_book_cover_row, mBinding.articleList, false);
        bookCoverList     = (RecyclerView) header.findViewById(R.id.rec_bookCoverList);
        studyChapterText  = (TextView) header.findViewById(R.id.text_studyChapter);
        clockNumText      = (ShapeTextView) header.findViewById(R.id.text_clockInNum);
        AppCompatTextView currentLevelView = (AppCompatTextView) header.findViewById(R.id.btn_currentLevel);
        clockEntry        = (LinearLayout) header.findViewById(R.id.ll_clockEntry);
        titleText         = (TextView) header.findViewById(R.id.text_title);
        // The alias fields point at the same header views, for the handlers that use those names.
        levelContainer = clockEntry;
        levelText = titleText;
        clockDaysText = clockNumText;
        bookDaysText = studyChapterText;

        // 封面区：横屏 8 列、竖屏 4 列
        GridLayoutManager manager = gridLayoutManager = new GridLayoutManager(ctx, computeSpanCount());
        bookCoverList.setLayoutManager(manager);
        // The adapter starts at 4 columns and computes an item width. It is then set to the
        // orientation's count, its cached screen width is cleared and the width is computed again.
        // Example: when starting in landscape, the second updateItemWidth runs with columnCount 8
        // before the grid gets the adapter.
        BookCoverAdapter coverAdapter = new BookCoverAdapter(R.layout.item_book_cover, bookCovers);
        coverAdapter.columnCount = 4;
        coverAdapter.context = ctx;
        coverAdapter.margin = (int) ctx.getResources().getDimension(2131165647);
        coverAdapter.updateItemWidth();
        bookCoverAdapter = coverAdapter;
        bookAdapter = coverAdapter;
        coverAdapter.columnCount = computeSpanCount();
        coverAdapter.cachedScreenWidth = 0;
        coverAdapter.updateItemWidth();
        coverAdapter.notifyDataSetChanged();
        bookCoverList.setAdapter(bookCoverAdapter);
        bookCoverAdapter.onItemClickListener = new HomeFragmentHandler(this, 1);

        // The header is attached after its cover grid has its adapter and click handler.
        articleHomeAdapter.addHeaderView(header);

        clockEntry.setOnClickListener(new HomeClickListener(this, 0));
        currentLevelView.setOnClickListener(new HomeClickListener(this, 1));

        // The level button shows the stored level before any request returns.
        updateCatTwoText();

        // Only pull-to-refresh is used; load-more is switched off.
        mBinding.refreshLayout.setEnableLoadMore(false);
        mBinding.refreshLayout.setOnRefreshListener(new HomeFragmentHandler(this, 6));
        // Runs last, once the adapters exist. It requests levels only when no level is stored.
        loadLevelList();
    }

    @Override
    public final void handleEvent(TaggedValue event) {
        // Only codes 1 and 2 trigger a reload; every other code returns at once. Code 2 also hides
        // the header's clock entry. Both codes clear the checked day in the field and the adapter
        // before onLazyLoad refetches everything.
        int code = event.code;
        if (code != 1 && code != 2) {
            return;
        }
        if (code == 2) {
            clockEntry.setVisibility(View.INVISIBLE);
        }
        checkedPosition = -1;
        clockInAdapter.setCheckedPosition(-1);
        onLazyLoad();
    }

    /**
     * False before the binding exists and once the fragment is no longer added. The view-touching
     * methods below return early on false.
     */
    public final boolean isBindingReady() {
        return mBinding != null && isAdded();
    }

    // ── 网络请求 ─────────────────────────────────────────────────────────

    public final void loadArticleList() {
        // Sends the stored catTwoId, 0 when none is stored, as video_cat_two_id. The request is
        // subscribed on the io scheduler, observed on the main scheduler with
        // StreamConfig.BUFFER_SIZE, and mapped through a ResponseMapper holding the loader's view.
        // It ends in consumer 12 on success or 13 on error.
        HomeTaskLoader loader = presenter;
        AbstractMap map = new ParamMap();
        map.put("video_cat_two_id", SettingsStore.getInt("catTwoId", 0));
        Stream<BaseResponse<DataBean<List<ArticleHomeBean>>>> request =
                ((ApiService) androidx.constraintlayout.core.motion.key.b_2.h(loader.apiClient)).getArticleHome(map);
        Object view = loader.view;
        TaskScheduler io = BackgroundSchedulers.io;
        StreamOperator subscribed = StreamHelper.subscribeOn(io, "scheduler is null", request, io);
        LooperScheduler main = MainSchedulers.main;
        // The scheduler and buffer checks throw synchronously to the caller before anything
        // subscribes, so no observer is created when either fails.
        if (main == null) {
            throw new NullPointerException("scheduler == null");
        }
        int bufferSize = StreamConfig.BUFFER_SIZE;
        if (bufferSize <= 0) {
            throw new IllegalArgumentException(StreamHelper.concat(bufferSize, "bufferSize > 0 required but it was "));
        }
        ObserveOnStream observed = new ObserveOnStream(subscribed, main, bufferSize);
        ResponseMapper mapper = new ResponseMapper(view, 4);
        Stream mapped = new StreamOperator(observed, mapper, 0);
        HomeFragmentConsumer onSuccess = new HomeFragmentConsumer(loader, 12);
        HomeFragmentConsumer onError = new HomeFragmentConsumer(loader, 13);
        CallbackObserver observer = new CallbackObserver(onSuccess, onError);
        mapped.subscribe(observer);
        // The observer is handed to the loader only after it has subscribed.
        loader.addDisposable(observer);
    }

    /**
     * Same pipeline as loadArticleList, with currentDate added as the day. Success goes to
     * consumer 16 and errors to consumer 17.
     */
    public final void loadBookHome() {
        HomeTaskLoader loader = presenter;
        AbstractMap map = new ParamMap();
        map.put("day", currentDate);
        map.put("video_cat_two_id", SettingsStore.getInt("catTwoId", 0));
        Stream<BaseResponse<BookHomeBean>> request =
                ((ApiService) androidx.constraintlayout.core.motion.key.b_2.h(loader.apiClient)).getBookHome(map);
        Object view = loader.view;
        TaskScheduler io = BackgroundSchedulers.io;
        StreamOperator subscribed = StreamHelper.subscribeOn(io, "scheduler is null", request, io);
        LooperScheduler main = MainSchedulers.main;
        if (main == null) {
            throw new NullPointerException("scheduler == null");
        }
        int bufferSize = StreamConfig.BUFFER_SIZE;
        if (bufferSize <= 0) {
            throw new IllegalArgumentException(StreamHelper.concat(bufferSize, "bufferSize > 0 required but it was "));
        }
        ObserveOnStream observed = new ObserveOnStream(subscribed, main, bufferSize);
        ResponseMapper mapper = new ResponseMapper(view, 4);
        Stream mapped = new StreamOperator(observed, mapper, 0);
        HomeFragmentConsumer onSuccess = new HomeFragmentConsumer(loader, 16);
        HomeFragmentConsumer onError = new HomeFragmentConsumer(loader, 17);
        CallbackObserver observer = new CallbackObserver(onSuccess, onError);
        mapped.subscribe(observer);
        loader.addDisposable(observer);
    }

    /**
     * Sends no parameters. Consumer 0 receives the result and consumer 9 the error.
     */
    public final void loadClockInDays() {
        HomeTaskLoader loader = presenter;
        Stream<BaseResponse<List<DayClockInBean>>> request =
                ((ApiService) androidx.constraintlayout.core.motion.key.b_2.h(loader.apiClient)).getDayClockIn();
        Object view = loader.view;
        TaskScheduler io = BackgroundSchedulers.io;
        StreamOperator subscribed = StreamHelper.subscribeOn(io, "scheduler is null", request, io);
        LooperScheduler main = MainSchedulers.main;
        if (main == null) {
            throw new NullPointerException("scheduler == null");
        }
        int bufferSize = StreamConfig.BUFFER_SIZE;
        if (bufferSize <= 0) {
            throw new IllegalArgumentException(StreamHelper.concat(bufferSize, "bufferSize > 0 required but it was "));
        }
        ObserveOnStream observed = new ObserveOnStream(subscribed, main, bufferSize);
        ResponseMapper mapper = new ResponseMapper(view, 4);
        Stream mapped = new StreamOperator(observed, mapper, 0);
        HomeFragmentConsumer onSuccess = new HomeFragmentConsumer(loader, 0);
        HomeFragmentConsumer onError = new HomeFragmentConsumer(loader, 9);
        CallbackObserver observer = new CallbackObserver(onSuccess, onError);
        mapped.subscribe(observer);
        loader.addDisposable(observer);
    }

    // 横屏 8 列、竖屏 4 列
    public final int computeSpanCount() {
        // Any orientation other than landscape, including undefined, gives 4 columns.
        int orientation = getResources().getConfiguration().orientation;
        return orientation == Configuration.ORIENTATION_LANDSCAPE ? 8 : 4;
    }

    // 读取两种时钟图标的原始尺寸并设置默认图片
    public final void initIcons() {
        // A missing drawable counts as 1×1, so the sizes stay positive. The default images are set
        // before the resize and visibility steps, which read those sizes and the current
        // orientation.
        Drawable iconOn = ContextCompat.getDrawable(context, R.drawable.ic_clock);
        Drawable iconOff = ContextCompat.getDrawable(context, R.drawable.ic_clock2);
        iconOnW = Math.max(1, iconOn != null ? iconOn.getIntrinsicWidth() : 1);
        iconOnH = Math.max(1, iconOn != null ? iconOn.getIntrinsicHeight() : 1);
        iconOffW = Math.max(1, iconOff != null ? iconOff.getIntrinsicWidth() : 1);
        iconOffH = Math.max(1, iconOff != null ? iconOff.getIntrinsicHeight() : 1);
        mBinding.clockIcon.setImageResource(R.drawable.ic_clock);
        mBinding.clockIconLandscape.setImageResource(R.drawable.ic_clock2);
        resizeClockIcons();
        updateClockIconVisibility(getResources().getConfiguration().orientation);
    }

    // 周历滚动至目标日期位置
    public final void scrollToPosition(int pos) {
        // All four guards must pass; otherwise nothing happens. Example: with 7 days loaded,
        // position 6 posts a scroll, while 7 or -1 does nothing.
        if (mBinding != null && pos >= 0 && pos < clockInDays.size()
                && mBinding.clockInList.getLayoutManager() instanceof LinearLayoutManager) {
            // 等当前布局完成后再滚动
            mBinding.clockInList.post(new HomeScrollRunnable(this, pos, 1));
        }
    }

    /**
     * Dismisses an open level dialog whichever way the flag goes. Clearing the flag also re-runs
     * loadLevelList, which requests levels only when none is stored.
     */
    public final void setPopupVisible(boolean visible) {
        this.popupVisible = visible;
        BasePopupView levelDialog = this.levelDialog;
        if (levelDialog != null && levelDialog.isShow()) {
            this.levelDialog.dismiss();
        }
        if (!visible) {
            loadLevelList();
        }
    }

    /**
     * With no settings loaded, the image falls back to an empty string. The dialog is kept in both
     * exchangeDialog and popupView. Back press and outside taps dismiss it, and the soft keyboard
     * opens with it.
     */
    public final void showExchangeDialog() {
        Context ctx = context;
        TextBean textBean = this.textBean;
        String exchangeImage = textBean != null ? textBean.getExchange_image() : "";
        ArrayList list = new ArrayList<>();
        (this.exchangeDialog = new ExchangeInputDialog(list, exchangeImage, ctx))
                .setOnInputCodeListener(new HomeFragmentHandler(this, 2));
        popupView = this.exchangeDialog;
        PopupConfig config = new PopupConfig();
        Boolean dismiss = config.dismissOnBackPressed = Boolean.TRUE;
        config.autoOpenSoftInput = true;
        config.dismissOnTouchOutside = dismiss;
        BasePopupView dialog = this.exchangeDialog;
        dialog.b = config;
        dialog.show();
    }

    // 未选择级别时拉取级别列表
    public final void loadLevelList() {
        // Both stored values must be unset, an id of 0 and an empty name; a stored id or name
        // alone skips the request. Success and error go to consumers 3 and 4, the same pair that
        // openStatistics uses.
        if (SettingsStore.getInt("catTwoId", 0) == 0 && StringUtil2.isEmpty(SettingsStore.getString("catTwoName", ""))) {
            HomeTaskLoader loader = presenter;
            Stream<BaseResponse<List<ArticleLevelBean>>> request =
                    ((ApiService) androidx.constraintlayout.core.motion.key.b_2.h(loader.apiClient)).getArticleLevels();
            Object view = loader.view;
            TaskScheduler io = BackgroundSchedulers.io;
            StreamOperator subscribed = StreamHelper.subscribeOn(io, "scheduler is null", request, io);
            LooperScheduler main = MainSchedulers.main;
            if (main == null) {
                throw new NullPointerException("scheduler == null");
            }
            int bufferSize = StreamConfig.BUFFER_SIZE;
            if (bufferSize <= 0) {
                throw new IllegalArgumentException(StreamHelper.concat(bufferSize, "bufferSize > 0 required but it was "));
            }
            ObserveOnStream observed = new ObserveOnStream(subscribed, main, bufferSize);
            ResponseMapper mapper = new ResponseMapper(view, 4);
            Stream mapped = new StreamOperator(observed, mapper, 0);
            HomeFragmentConsumer onSuccess = new HomeFragmentConsumer(loader, 3);
            HomeFragmentConsumer onError = new HomeFragmentConsumer(loader, 4);
            CallbackObserver observer = new CallbackObserver(onSuccess, onError);
            mapped.subscribe(observer);
            loader.addDisposable(observer);
        }
    }

    // 显示当前级别文案
    public final void updateCatTwoText() {
        // A stored name equal to the fixed label string is shown as it is, and any other name gets
        // a fixed suffix; in both cases the button is marked selected. With no name stored, a
        // string resource is shown and the button is unselected.
        if (!StringUtil2.isEmpty(SettingsStore.getString("catTwoName", ""))) {
            mBinding.levelButton.setText(!"\u5168\u90e8\u7ea7\u522b".equals(SettingsStore.getString("catTwoName", ""))
                    ? SettingsStore.getString("catTwoName", "") + "\u7ea7\u522b" : "\u5168\u90e8\u7ea7\u522b");
            mBinding.levelButton.setSelected(true);
            return;
        }
        mBinding.levelButton.setText(context.getString(2131886312));
        mBinding.levelButton.setSelected(false);
    }

    // 更新已学章节数与打卡天数
    public final void updateStudyStats() {
        // Does nothing until bookHome is set. Both counts are passed to format string resources as
        // integers.
        BookHomeBean bookHome = this.bookHome;
        if (bookHome == null) {
            return;
        }
        studyChapterText.setText(context.getString(2131886315, Integer.valueOf(bookHome.getStudy_book_chapter_num())));
        clockNumText.setText(context.getString(2131886313, Integer.valueOf(this.bookHome.getClock_num())));
    }

    /**
     * Text and image come from textBean when it is loaded. Otherwise they come from stored
     * settings, with a string resource as the image default. The poster closes on outside taps,
     * shows a shadow and cannot be dragged.
     */
    public final void showSharePoster() {
        TextBean textBean = this.textBean;
        String shareText = textBean != null ? textBean.getShare_index_text() : SettingsStore.getString("APPShareHomeContent", "");
        TextBean textBean1 = this.textBean;
        String shareImage = textBean1 != null ? textBean1.getShare_index_image()
                : SettingsStore.getString("APPShareHomeImage", getString(2131886127));
        ShareInvitePosterShareDialog dialog = new ShareInvitePosterShareDialog(context, shareImage);
        dialog.setOnSentenceTextbookShareOperationListener(new PosterTask(this, shareText, shareImage, 3, false));
        PopupConfig config = new PopupConfig();
        config.dismissOnTouchOutside = config.hasShadowBg = Boolean.TRUE;
        config.enableDrag = false;
        dialog.b = config;
        dialog.show();
    }

    /**
     * The dialog gets a new ArrayList copied from levelNames, so later changes to the field do not
     * reach an open dialog. It also gets the stored catTwoId. It is always built and stored, so
     * setPopupVisible can dismiss it, but it is shown only while popupVisible is false. Back press
     * closes it, outside taps do not, and autoDismiss is off.
     */
    public final void showLevelDialog() {
        this.levelDialog = new ArticleLevelListDialog(
                context,
                new ArrayList(levelNames),
                SettingsStore.getInt("catTwoId", 0),
                new HomeFragmentHandler(this, 0)
        );
        if (!popupVisible) {
            PopupConfig config = new PopupConfig();
            config.dismissOnBackPressed = Boolean.TRUE;
            config.dismissOnTouchOutside = Boolean.FALSE;
            config.autoDismiss = false;
            BasePopupView levelDialog = this.levelDialog;
            levelDialog.b = config;
            levelDialog.show();
        }
    }

    // 切换时钟图标图片后重新调整尺寸与显隐
    public final void updateClockIconState(AppCompatImageView iv, boolean selected) {
        // selected puts ic_clock2 on the view, otherwise ic_clock. The stored intrinsic sizes are
        // not re-read here; sizes and visibility are recomputed from the current fields.
        if (!isBindingReady()) return;
        iv.setImageResource(selected ? R.drawable.ic_clock2 : R.drawable.ic_clock);
        resizeClockIcons();
        updateClockIconVisibility(getResources().getConfiguration().orientation);
    }

    // 根据当前视图宽度重新计算周历条目的宽度
    public final void updateLayoutWidth(int orientation) {
        // Skips when the root has no width yet, or when neither width nor orientation changed
        // since the last pass. The adapter is notified only when the computed item width differs.
        // Example: rotating a 1080-wide portrait layout changes both values, so the width is
        // recomputed, while a later layout change at the same width and orientation returns at
        // once. onDestroyView zeroes both stored values, so a new view always recomputes.
        if (!isBindingReady()) return;
        int availW = mBinding.rootLayout.getWidth();
        if (availW <= 0 || (availW == layoutWidth && orientation == layoutOrientation)) return;
        ClockInDayAdapter clockInAdapter = this.clockInAdapter;
        if (clockInAdapter != null) {
            int newW = clockInAdapter.computeItemWidth(availW, orientation == Configuration.ORIENTATION_LANDSCAPE);
            if (clockInAdapter.itemWidth != newW) {
                clockInAdapter.itemWidth = newW;
                clockInAdapter.notifyDataSetChanged();
            }
        }
        layoutWidth = availW;
        layoutOrientation = orientation;
        View list = mBinding.clockInList;
        // Posted on the strip itself, so the follow-up runs after this method returns and after
        // the notified adapter has been queued to relayout.
        list.post(new DispatchRunnable(1, this, list));
    }

    // 按屏幕宽高等比缩放两个时钟图标（竖屏图标贴短边，横屏图标贴长边）
    public final void resizeClockIcons() {
        // The portrait image always takes the screen's short side as its width, and the landscape
        // image the long side, whatever the current orientation. Heights keep each image's aspect
        // ratio. Example: on a 1080×2340 screen, a 360×240 portrait image becomes 1080 wide and
        // round(240/360×1080) = 720 high, and a 780×300 landscape image becomes 2340 wide and
        // round(300/780×2340) = 900 high. Layout params are set only when they change, so an
        // unchanged size requests no new layout.
        int screenW = ScreenUtil.getScreenWidth(context);
        int screenH = ScreenUtil.getScreenHeight(context);
        int widthPx = Math.max(1, Math.min(screenW, screenH));
        int heightPx = Math.max(1, Math.max(screenW, screenH));
        View clockIcon = mBinding.clockIcon;
        int onW = iconOnW;
        int onH = Math.max(1, Math.round((float) iconOnH / onW * widthPx));
        ViewGroup.LayoutParams lp = clockIcon.getLayoutParams();
        if (lp != null && (lp.width != widthPx || lp.height != onH)) {
            lp.width = widthPx;
            lp.height = onH;
            clockIcon.setLayoutParams(lp);
        }
        View clockIconLandscape = mBinding.clockIconLandscape;
        int offW = iconOffW;
        int offH = Math.max(1, Math.round((float) iconOffH / offW * heightPx));
        ViewGroup.LayoutParams lp1 = clockIconLandscape.getLayoutParams();
        // A view with no layout params is left alone, as is one already at the target size.
        if (lp1 == null || lp1.width == heightPx && lp1.height == offH) {
            return;
        }
        lp1.width = heightPx;
        lp1.height = offH;
        clockIconLandscape.setLayoutParams(lp1);
    }

    // 只显示与当前屏幕方向对应的时钟图标
    public final void updateClockIconVisibility(int orientation) {
        // Exactly one of the two images is visible. GONE keeps the hidden one from taking space.
        final boolean isLandscape = orientation == Configuration.ORIENTATION_LANDSCAPE;
        mBinding.clockIcon.setVisibility(isLandscape ? View.GONE : View.VISIBLE);
        mBinding.clockIconLandscape.setVisibility(isLandscape ? View.VISIBLE : View.GONE);
    }

    // ── Members the request handlers and listeners call ────────────────

    public final boolean isReady() {
        // Returns isBindingReady under the name the handlers call; isContentReady below is the
        // same.
        return isBindingReady();
    }

    public final boolean isContentReady() {
        return isBindingReady();
    }

    /**
     * Also requires the fragment to be visible, so a hidden fragment with a live binding returns
     * false.
     */
    public final boolean isPageVisible() {
        return isBindingReady() && isVisible();
    }

    /** A request failed: the message is shown and a running pull-to-refresh ends. */
    public final void onLoadError(String message) {
        // showError hides the progress indicator and shows the toast before any running refresh is
        // stopped.
        showError(message);
        finishRefresh();
    }

    /**
     * Without a binding this does nothing.
     */
    public final void finishRefresh() {
        if (mBinding != null) {
            mBinding.refreshLayout.finishRefresh();
            mBinding.refreshLayout.finishLoadMore();
        }
    }

    /** Pull-to-refresh found days to show: the list stays visible. */
    public final void showContentState() {
        // Without a binding this does nothing.
        if (mBinding != null) {
            mBinding.articleList.setVisibility(View.VISIBLE);
        }
    }

    /** Pull-to-refresh found no days: nothing is loaded yet, so the page loads again. */
    public final void showEmptyState() {
        // Goes through loadData to onLazyLoad, which shows the loading state and sends all the
        // page's requests again.
        loadData();
    }

    /** Reloads the page's data (week list, articles, progress). */
    public final void loadData() {
        onLazyLoad();
    }

    /** The level changed: the day selection starts over. */
    public final void resetPlayList() {
        // Clears all four selection fields and the adapter's checked position. The adapter step is
        // skipped when initView has not yet created it.
        selectedIndex = -1;
        selectedDate = null;
        checkedPosition = -1;
        currentPosition = -1;
        if (clockInAdapter != null) {
            clockInAdapter.setCheckedPosition(-1);
        }
    }

    /**
     * updateCatTwoText writes to mBinding, so this needs a binding.
     */
    public final void updateLevelViews() {
        updateCatTwoText();
    }

    /** The level list arrived: the picker opens with it. */
    public final void updateLevelPicker() {
        // showLevelDialog builds a fresh dialog on each call, and it stays hidden while
        // popupVisible is true.
        showLevelDialog();
    }

    /**
     * Does nothing while bookHome is null.
     */
    public final void updateBookView() {
        updateStudyStats();
    }

    /** The week list arrived and contains today: today is selected and scrolled into view. */
    public final void updateToday() {
        // A negative todayIndex leaves the current selection as it is. Otherwise the index is
        // copied into all four selection fields, checked in the adapter and scrolled to.
        // scrollToPosition ignores an index beyond the loaded days.
        if (todayIndex < 0) {
            return;
        }
        selectedIndex = todayIndex;
        selectedDate = todayDate;
        checkedPosition = todayIndex;
        currentPosition = todayIndex;
        if (clockInAdapter != null) {
            clockInAdapter.setCheckedPosition(todayIndex);
        }
        scrollToPosition(todayIndex);
    }

    /**
     * Goes through scrollToPosition's guards, so an out-of-range position does nothing.
     */
    public final void scrollToDay(int position) {
        scrollToPosition(position);
    }

    /** Brings the day at this position of the week list into view. */
    public final void playAt(int position) {
        scrollToPosition(position);
    }

    /**
     * Gives the same 8-or-4 result as computeSpanCount.
     */
    public final int computeColumnCount() {
        return computeSpanCount();
    }

    /**
     * Both this and updateLayoutForOrientation reach updateLayoutWidth, which skips the work when
     * width and orientation are unchanged.
     */
    public final void onOrientationChanged(int orientation) {
        updateLayoutWidth(orientation);
    }

    public final void updateLayoutForOrientation(int orientation) {
        updateLayoutWidth(orientation);
    }

    /** Shows the header image that fits the orientation. */
    public final void applyOrientation(int orientation) {
        // Needs a binding. Only visibility changes here; sizes are not recomputed.
        if (isBindingReady()) {
            updateClockIconVisibility(orientation);
        }
    }

    /** A header image finished loading: the icons are sized from its intrinsic size. */
    public final void refreshImageBounds() {
        // A pair with a zero side keeps the old size, so the icon widths never drop to zero. The
        // resize runs even when neither pair changed, and visibility is not touched.
        if (!isBindingReady()) {
            return;
        }
        if (normalWidth > 0 && normalHeight > 0) {
            iconOnW = normalWidth;
            iconOnH = normalHeight;
        }
        if (wideWidth > 0 && wideHeight > 0) {
            iconOffW = wideWidth;
            iconOffH = wideHeight;
        }
        resizeClockIcons();
    }

    /** A header image could not be loaded: its bundled image is shown instead. */
    public final void showFallback(AppCompatImageView imageView, boolean wide) {
        // Same as setDefaultBackground, under the name used on a load failure.
        setDefaultBackground(imageView, wide);
    }

    /** Shows the bundled header image (landscape or portrait) and sizes it. */
    public final void setDefaultBackground(AppCompatImageView imageView, boolean wide) {
        // wide selects ic_clock2 and the landscape size fields; otherwise ic_clock and the
        // portrait ones are used. A missing drawable counts as 1×1. The size fields are written
        // before resizeClockIcons reads them.
        if (!isBindingReady()) {
            return;
        }
        int res = wide ? R.drawable.ic_clock2 : R.drawable.ic_clock;
        imageView.setImageResource(res);
        Drawable drawable = ContextCompat.getDrawable(context, res);
        int w = Math.max(1, drawable != null ? drawable.getIntrinsicWidth() : 1);
        int h = Math.max(1, drawable != null ? drawable.getIntrinsicHeight() : 1);
        if (wide) {
            iconOffW = w;
            iconOffH = h;
        } else {
            iconOnW = w;
            iconOnH = h;
        }
        resizeClockIcons();
        updateClockIconVisibility(getResources().getConfiguration().orientation);
    }

    /**
     * The text settings arrived (bannerText): they become the page's settings, and an invite
     * button that was waiting for them is served now.
     */
    public final void showDefaultBanner() {
        // inviteMode is read and cleared before dispatch, so a waiting button press is served
        // once. A later arrival with mode 0 only stores the settings, and any mode other than 1 or
        // 3 does nothing more.
        applyLoadedSettings();
        int mode = inviteMode;
        inviteMode = 0;
        if (mode == 1) {
            openInviteView();
        } else if (mode == 3) {
            showInviteView();
        }
    }

    /** Settings loaded for the exchange button: the exchange dialog opens. */
    public final void refreshBanner() {
        // The settings are applied first because showExchangeDialog reads textBean.
        applyLoadedSettings();
        openInviteView();
    }

    /** Settings loaded for the share button: the share poster opens. */
    public final void showSecondaryBanner() {
        // The settings are applied first because showSharePoster reads textBean.
        applyLoadedSettings();
        showInviteView();
    }

    /**
     * Points textBean and inviteData at the same bannerText object and clears pendingAction. A
     * null bannerText makes the dialogs fall back to their defaults again.
     */
    private void applyLoadedSettings() {
        pendingAction = 0;
        textBean = bannerText;
        inviteData = bannerText;
        webUrl = bannerUrl;
    }

    /** The exchange-code dialog. */
    public final void openInviteView() {
        showExchangeDialog();
    }

    /** The share poster of the home page. */
    public final void showInviteView() {
        showSharePoster();
    }

    /**
     * The level button: the level picker opens, with the level list loaded first when it is not
     * there yet (the picker then opens when it arrives).
     */
    public final void openStatistics() {
        // A non-empty cached list opens the picker at once without a request. Otherwise the same
        // level request as in loadLevelList runs, but without its stored-level check, and ends in
        // the same consumers 3 and 4.
        if (!levelNames.isEmpty()) {
            showLevelDialog();
            return;
        }
        HomeTaskLoader loader = presenter;
        Stream<BaseResponse<List<ArticleLevelBean>>> request =
                ((ApiService) androidx.constraintlayout.core.motion.key.b_2.h(loader.apiClient)).getArticleLevels();
        Object view = loader.view;
        TaskScheduler io = BackgroundSchedulers.io;
        StreamOperator subscribed = StreamHelper.subscribeOn(io, "scheduler is null", request, io);
        LooperScheduler main = MainSchedulers.main;
        if (main == null) {
            throw new NullPointerException("scheduler == null");
        }
        int bufferSize = StreamConfig.BUFFER_SIZE;
        if (bufferSize <= 0) {
            throw new IllegalArgumentException(StreamHelper.concat(bufferSize, "bufferSize > 0 required but it was "));
        }
        ObserveOnStream observed = new ObserveOnStream(subscribed, main, bufferSize);
        Stream mapped = new StreamOperator(observed, new ResponseMapper(view, 4), 0);
        CallbackObserver observer = new CallbackObserver(new HomeFragmentConsumer(loader, 3), new HomeFragmentConsumer(loader, 4));
        mapped.subscribe(observer);
        loader.addDisposable(observer);
    }

    /** A dialog covers the page (or went away): the level picker waits while one is up. */
    public final void setBannerShown(boolean shown) {
        // setBannerShown, setDialogShowing and setPlaceholderVisible all pass their flag straight
        // to setPopupVisible.
        setPopupVisible(shown);
    }

    public final void setDialogShowing(boolean showing) {
        setPopupVisible(showing);
    }

    public final void setPlaceholderVisible(boolean visible) {
        setPopupVisible(visible);
    }

    /**
     * Looks up each required child in turn, and id always holds the id being looked up. The first
     * null stops the search, so the exception names that view's resource and later views are not
     * looked up. When all are found, the root view is cast to CoordinatorLayout and wrapped with
     * them.
     */
    @Override
    public final ViewBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(2131493015, container, false);
        int id = 2131296364;
        AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(view, 2131296364);
        if (appBar != null) {
            id = 2131296683;
            CollapsingToolbarLayout collapsingToolbar = (CollapsingToolbarLayout) ViewBindings.findChildViewById(view, 2131296683);
            if (collapsingToolbar != null) {
                id = 2131296889;
                RecyclerView articleList = (RecyclerView) ViewBindings.findChildViewById(view, 2131296889);
                if (articleList != null) {
                    id = 2131296890;
                    AppCompatImageView exchangeButton = (AppCompatImageView) ViewBindings.findChildViewById(view, 2131296890);
                    if (exchangeButton != null) {
                        id = 2131296892;
                        ShapeTextView levelButton = (ShapeTextView) ViewBindings.findChildViewById(view, 2131296892);
                        if (levelButton != null) {
                            id = 2131296893;
                            AppCompatImageView iconLeft = (AppCompatImageView) ViewBindings.findChildViewById(view,
                                    2131296893);
                            if (iconLeft != null) {
                                id = 2131296894;
                                RecyclerView clockInList = (RecyclerView) ViewBindings.findChildViewById(view, 2131296894);
                                if (clockInList != null) {
                                    id = 2131296895;
                                    AppCompatImageView clockIcon = (AppCompatImageView) ViewBindings.findChildViewById(view,
                                            2131296895);
                                    if (clockIcon != null) {
                                        id = 2131296896;
                                        AppCompatImageView clockIconLandscape = (AppCompatImageView) ViewBindings.findChildViewById(view,
                                                2131296896);
                                        if (clockIconLandscape != null) {
                                            id = 2131297421;
                                            SmartRefreshLayout refreshLayout = (SmartRefreshLayout) ViewBindings.findChildViewById(view,
                                                    2131297421);
                                            if (refreshLayout != null) {
                                                id = 2131297856;
                                                Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view,
                                                        2131297856);
                                                if (toolbar != null) {
                                                    return new HomeBinding((CoordinatorLayout) view, appBar, collapsingToolbar,
                                                            articleList, exchangeButton, levelButton, iconLeft, clockInList,
                                                            clockIcon, clockIconLandscape, refreshLayout, toolbar);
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
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * The ProgressHelper indicator is dismissed before the toast, so the message does not appear
     * behind a still-running spinner.
     */
    public final void showError(String message) {
        ProgressHelper.dismiss();
        showToast(message);
    }

    /**
     * The icon steps need a binding. The grid step runs only when the header exists and the count
     * actually changed: portrait to landscape sets 8 columns and requests a layout, while a change
     * that stays landscape does nothing. The HomeRefreshTask is posted on the article list, so it
     * runs after this callback returns.
     */
    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (mBinding != null) {
            resizeClockIcons();
            updateClockIconVisibility(newConfig.orientation);
        }
        // 横竖屏切换：封面列表重排 8 列（横屏）/ 4 列（竖屏）
        int newSpan = computeSpanCount();
        if (bookCoverList != null && gridLayoutManager != null
                && gridLayoutManager.getSpanCount() != newSpan) {
            gridLayoutManager.setSpanCount(newSpan);
            bookCoverList.requestLayout();
        }
        if (mBinding != null) {
            mBinding.articleList.post(new HomeRefreshTask(this, 1));
        }
    }

    /**
     * Both listeners are removed from the binding before super.onDestroyView runs. Both fields are
     * then set to null, so the next view registers fresh ones. Zeroing layoutWidth and
     * layoutOrientation makes updateLayoutWidth recompute for that view.
     */
    @Override
    public final void onDestroyView() {
        if (mBinding != null && layoutChangeListener != null) {
            mBinding.rootLayout.removeOnLayoutChangeListener(layoutChangeListener);
        }
        layoutChangeListener = null;
        layoutWidth = layoutOrientation = 0;
        // 注销 AppBarLayout 偏移监听（仅平板注册过）
        if (mBinding != null && appBarOffsetChangedListener != null) {
            // The field is non-null only on tablets, where it was registered.
            mBinding.appBar.removeOnOffsetChangedListener(appBarOffsetChangedListener);
        }
        appBarOffsetChangedListener = null;
        // A null token removes every pending callback and message on handler, not just one kind.
        handler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }
}
