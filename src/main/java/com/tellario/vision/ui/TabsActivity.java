/*
 * Hosts a five-tab bottom bar, with one fragment per tab, and coordinates the start-up requests,
 * an app-update dialog, the floating player and a media-notification service. initView wires up
 * the tab views, builds or restores the fragments and sends a version request; checkVersion then
 * either shows the update dialog or goes straight on to the VIP and banner loads. Tab changes go
 * through requestTab into pendingTab, and applyPendingTab commits the fragment switch only while
 * the activity is resumed and its state is not saved; onResume and onPostResume both retry it.
 * Notification events from EventBus fill shared playback fields, which updateMediaSession and
 * updateProgress push into MediaNotificationManager under that object's lock. refreshPlayerState
 * uses currentTab and pendingDialogs to decide whether the floating player resumes, and
 * onBeforeDestroy stops the service and releases the session.
 */
package com.tellario.vision.ui;

import toast.ToastUtils;

import app.norlalio.NorlaLioManager;
import app.norlalio.ImageLoadTarget;

import app.dispatch.LayoutListener;

import app.util.ActivityStack;
import app.util.FileUtils;
import app.util.SettingsStore;
import app.util.StringUtil2;

import app.ui.adapter.ClickDispatcher;

import app.listen.chapter.ListenBackPressedCallback;

import app.home.HomeResponseConsumer;
import app.home.UserDataLoader;

import app.share2.UserCacheHelper;
import app.share2.UserSession;

import app.media.MediaNotificationManager;

import app.ui.binding.TabsBinding;

import app.imageloading.GlideImageRequestBuilder;
import app.imageloading.GlideImageRequestManager;

import cache.CacheStrategy;

import connection.ActivityRef;

import api.ApiService;

import mine.ParamMap;

import json.config.GsonProvider;

import app.navigation.ActivityNavigator;

import app.tag.TaggedValue;

import reactive.Flowable;
import reactive.Observable;
import reactive.Scheduler;

import schedulers.RxSchedulers;

import internal.ObjectHelper;

import rx.android.scheduler.HandlerScheduler;
import rx.android.scheduler.SchedulerHolder;

import operators.ObservableMap;
import operators.ObservableObserveOn;

import observers.CallbackObserver;

import mapper.ResponseMapper;

import app.popup.PopupConfig;

import contract.TabsView;

import mvp.BasePresenter;

import com.tellario.vision.R;
import com.tellario.vision.ui.dialog.AppVersionDialog;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.core.motion.key.ApiCreator;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;
import androidx.viewbinding.ViewBinding;

import image.glide.Glide;
import image.glide.RequestBuilder;
import com.example.core.base.BaseActivity;
import com.example.core.network.bean.BaseResponse;
import com.hjq.shape.view.ShapeTextView;
import com.tellario.vision.databean.DataBean;
import com.tellario.vision.databean.HomeBannerBean;
import com.tellario.vision.databean.UserBean;
import com.tellario.vision.databean.UserLookHistoryBean;
import com.tellario.vision.databean.UserVipBean;
import com.tellario.vision.databean.VersionBean;
import com.tellario.vision.event.NotificationEvent;
import com.tellario.vision.event.ShareStatisticsEvent;
import com.tellario.vision.event.VideoKeyEvent;
import com.tellario.vision.ui.fragment.HomeFragment;
import com.tellario.vision.ui.fragment.MineFragment;
import com.tellario.vision.ui.fragment.ShopFragment;
import com.tellario.vision.ui.fragment.StudyFragment;
import com.tellario.vision.ui.fragment.WordsFragment;
import com.tellario.vision.ui.login.LoginActivity;
import com.tellario.vision.ui.mine.EquipmentManagementActivity;
import com.tellario.vision.utils.notification.MediaNotificationService;
import com.tencent.rtmp.TXVodPlayer;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TabsActivity extends BaseActivity<UserDataLoader, TabsBinding>
        implements TabsView {

    /**
     * Index-aligned with tabTags and fragments: slot 0 is home, 1 study, 2 words, 3 shop and 4
     * mine, and selectTab toggles the selected state on these views.
     */
    public ImageView[] tabIcons;
    public ShapeTextView[] tabLabels;
    /**
     * Fragment-manager tags, one per tab. initView looks up tabTags[0] to detect restored
     * fragments, and applyPendingTab adds a tab's fragment under its tag.
     */
    public static final String[] tabTags = {
            "tab_home", "tab_study", "tab_words", "tab_shop", "tab_mine"
    };
    /**
     * Raw list of the five tab fragments in tabTags order. applyPendingTab indexes it by tab
     * number and casts each entry to Fragment, so it must hold all five entries before any tab
     * switch.
     */
    public ArrayList fragments;
    /**
     * Index of the tab whose views are marked selected. refreshPlayerState treats tabs 2 and 3 as
     * tabs where the floating player stays hidden.
     */
    public int currentTab = 0;

    /**
     * Main-looper handler whose queued callbacks and messages are all dropped in onDestroy.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Tab waiting to be shown, or -1 when there is none. requestTab overwrites it, so only the
     * latest request survives, and applyPendingTab resets it only when the switch actually runs.
     */
    public int pendingTab = -1;

    /**
     * Number of start-up dialogs currently open. checkVersion raises it before showing the update
     * dialog, and the dialog's dismiss callback lowers it without going below zero; while it is
     * non-zero, refreshPlayerState keeps the floating player hidden.
     */
    public int pendingDialogs;

    public MediaNotificationManager mediaSessionManager;

    /**
     * Last-known playback snapshot, written by onNotificationEvent and read by updateMediaSession
     * and updateProgress. progress is rounded and multiplied by 1000 to give the session position
     * in milliseconds, so it is held in seconds.
     */
    public boolean playing;
    public float progress;
    public String title;
    public String bookTitle;
    public String imageUrl;
    /**
     * Cover for the notification. Event type 6 sets it to null before each new image load, and
     * onBeforeDestroy drops it.
     */
    public Bitmap coverBitmap;
    /**
     * True while bound to MediaNotificationService. startAndBindService returns early when it is
     * set, stopMediaService clears it, and both notification updaters do nothing while it is
     * false.
     */
    public boolean serviceBound = false;
    public int totalTime = 0;
    /**
     * Wall-clock time of the last progress push. Event type 5 uses it to allow at most one push
     * per 3000 ms.
     */
    public long lastProgressTime = 0;
    public UserVipBean vipBean;
    /**
     * Once true, checkVersion no longer shows the update dialog. showNextPopup sets it, but only
     * when versionDialogClosed is set.
     */
    public boolean versionChecked = false;
    /** Set when the user closed the update dialog. */
    public boolean versionDialogClosed = false;
    /**
     * Read only by refreshPlayerState: when it is true and no dialog or tab rule blocks playback,
     * the floating player resumes; otherwise the player is hidden.
     */
    public boolean keepPlaying;

    public MediaNotificationService mediaService;
    /**
     * The same connection instance goes to both bindService and unbindService, which Android
     * requires for unbinding to match the bind.
     */
    public final ActivityRef serviceConnection = new ActivityRef(this,1);

    @Override
    public final BasePresenter createPresenter() {
        // This loader becomes the presenter that every request chain in this activity builds on.
        return new UserDataLoader();
    }

    @Override
    public final ViewBinding createBinding() {
        return TabsBinding.inflate(getLayoutInflater());
    }

    @Override
    public final void initView() {
        // Registered with this activity as lifecycle owner, so the callback is removed
        // automatically when the activity is destroyed.
        getOnBackPressedDispatcher().addCallback(this,
                new ListenBackPressedCallback(this, 2));
        // Both arrays are sized to five to match tabTags; selectTab indexes them directly, so an
        // index outside 0–4 throws.
        tabIcons = new ImageView[5];
        tabLabels = new ShapeTextView[5];

        tabIcons[0] = binding.homeIcon;
        tabIcons[1] = binding.studyIcon;
        tabIcons[2] = binding.wordsIcon;
        tabIcons[3] = binding.shopIcon;
        tabIcons[4] = binding.mineIcon;

        tabLabels[0] = binding.homeLabel;
        tabLabels[1] = binding.studyLabel;
        tabLabels[2] = binding.wordsLabel;
        tabLabels[3] = binding.shopLabel;
        tabLabels[4] = binding.mineLabel;

        // currentTab is still 0 here, so selectTab clears and then sets the same two views,
        // leaving tab 0 marked selected.
        selectTab(currentTab);

        // One listener instance serves all five tab containers.
        ClickDispatcher tabClickListener = new ClickDispatcher(this,17);
        binding.homeTab.setOnClickListener(tabClickListener);
        binding.studyTab.setOnClickListener(tabClickListener);
        binding.wordsTab.setOnClickListener(tabClickListener);
        binding.shopTab.setOnClickListener(tabClickListener);
        binding.mineTab.setOnClickListener(tabClickListener);

        // Posted to the root view, so the task runs later on the main thread instead of inside
        // initView.
        binding.root.post(new TabsBackgroundTask(this,1));

        NorlaLioManager.getInstance().showWindow(this);

        fragments = new ArrayList<>();
        // A fragment already tagged tab_home means the activity is being recreated, so restored
        // fragments are reused by tag instead of adding duplicates. A tab that was never added
        // gets a new fragment, added on first selection.
        if (getSupportFragmentManager().findFragmentByTag(tabTags[0]) != null) {
            // The loop keeps the list in tabTags order, so index i always matches tab i even when
            // only some tabs were restored.
            for (int i = 0; i < 5; i++) {
                String tag = tabTags[i];
                Fragment f = getSupportFragmentManager().findFragmentByTag(tag);
                fragments.add(f != null ? f : newTabFragment(i));
            }
        } else {
            // On a fresh start all five fragments are created, but only the current tab and the
            // shop tab (index 3) are added. The shop fragment is added hidden, so it is attached
            // before its tab is chosen; the other tabs are added by applyPendingTab on first
            // selection.
            fragments.add(new HomeFragment());
            fragments.add(new StudyFragment());
            fragments.add(new WordsFragment());
            fragments.add(new ShopFragment());
            fragments.add(new MineFragment());

            // commitNow runs the transaction synchronously, so both fragments are attached by the
            // time initView continues.
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_container,
                            (Fragment) fragments.get(currentTab),
                            tabTags[currentTab])
                    .show((Fragment) fragments.get(currentTab))
                    .add(R.id.fragment_container,
                            (Fragment) fragments.get(3),
                            tabTags[3])
                    .hide((Fragment) fragments.get(3))
                    .commitNow();
        }

        mediaSessionManager = MediaNotificationManager.getInstance(this);

        // User info is requested only for a logged-in session.
        if (UserSession.isLoggedIn()) {
            presenter.loadUserInfo();
        }

        // The version request is built by hand. The API call is subscribed on the IO scheduler,
        // observed on the main scheduler, mapped through ResponseMapper, and delivered to two
        // HomeResponseConsumer callbacks; the observer is then handed to the loader's
        // addDisposable. The same chain recurs in handleEvent, loadBanner, loadWatchHistory and
        // onShareStatisticsEvent, differing only in the request and the consumer codes.
        UserDataLoader loader = presenter;
        AbstractMap map = new ParamMap();
        map.put("style", "1");
        Observable<BaseResponse<VersionBean>> versionRequest =
                ((ApiService) ApiCreator.create(loader.apiClient)).getVersion(map);
        Object viewRef = loader.view;
        Scheduler ioScheduler = RxSchedulers.io;
        ObservableMap subscribed = ObjectHelper.subscribeOn(ioScheduler, "scheduler is null", versionRequest, ioScheduler);
        HandlerScheduler mainScheduler = SchedulerHolder.main;
        // These guards throw before anything is subscribed: one if no main scheduler is installed,
        // the other if the buffer size is not positive.
        if (mainScheduler == null) {
            throw new NullPointerException("scheduler == null");
        }
        int bufferSize = Flowable.bufferSize;
        if (bufferSize <= 0) {
            throw new IllegalArgumentException(ObjectHelper.withValue(bufferSize, "bufferSize > 0 required but it was "));
        }
        ObservableObserveOn observed = new ObservableObserveOn(subscribed, mainScheduler, bufferSize);
        Observable mapped = new ObservableMap(observed, new ResponseMapper(viewRef, 4), 0);
        CallbackObserver observer = new CallbackObserver(
                new HomeResponseConsumer(loader, 1), new HomeResponseConsumer(loader, 2));
        mapped.subscribe(observer);
        loader.addDisposable(observer);

        // Runs one second after initView. It uses a fresh Handler rather than the handler field,
        // so the cleanup in onDestroy does not cancel it.
        new Handler(Looper.getMainLooper()).postDelayed(new TabsBackgroundTask(this,2), 1000L);

        binding.root.post(new SdkInitTask());
    }

    @Override
    public final void handleEvent(TaggedValue event) {
        // event.code selects the action; event.label carries optional JSON, and only code 4 reads
        // it.
        int type = event.code;
        String jsonData = event.label;
        switch (type) {
            // Code 1 hides the floating player, finishes every other live activity in the stack,
            // reloads user info when no invite URL is stored, reloads VIP state and reports a
            // saved level choice.
            case 1:
                NorlaLioManager.getInstance().playSource = 0;
                NorlaLioManager.getInstance().onVisibilityChanged(0);
                // 关闭除当前页面外的其它页面
                List<Activity> activities = ActivityStack.getInstance().activities;
                if (activities != null && !activities.isEmpty()) {
                    // Iterating over a copy keeps the loop valid if the stack's list changes while
                    // activities finish.
                    for (Activity stacked : new ArrayList<>(activities)) {
                        if (stacked != null && stacked != this && !stacked.isFinishing()) {
                            stacked.finish();
                        }
                    }
                }

                if (StringUtil2.isBlank(SettingsStore.getString("inviteUrl", ""))) {
                    presenter.loadUserInfo();
                }
                presenter.loadUserVip();

                // The level is reported only when a non-zero catTwoId and a non-blank catTwoName
                // are both stored; its result goes to consumer codes 6 and 7.
                if (SettingsStore.getInt("catTwoId", 0) != 0
                        && !StringUtil2.isBlank(SettingsStore.getString("catTwoName", ""))) {
                    UserDataLoader loader = presenter;
                    AbstractMap map = new ParamMap();
                    map.put("video_cat_two_id", SettingsStore.getInt("catTwoId", 0));
                    map.put("video_cat_two_name", SettingsStore.getString("catTwoName", ""));
                    Observable<BaseResponse<Void>> levelRequest =
                            ((ApiService) ApiCreator.create(loader.apiClient)).updateUserLevel(map);
                    Object viewRef = loader.view;
                    Scheduler ioScheduler = RxSchedulers.io;
                    ObservableMap subscribed = ObjectHelper.subscribeOn(ioScheduler, "scheduler is null", levelRequest, ioScheduler);
                    HandlerScheduler mainScheduler = SchedulerHolder.main;
                    if (mainScheduler == null) {
                        throw new NullPointerException("scheduler == null");
                    }
                    int bufferSize = Flowable.bufferSize;
                    if (bufferSize <= 0) {
                        throw new IllegalArgumentException(ObjectHelper.withValue(bufferSize, "bufferSize > 0 required but it was "));
                    }
                    ObservableObserveOn observed = new ObservableObserveOn(subscribed, mainScheduler, bufferSize);
                    Observable mapped = new ObservableMap(observed, new ResponseMapper(viewRef, 4), 0);
                    CallbackObserver observer = new CallbackObserver(
                            new HomeResponseConsumer(loader, 6), new HomeResponseConsumer(loader, 7));
                    mapped.subscribe(observer);
                    loader.addDisposable(observer);
                }
                break;
            // Code 2 hides the floating player and returns to the home tab. The binding check
            // skips the tab request if the views do not exist yet.
            case 2:
                NorlaLioManager.getInstance().playSource = 0;
                NorlaLioManager.getInstance().onVisibilityChanged(0);
                if (binding != null) {
                    requestTab(0);
                }
                break;
            // Code 4 parses the label as a UserBean; a blank label or a null parse result skips
            // navigation to EquipmentManagementActivity.
            case 4:
                if (!StringUtil2.isBlank(jsonData)) {
                    UserBean userBean = GsonProvider.getGson()
                            .fromJson(jsonData, UserBean.class);
                    NorlaLioManager.getInstance().onVisibilityChanged(0);
                    if (userBean != null) {
                        HashMap<String, Object> map = new HashMap<>();
                        map.put("userId", userBean.getUser_id());
                        ActivityNavigator.navigate(activity, map,
                                EquipmentManagementActivity.class);
                    }
                }
                break;
            // Code 3 handles an expired login: it clears cached user data, returns to the home
            // tab, hides the floating player and opens LoginActivity with jumpType 1.
            case 3:
                ToastUtils.show("账号登录状态已过期，请重新登录");
                new UserCacheHelper().clearUserData();
                if (binding != null) {
                    requestTab(0);
                }
                NorlaLioManager.getInstance().onVisibilityChanged(0);
                HashMap<String, Object> loginMap = new HashMap<>();
                loginMap.put("jumpType", 1);
                ActivityNavigator.navigate(activity, loginMap, LoginActivity.class);
                break;
            // Code 11 shows the shop tab and code 12 reloads VIP state for a logged-in user; any
            // other code is ignored.
            case 11:
                requestTab(3);
                break;
            case 12:
                if (UserSession.isLoggedIn()) {
                    presenter.loadUserVip();
                }
                break;
        }
    }

    /** Tab bar tap: shows the tab at this index (see {@link #requestTab}). */
    public final void switchTab(int targetTab) {
        requestTab(targetTab);
    }

    /**
     * The update dialog was closed without updating: it is not offered again, and start-up goes
     * on as when there is no update (VIP state, then the home banner).
     */
    public final void showNextPopup() {
        if (versionDialogClosed) {
            versionChecked = true;
        }
        if (UserSession.isLoggedIn()) {
            presenter.loadUserVip();
        }
        loadBanner();
    }

    /** A start-up dialog closed: the floating player is shown again if nothing else covers it. */
    public final void showNextDialog() {
        refreshPlayerState();
    }

    /**
     * The request is recorded rather than applied at once. A call made while paused, or after the
     * state has been saved, is therefore replayed from onResume or onPostResume instead of
     * committing a transaction after the state was saved, which FragmentManager rejects.
     */
    public final void requestTab(int targetTab) {
        pendingTab = targetTab;
        applyPendingTab();
    }

    /**
     * Only updates the selected state of icons and labels; the fragment switch happens in
     * applyPendingTab. The old tab's views are cleared before the target's are set, so exactly one
     * tab shows as selected.
     */
    public final void selectTab(int targetTab) {
        tabLabels[currentTab].setSelected(false);
        tabIcons[currentTab].setSelected(false);
        tabLabels[targetTab].setSelected(true);
        tabIcons[targetTab].setSelected(true);
        currentTab = targetTab;
    }

    /**
     * Indexes follow tabTags; any index outside 0–3 yields a MineFragment.
     */
    private Fragment newTabFragment(int index) {
        switch (index) {
            case 0: return new HomeFragment();
            case 1: return new StudyFragment();
            case 2: return new WordsFragment();
            case 3: return new ShopFragment();
            default: return new MineFragment();
        }
    }

    /**
     * Each early return leaves pendingTab untouched, so the request is retried on the next
     * onResume or onPostResume.
     */
    public final void applyPendingTab() {
        if (pendingTab < 0) {
            return;
        }
        if (isFinishing() || isDestroyed()) {
            return;
        }
        if (getSupportFragmentManager().isStateSaved()) {
            return;
        }
        if (!getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
            return;
        }

        // The target is copied and pendingTab is cleared before the switch runs. When onResume
        // applies it, the call from onPostResume then finds -1 and does nothing.
        final int target = pendingTab;
        pendingTab = -1;
        Fragment targetFragment = (Fragment) fragments.get(target);

        // For a different tab, the current fragment is hidden and the target is added under its
        // tag if it was never added, then shown. The view refresh and the player check wait for
        // runOnCommit, because commit only schedules the transaction.
        if (currentTab != target) {
            FragmentTransaction tx = getSupportFragmentManager().beginTransaction();
            tx.hide((Fragment) fragments.get(currentTab));
            if (!targetFragment.isAdded()) {
                tx.add(R.id.fragment_container, targetFragment, tabTags[target]);
            }
            tx.show(targetFragment);
            tx.runOnCommit(() -> {
                View view = targetFragment.getView();
                if (view != null) {
                    view.bringToFront();
                    view.requestLayout();
                    view.invalidate();
                }
                refreshPlayerState();
            });
            tx.commit();
        } else {
            View view = targetFragment.getView();
            if (view != null) {
                view.bringToFront();
                view.requestLayout();
                view.invalidate();
            }
            refreshPlayerState();
        }

        // selectTab runs as soon as the commit is scheduled, so currentTab already holds the
        // target when the runOnCommit callback calls refreshPlayerState. For example, switching
        // from 0 to 3 hides the player once the shop view is shown.
        selectTab(target);
    }

    /**
     * Requests the home banner with style "1"; the result reaches the loader through consumer
     * codes 3 and 4. checkVersion and showNextPopup call this once the version check has settled.
     */
    public final void loadBanner() {
        UserDataLoader loader = presenter;
        AbstractMap map = new ParamMap();
        map.put("style", "1");
        Observable<BaseResponse<HomeBannerBean>> bannerRequest =
                ((ApiService) ApiCreator.create(loader.apiClient)).getHomeBanner(map);
        Object viewRef = loader.view;
        Scheduler ioScheduler = RxSchedulers.io;
        ObservableMap subscribed = ObjectHelper.subscribeOn(ioScheduler, "scheduler is null", bannerRequest, ioScheduler);
        HandlerScheduler mainScheduler = SchedulerHolder.main;
        if (mainScheduler == null) {
            throw new NullPointerException("scheduler == null");
        }
        int bufferSize = Flowable.bufferSize;
        if (bufferSize <= 0) {
            throw new IllegalArgumentException(ObjectHelper.withValue(bufferSize, "bufferSize > 0 required but it was "));
        }
        ObservableObserveOn observed = new ObservableObserveOn(subscribed, mainScheduler, bufferSize);
        Observable mapped = new ObservableMap(observed, new ResponseMapper(viewRef, 4), 0);
        CallbackObserver observer = new CallbackObserver(
                new HomeResponseConsumer(loader, 3), new HomeResponseConsumer(loader, 4));
        mapped.subscribe(observer);
        loader.addDisposable(observer);
    }

    /**
     * The history request goes out only with a logged-in session and a presenter, and its result
     * goes to consumer codes 12 and 13; otherwise the floating player is hidden instead.
     */
    public final void loadWatchHistory() {
        if (UserSession.isLoggedIn() && presenter != null) {
            UserDataLoader loader = presenter;
            Observable<BaseResponse<DataBean<UserLookHistoryBean>>> historyRequest =
                    ((ApiService) ApiCreator.create(loader.apiClient)).getWatchHistory();
            Object viewRef = loader.view;
            Scheduler ioScheduler = RxSchedulers.io;
            ObservableMap subscribed = ObjectHelper.subscribeOn(ioScheduler, "scheduler is null", historyRequest, ioScheduler);
            HandlerScheduler mainScheduler = SchedulerHolder.main;
            if (mainScheduler == null) {
                throw new NullPointerException("scheduler == null");
            }
            int bufferSize = Flowable.bufferSize;
            if (bufferSize <= 0) {
                throw new IllegalArgumentException(ObjectHelper.withValue(bufferSize, "bufferSize > 0 required but it was "));
            }
            ObservableObserveOn observed = new ObservableObserveOn(subscribed, mainScheduler, bufferSize);
            Observable mapped = new ObservableMap(observed, new ResponseMapper(viewRef, 4), 0);
            CallbackObserver observer = new CallbackObserver(
                    new HomeResponseConsumer(loader, 12), new HomeResponseConsumer(loader, 13));
            mapped.subscribe(observer);
            loader.addDisposable(observer);
            return;
        }
        NorlaLioManager.getInstance().onVisibilityChanged(0);
    }

    public final void checkVersion(VersionBean versionBean) {
        // With no version data, start-up goes straight on to the VIP and banner loads.
        if (versionBean == null) {
            if (UserSession.isLoggedIn()) {
                presenter.loadUserVip();
            }
            loadBanner();
            return;
        }

        String currentVersion = FileUtils.getAppVersion(activity);
        String newVersion = versionBean.getNewversion();
        // The dialog is shown only when compareVersions returns exactly -1, no earlier dialog was
        // closed, and the bean's status is 1; any other combination falls through to the VIP and
        // banner loads.
        int compare = StringUtil2.compareVersions(currentVersion, newVersion);
        if (compare == -1 && !versionChecked && versionBean.getStatus() == 1) {
            // The dismiss override lowers pendingDialogs and re-checks the player, but only while
            // the activity is still alive.
            AppVersionDialog dialog = new AppVersionDialog(activity, versionBean) {
                // n() is the popup's dismiss callback (AppVersionDialog overrides it too and
                // does not pass on to onDismiss()).
                @Override
                public final void n() {
                    super.n();
                    if (pendingDialogs > 0) {
                        pendingDialogs--;
                    }
                    if (!isFinishing() && !isDestroyed()) {
                        refreshPlayerState();
                    }
                }
            };
            // Item clicks in the dialog go to a TabsCallback bound to this activity.
            dialog.setOnItemClickListener(new TabsCallback(this));

            // The home fragment's placeholder is made visible while the dialog is up, but only
            // when slot 0 holds a HomeFragment.
            if (!StringUtil2.isListEmpty(fragments)) {
                if (fragments.get(0) != null
                        && fragments.get(0) instanceof HomeFragment) {
                    ((HomeFragment) fragments.get(0))
                            .setPlaceholderVisible(true);
                }
            }
            // The counter is raised before refreshPlayerState, so the floating player is hidden
            // while the dialog is open.
            pendingDialogs++;
            refreshPlayerState();

            // Touching outside does not cancel the dialog, and it is drawn without a shadow,
            // unclipped and not full screen, while taking focus.
            PopupConfig config = new PopupConfig();
            config.touchOutsideCancel = Boolean.FALSE;
            config.shadow = false;
            config.focusable = true;
            config.outsideTouchable = true;
            config.clipping = Boolean.FALSE;
            config.fullScreen = Boolean.FALSE;
            dialog.popupConfig = config;

            dialog.show();
            // Returning here keeps the VIP and banner loads from starting while the dialog is up;
            // showNextPopup performs them later.
            return;
        }

        if (UserSession.isLoggedIn()) {
            presenter.loadUserVip();
        }
        loadBanner();
    }

    /**
     * Reports a completed share task. Type 0 sends style 1 with an empty name, type 7 sends style
     * 2 with the title, type 9 sends style 6 with an empty name, and any other positive type sends
     * style 1 with the title. A negative type sends only come_style.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShareStatisticsEvent(ShareStatisticsEvent event) {
        if (event == null) return;

        int type = event.getType();
        String data = event.getTitle();
        HashMap<String, Object> shareStatisticsMap = new HashMap<>();

        // 根据消息做不同处理
        if (type == 0) {
            shareStatisticsMap.put("style", 1);
            shareStatisticsMap.put("name", "");
        } else if (type > 0) {
            shareStatisticsMap.put("style", type == 7 ? 2 : (type == 9 ? 6 : 1));
            shareStatisticsMap.put("name", type == 9 ? "" : data);
        }
        shareStatisticsMap.put("come_style", type); // 分享 data内容 来源type

        // Same request chain as in initView, with the result going to consumer codes 10 and 11.
        UserDataLoader loader = presenter;
        Observable<BaseResponse<Void>> shareRequest =
                ((ApiService) ApiCreator.create(loader.apiClient)).completeShareTask(shareStatisticsMap);
        Object viewRef = loader.view;
        Scheduler ioScheduler = RxSchedulers.io;
        ObservableMap subscribed = ObjectHelper.subscribeOn(ioScheduler, "scheduler is null", shareRequest, ioScheduler);
        HandlerScheduler mainScheduler = SchedulerHolder.main;
        if (mainScheduler == null) {
            throw new NullPointerException("scheduler == null");
        }
        int bufferSize = Flowable.bufferSize;
        if (bufferSize <= 0) {
            throw new IllegalArgumentException(ObjectHelper.withValue(bufferSize, "bufferSize > 0 required but it was "));
        }
        ObservableObserveOn observed = new ObservableObserveOn(subscribed, mainScheduler, bufferSize);
        Observable mapped = new ObservableMap(observed, new ResponseMapper(viewRef, 4), 0);
        CallbackObserver observer = new CallbackObserver(
                new HomeResponseConsumer(loader, 10), new HomeResponseConsumer(loader, 11));
        mapped.subscribe(observer);
        loader.addDisposable(observer);
    }

    /**
     * Each event type from the notification gets one branch. Types 2 and 3 mark playback paused
     * and forward keys 1 and 2, while type 4 forwards key 0 without touching playing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNotificationEvent(NotificationEvent event) {
        if (event == null) return;
        switch (event.getType()) {
            case 1 -> startAndBindService();
            case 2 -> {
                playing = false;
                dispatchPlayerKey(1);
                updateMediaSession();
            }
            case 3 -> {
                playing = false;
                dispatchPlayerKey(2);
                updateMediaSession();
            }
            case 4 -> dispatchPlayerKey(0);
            case 5 -> {
                playing = true;
                // Throttle example: a push at t=0 ms is followed by an event at 2000 ms, which is
                // dropped without storing its progress, and an event at 3500 ms, which is pushed.
                long currentTime = System.currentTimeMillis();
                // 进度更新节流：至少间隔 3 秒
                if (currentTime - lastProgressTime >= 3000) {
                    progress = event.getPlayProgress();
                    lastProgressTime = currentTime;
                    updateProgress(playing, progress);
                }
            }
            // The cover is reloaded when none is cached or the URL changed. A blank new URL is
            // still stored in imageUrl but starts no load and keeps the old bitmap.
            case 6 -> {
                title = event.getTitle();
                bookTitle = event.getBookTitle();
                String newImageUrl = event.getImage();
                if (coverBitmap == null
                        || (newImageUrl != null
                        && !newImageUrl.equals(imageUrl))) {
                    imageUrl = newImageUrl;
                    if (!StringUtil2.isBlank(newImageUrl)) {
                        // Clearing the bitmap first means updateMediaSession, while the load runs,
                        // sees no cover and keeps the notification's existing large icon unless
                        // that icon is missing.
                        coverBitmap = null;
                        String imageUrlPath = StringUtil2.toCloudUrl(
                                newImageUrl);
                        RequestBuilder requestBuilder = ((GlideImageRequestBuilder) ((GlideImageRequestManager) Glide
                                .with(getApplicationContext()))
                                .asBitmap()
                                .load(imageUrlPath))
                                .overrideSize(200, 200)
                                .diskCacheStrategy(CacheStrategy.preferred);
                        // The bitmap is decoded at 200×200 and delivered to ImageLoadTarget.
                        requestBuilder.into(new ImageLoadTarget(this, 2), requestBuilder);
                    }
                }
                totalTime = event.getTotalTime();
                progress = event.getPlayProgress();
                playing = event.isPlay();
                updateMediaSession();
            }
            // stopMediaService always leaves serviceBound false, so the manager is told the
            // service is no longer bound.
            case 7 -> {
                playing = false;
                stopMediaService();
                NorlaLioManager.getInstance().mediaServiceBound = serviceBound;
            }
            case 8 -> {
                playing = event.isPlay();
                progress = event.getPlayProgress();
                updateMediaSession();
            }
            // The player page opens only when both the chapter id and the book id are non-zero,
            // carrying over the current progress.
            case 9 -> {
                NorlaLioManager manager = NorlaLioManager.getInstance();
                if (manager.chapterId != 0 && manager.bookId != 0) {
                    manager.playProgress = progress;
                    manager.openPlayerPage();
                }
            }
            // A resume from the notification is forwarded as VideoKeyEvent 7 when article details
            // is on top. Otherwise the floating player's TXVodPlayer either starts or has its rate
            // restored, seeks to the position and resumes. With no top activity, the method
            // returns without updating the notification.
            case 10 -> {
                progress = event.getPlayProgress();
                Activity topActivity = ActivityStack.getInstance().getTopActivity();
                if (topActivity == null) {
                    return;
                }
                if ("ui.article.ArticleDetailsActivity".equals(topActivity.getLocalClassName())) {
                    playing = true;
                    EventBus.getDefault().post(new VideoKeyEvent(7, progress));
                    updateMediaSession();
                    return;
                }
                playing = true;
                NorlaLioManager manager = NorlaLioManager.getInstance();
                // The chained assignment stores progress in the manager and also uses it as the
                // seek position.
                float position = manager.playProgress = progress;
                TXVodPlayer player = manager.player;
                if (player != null) {
                    manager.wasPlaying = true;
                    if (manager.needsStart) {
                        manager.startVod();
                    } else {
                        player.setRate(manager.playRate);
                        manager.player.seek(position);
                        manager.player.resume();
                    }
                    manager.updatePlayState(true);
                }
                updateMediaSession();
            }
            default -> {
            }
        }
    }

    /**
     * 启动 MediaNotificationService 前台服务并绑定
     */
    private void startAndBindService() {
        // Already bound means nothing to do.
        if (serviceBound) {
            return;
        }
        // On Android 13 and later, without notification permission, the permission is requested
        // with code 10099 and this call does nothing further.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                && ContextCompat.checkSelfPermission(this,
                Manifest.permission.POST_NOTIFICATIONS
        ) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{
                    Manifest.permission.POST_NOTIFICATIONS
            }, 10099);
            return;
        }
        // The service is started and bound only when this app's own process is listed as
        // foreground; a null process list or no match leaves it unstarted.
        ActivityManager am = (ActivityManager) getSystemService(
                Context.ACTIVITY_SERVICE
        );
        List<ActivityManager.RunningAppProcessInfo> processes =
                am.getRunningAppProcesses();
        if (processes == null) {
            return;
        }
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            if (process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                    && process.processName.equals(getPackageName())) {
                Intent intent = new Intent(this, MediaNotificationService.class);
                ContextCompat.startForegroundService(this, intent);
                bindService(intent, serviceConnection, BIND_AUTO_CREATE);
                break;
            }
        }
    }

    /**
     * 将播放状态同步到 MediaNotificationManager，驱动 MediaSession 更新通知
     */
    public final void updateMediaSession() {
        if (!serviceBound || mediaSessionManager == null) {
            return;
        }
        // The fields are copied to locals before taking the manager's lock, so one consistent
        // snapshot is written.
        MediaNotificationManager manager = mediaSessionManager;
        boolean isPlaying = playing;
        int position = Math.round(progress);
        int duration = totalTime;
        String currentTitle = title;
        String currentBookTitle = bookTitle;
        Bitmap cover = coverBitmap;
        // This lock is shared with updateProgress and onBeforeDestroy; once released is set, every
        // update is skipped.
        synchronized (manager) {
            if (manager.released) {
                return;
            }
            manager.playing = isPlaying;
            manager.position = position;
            manager.duration = duration;
            manager.title = currentTitle;
            manager.artist = currentBookTitle;
            manager.positionText = manager.formatPosition(position);
            // 3 and 2 are PlaybackStateCompat's playing and paused states. For example, progress
            // 12.6 rounds to 13, which is sent as 13000 ms.
            int state = isPlaying ? 3 : 2;
            PlaybackStateCompat.Builder stateBuilder = manager.playbackState;
            long elapsedRealtime = SystemClock.elapsedRealtime();
            stateBuilder.setState(state, position * 1000L, 1.0F, elapsedRealtime);
            MediaSessionCompat mediaSession = manager.mediaSession;
            if (mediaSession != null) {
                mediaSession.setPlaybackState(manager.playbackState.build());
            }
            if (cover != null && !cover.isRecycled()) {
                // The same bitmap object skips copying. A successful copy replaces the old icon,
                // which is recycled unless it is the default icon; a failed copy falls back to
                // loadLargeIcon only when no usable icon remains.
                if (manager.largeIcon != cover) {
                    // 复制封面，避免与调用方共用同一个 Bitmap
                    Bitmap copy = cover.copy(cover.getConfig() != null ? cover.getConfig() : Bitmap.Config.ARGB_8888,
                            false);
                    if (copy != null) {
                        Bitmap oldCover = manager.largeIcon;
                        if (oldCover != null && oldCover != manager.defaultIcon && !oldCover.isRecycled()) {
                            manager.largeIcon.recycle();
                        }
                        manager.largeIcon = copy;
                    } else {
                        Bitmap oldCover = manager.largeIcon;
                        if (oldCover == null || oldCover.isRecycled()) {
                            manager.loadLargeIcon();
                        }
                    }
                }
            } else {
                Bitmap oldCover = manager.largeIcon;
                if (oldCover == null || oldCover.isRecycled()) {
                    manager.loadLargeIcon();
                }
            }
            manager.updateMetadata();
            // The notification id 1001 is shared with updateProgress and with the cancel in
            // onBeforeDestroy.
            NotificationManager notificationManager = (NotificationManager) manager.context.getSystemService("notification");
            if (notificationManager != null) {
                notificationManager.notify(1001, manager.buildNotification());
            }
        }
    }

    /**
     * 仅更新播放进度（位置 + 播放状态），复用已有 title/bookTitle/coverBitmap
     */
    private void updateProgress(boolean isPlaying, float progress) {
        // Lighter update that writes only the play state, position and duration, leaving title,
        // artist and cover as they are. A failure to build or post the notification is logged
        // instead of thrown.
        if (!serviceBound || mediaSessionManager == null) {
            return;
        }
        MediaNotificationManager manager = mediaSessionManager;
        int position = Math.round(progress);
        int duration = totalTime;
        synchronized (manager) {
            if (manager.released) {
                return;
            }
            manager.playing = isPlaying;
            manager.position = position;
            manager.duration = duration;
            int state = isPlaying ? 3 : 2;
            PlaybackStateCompat.Builder stateBuilder = manager.playbackState;
            long elapsedRealtime = SystemClock.elapsedRealtime();
            stateBuilder.setState(state, position * 1000L, 1.0F, elapsedRealtime);
            manager.mediaSession.setPlaybackState(manager.playbackState.build());
            NotificationManager notificationManager = (NotificationManager) manager.context.getSystemService("notification");
            if (notificationManager != null) {
                try {
                    notificationManager.notify(1001, manager.buildNotification());
                } catch (Exception e) {
                    Log.e("MediaSessionManager",
                            "updateProgress: \u6784\u5efa/\u53d1\u9001\u901a\u77e5\u5931\u8d25",
                            e);
                }
            }
        }
    }

    /**
     * 将播放按键分发给文章详情页或悬浮播放器
     */
    public static void dispatchPlayerKey(int type) {
        // With article details on top, the key goes there as a VideoKeyEvent and floating playback
        // is toggled. Elsewhere, key 0 toggles playback and any other key goes to loadArticle.
        Activity topActivity = ActivityStack.getInstance().getTopActivity();
        if (topActivity == null) {
            return;
        }
        if ("ui.article.ArticleDetailsActivity".equals(topActivity.getLocalClassName())) {
            EventBus.getDefault().post(new VideoKeyEvent(type));
            NorlaLioManager.getInstance().togglePlayback();
        } else if (type == 0) {
            NorlaLioManager.getInstance().togglePlayback();
        } else {
            NorlaLioManager.getInstance().loadArticle(type);
        }
    }

    /**
     * 解绑并停止媒体通知服务
     */
    public final void stopMediaService() {
        // The service's play button reference is cleared before unbinding. stopService runs even
        // when nothing was bound, and the service reference is then dropped.
        if (serviceBound) {
            if (mediaService != null) {
                mediaService.playButton = null;
            }
            unbindService(serviceConnection);
            serviceBound = false;
        }
        stopService(new Intent(this, MediaNotificationService.class));
        mediaService = null;
    }

    /**
     * 刷新悬浮播放器状态：无挂起弹窗且当前不在第 2、3 个标签页时，按 keepPlaying 决定是否恢复播放
     */
    public final void refreshPlayerState() {
        // Examples: with pendingDialogs at 1, or currentTab at 2 or 3, the player is hidden. With
        // tab 0, no dialogs and keepPlaying set, it resumes.
        NorlaLioManager float_Manager = NorlaLioManager.getInstance();
        boolean isPlayableTab = currentTab != 2 && currentTab != 3;
        if (pendingDialogs != 0 || (!isPlayableTab) ) {
            float_Manager.onVisibilityChanged(0);
        } else {
            if (keepPlaying) {
                float_Manager.resumePlayback();
            } else {
                float_Manager.onVisibilityChanged(0);
            }
        }
    }

    /**
     * Repeating the retry here covers the case where the lifecycle has not yet reached RESUMED
     * when onResume runs, since applyPendingTab requires that state.
     */
    @Override
    public final void onPostResume() {
        super.onPostResume();
        applyPendingTab();
        refreshPlayerState();
    }

    @Override
    public final void onResume() {
        super.onResume();
        applyPendingTab();
        refreshPlayerState();
        if (binding != null) {
            // Posted on every resume, and only while the binding exists.
            binding.root.post(new TabsBackgroundTask(this, 0));
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Each configuration change adds another global layout listener to the root view.
        binding.root.getViewTreeObserver().addOnGlobalLayoutListener(
                new LayoutListener(this, 2));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Only the handler field is cleared; the delayed task from initView sits on a separate
        // Handler.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public final void onBeforeDestroy() {
        // The service is stopped before the session is released, and the manager is then marked
        // released under its lock so that any later updateMediaSession or updateProgress returns
        // at once.
        stopMediaService();
        MediaNotificationManager manager = mediaSessionManager;
        if (manager != null) {
            synchronized (manager) {
                manager.released = true;
                MediaSessionCompat mediaSession = manager.mediaSession;
                if (mediaSession != null) {
                    mediaSession.setActive(false);
                    manager.mediaSession.release();
                    manager.mediaSession = null;
                }
                Bitmap oldCover = manager.largeIcon;
                // The default icon is never recycled here, matching the rule in
                // updateMediaSession.
                if (oldCover != null && oldCover != manager.defaultIcon && !oldCover.isRecycled()) {
                    manager.largeIcon.recycle();
                }
                manager.largeIcon = null;
                manager.defaultIcon = null;
                // The static instance is cleared together with the session, and the id-1001
                // notification is cancelled.
                MediaNotificationManager.instance = null;
                NotificationManager notificationManager = (NotificationManager) manager.context.getSystemService("notification");
                if (notificationManager != null) {
                    notificationManager.cancel(1001);
                }
            }
        }
        coverBitmap = null;
    }
}
