/*
 * Routes clicks from many screens through one View.OnClickListener: each instance pairs an integer
 * action with a target object, and onClick switches on that action, casts the target to the type
 * the case expects and runs that screen's handling. Cases cover navigation gated on login,
 * dismissing dialogs and popups, playback toggling chosen by the VodPlayListener's own kind, and
 * form checks followed by network requests. Those requests are built as a chain that subscribes on
 * the io scheduler and delivers on the main scheduler. Other cases handle tab selection and
 * collect or uncollect toggles. The action and target are fixed at construction and are the only
 * state, so a mismatched pair is only caught at click time by a ClassCastException.
 */
package app.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.view.menu.MenuItemImpl;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.example.core.network.bean.BaseResponse;
import com.example.core.widget.tablayout.SlidingTabLayoutStandalone;
import com.google.android.material.datepicker.MaterialCalendar;
import com.google.android.material.internal.NavigationMenuItemView;
import com.google.android.material.navigation.NavigationBarItemView;
import com.google.android.material.navigation.NavigationBarMenuView;
import com.google.android.material.navigation.NavigationBarPresenter;
import com.luck.picture.lib.PictureSelectorFragment;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.core.DrawerPopupView;
import com.lxj.xpopup.impl.BottomListPopupView;
import com.tellario.vision.R;
import com.tellario.vision.databean.ArticleSubtitlesBean;
import com.tellario.vision.databean.UserBean;
import com.tellario.vision.databean.utils.GlobalViewModelStoreOwner;
import com.tellario.vision.databean.utils.WordsDataViewModel;
import com.tellario.vision.event.ArticleVideoEvent;
import com.tellario.vision.event.NotificationEvent;
import com.tellario.vision.ui.TabsActivity;
import com.tellario.vision.ui.article.ArticleCourseStatisticsActivity;
import com.tellario.vision.ui.article.ArticleListActivity;
import com.tellario.vision.ui.article.dialog.ArticleAnalysisNoteDialog;
import com.tellario.vision.ui.article.dialog.ArticleChapterListDialog;
import com.tellario.vision.ui.article.dialog.ArticleFollowReadSettingsDialog;
import com.tellario.vision.ui.article.dialog.ArticleNoteEditDialog;
import com.tellario.vision.ui.article.fragment.ArticleFollowReadFragment;
import com.tellario.vision.ui.article.fragment.ArticleLectureFragment;
import com.tellario.vision.ui.article.fragment.ArticleListFragment;
import com.tellario.vision.ui.article.fragment.ArticlePracticeFragment;
import com.tellario.vision.ui.article.fragment.ArticleReadFragment;
import com.tellario.vision.ui.article.fragment.ArticleSpeakFragment;
import com.tellario.vision.ui.article.fragment.ArticleSpeakTabSyncListener;
import com.tellario.vision.ui.article.fragment.ArticleTextbookFragment;
import com.tellario.vision.ui.article.fragment.ArticleThinkFragment;
import com.tellario.vision.ui.article.fragment.ArticleWordListFragment;
import com.tellario.vision.ui.article.fragment.ParamsMap;
import com.tellario.vision.ui.dialog.CollectAlbumListDialog;
import com.tellario.vision.ui.login.AlterPasswordActivity;
import com.tellario.vision.ui.login.LoginActivity;
import com.tellario.vision.ui.mine.feedback.FeedBackListActivity;
import com.tellario.vision.ui.mine.feedback.FeedBackPushActivity;
import com.tellario.vision.ui.word.WordDetailsActivity;
import com.tencent.rtmp.TXVodPlayer;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.article.dialog.ArticleSelectListener;
import app.article.dialog.DelegatingCallback;
import app.article.reading.ArticleMaterialsPresenter;
import app.article.reading.FollowReadCallbackConsumer;
import app.article.reading.FollowReadPresenter;
import app.article.reading.ThinkRequester;
import app.click.ClickGuard;
import mine.ParamMap;
import app.events.EventHub;
import app.feedback.BackgroundTask;
import app.norlalio.NorlaLioManager;
import app.norlalio.VodPlayListener;
import app.floatwindow.FloatWindowHost;
import app.helpers.InlineHelpers;
import app.login.presenter.AlterPasswordCallback;
import app.login.presenter.AlterPasswordPresenter;
import app.navigation.ActivityNavigator;
import app.params.ChapterParams;
import app.paywindow.PayWindowCallback;
// import app.picker.MediaAdapter; (picker internals, see kinds 6 to 8)
// import app.picker.holder.ClickForwarder; (picker internals, see kinds 6 and 7)
// import app.picker.listener.MediaItemListener; (picker internals, see kinds 6 and 7)
import app.popup.PopupConfig;
import app.popup.PopupViewListener;
import progress.ProgressHelper;
import app.rx.BufferSettings;
import app.rx.RxSource;
import app.rx.TaskScheduler;
import app.rx.main.MainThreadScheduler;
import app.rx.main.MainThreadSchedulers;
import app.rx.observers.CallbackObserver;
import app.rx.operators.ChainedSource;
import app.rx.operators.ObserveOnSource;
import app.rx.schedulers.BackgroundSchedulers;
import app.share2.ArticleDialogHolder;
import app.share2.ChapterPlayCallback;
import app.share2.UserSession;
import app.share2.VipDialogManager;
import app.tablayout.LifecycleCallback;
import app.tablayout.TabClickListener;
import toast.ToastUtils;
import app.ui.binding.ActivityFeedBackPushBinding;
import app.ui.binding.ArticleReadBinding;
import app.ui.binding.EditFormBinding;
// import app.ui.picker.FolderPopup; (picker internals, see kind 8)
import app.util.ActivityStack;
import app.util.EventUtils;
import app.util.FileUtils;
import app.util.StringUtil2;
import api.facade.ApiService;

/**
 * Shared click listener: {@code action} selects which handling runs for {@code target}.
 */
public final class ClickDispatcher implements View.OnClickListener {

    /**
     * Chooses the branch in onClick. Values 0 to 28 have their own cases, and any other value
     * falls to the default, which treats the target as a BottomListPopupView.
     */
    public final int action;
    /**
     * Object the chosen branch works on. Its runtime type must match the cast for that action,
     * otherwise the click throws ClassCastException rather than failing when the listener is
     * created.
     */
    public final Object target;

    /**
     * Stores the pair without checking it; the target comes first here and the action second.
     */
    public ClickDispatcher(Object obj, int action) {
        this.action = action;
        this.target = obj;
    }

    /**
     * Runs as a View.OnClickListener on the main thread. The clicked view is read by actions 12,
     * 13 and 17, to disable it, find its tab index or read its id; the other actions ignore it.
     */
    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                // Logged-out users are sent to the login screen instead of the article list; both
                // paths start an activity from the adapter's context.
                ArticleHomeAdapter articleHomeAdapter = (ArticleHomeAdapter) this.target;
                if (!UserSession.isLoggedIn()) {
                    ActivityNavigator.start(articleHomeAdapter.context, LoginActivity.class);
                    return;
                } else {
                    ActivityNavigator.start(articleHomeAdapter.context, ArticleListActivity.class);
                    return;
                }
            case 1:
                ((ArticleAnalysisNoteDialog) this.target).dismiss();
                return;
            case 2:
                ArticleChapterListDialog articleChapterListDialog = (ArticleChapterListDialog) this.target;
                // The listener's onClose is called first and c() second; a null listener is
                // skipped and c() still runs.
                ArticleSelectListener articleSelectListener = articleChapterListDialog.listener;
                if (articleSelectListener != null) {
                    articleSelectListener.onClose();
                }
                articleChapterListDialog.c();
                return;
            case 3:
                ((ArticleNoteEditDialog) this.target).dismiss();
                return;
            case 4:
                // A second switch on the listener's own kind picks the playback action: 5 toggles
                // play and pause, 6 handles the chapter list, 7 flips the icon state, and any
                // other kind sets icon state 1.
                VodPlayListener vodPlayListener = (VodPlayListener) this.target;
                switch (vodPlayListener.kind) {
                    case 5:
                        NorlaLioManager norlaLioManager = vodPlayListener.owner;
                        // A playSource of 0 shows the VIP dialog and returns, so neither the
                        // notification events nor the player are touched.
                        if (norlaLioManager.playSource == 0) {
                            VipDialogManager.showVipDialog();
                            return;
                        }
                        // When the media service isn't bound, NotificationEvent(1) is posted, then
                        // NotificationEvent(6) with chapter name, cover, progress, duration, play
                        // state and book name. The second event is posted only if a player exists,
                        // since duration and play state are read from it.
                        if (!norlaLioManager.mediaServiceBound) {
                            EventHub.getDefault().post(new NotificationEvent(1));
                            if (norlaLioManager.player != null) {
                                EventHub.getDefault().post(new NotificationEvent(6, norlaLioManager.chapterName, norlaLioManager.coverUrl, norlaLioManager.playProgress, (int) norlaLioManager.player.getDuration(), norlaLioManager.player.isPlaying(), norlaLioManager.bookName));
                            }
                        }
                        // Reached after the notification step even when no player exists; the
                        // toggle below needs one, so null ends the click here.
                        TXVodPlayer vodPlayer = norlaLioManager.player;
                        if (vodPlayer == null) {
                            return;
                        }
                        // Pausing clears wasPlaying, drops the pending hideTask from mainHandler
                        // and posts NotificationEvent(8) with the current progress and false. It
                        // then swaps the icon, uploads study progress at playProgress and stops
                        // the rotation.
                        if (vodPlayer.isPlaying()) {
                            norlaLioManager.wasPlaying = false;
                            norlaLioManager.player.pause();
                            norlaLioManager.mainHandler.removeCallbacks(norlaLioManager.hideTask);
                            EventHub.getDefault().post(new NotificationEvent(8, norlaLioManager.playProgress, false));
                            norlaLioManager.playIcon.setImageResource(2131231388);
                            norlaLioManager.uploadStudyProgress(norlaLioManager.playProgress);
                            norlaLioManager.stopRotation();
                        } else {
                            // Resuming sets wasPlaying. When needsStart is set, startVod handles
                            // playback; otherwise playRate and playProgress are applied before
                            // resume(), so playback continues at the stored rate and position.
                            norlaLioManager.wasPlaying = true;
                            if (norlaLioManager.needsStart) {
                                norlaLioManager.startVod();
                            } else {
                                norlaLioManager.player.setRate(norlaLioManager.playRate);
                                norlaLioManager.player.seek(norlaLioManager.playProgress);
                                norlaLioManager.player.resume();
                            }
                            norlaLioManager.playIcon.setImageResource(2131231389);
                            norlaLioManager.startRotation();
                        }
                        break;
                    case 6:
                        // Either builds a chapter list dialog over the top activity or calls c()
                        // on the one already held, depending on the l() check below.
                        NorlaLioManager norlaLioManager2 = vodPlayListener.owner;
                        List chapterList = norlaLioManager2.chapterList;
                        // A null chapterList becomes an empty list and is written back, so the
                        // manager, the dialog and the ChapterPlayCallback all get the same
                        // non-null list object.
                        if (chapterList == null) {
                            chapterList = new ArrayList();
                        }
                        norlaLioManager2.chapterList = chapterList;
                        String chapterTitle = norlaLioManager2.bookName;
                        int chapterId = norlaLioManager2.chapterId;
                        int bookId = norlaLioManager2.bookId;
                        // The locals are filled from differently named fields: listStyle takes
                        // pageIndex, pageNumber takes playStyle and pageCount takes albumId. The
                        // dialog constructor and the callback receive them in that order.
                        int listStyle = norlaLioManager2.pageIndex;
                        int pageNumber = norlaLioManager2.playStyle;
                        int pageCount = norlaLioManager2.albumId;
                        ActivityStack.getInstance();
                        // With no top activity, no dialog is built or closed, but chapterPlayer
                        // below is still replaced.
                        Activity topActivity = ActivityStack.getTopActivity();
                        if (topActivity != null) {
                            BasePopupView basePopupView = ArticleDialogHolder.previousChapterListDialog;
                            // A new dialog is built when none is held or when l() returns false on
                            // the held one; otherwise the held dialog gets c().
                            if (basePopupView == null || !basePopupView.l()) {
                                ArticleDialogHolder.chapterListDialog = new ArticleChapterListDialog(topActivity, chapterId, chapterTitle, bookId, chapterList, listStyle, pageNumber, pageCount);
                                // Back press dismisses, there is no shadow, viewMode and dragging
                                // are on, and the dialog does not move up for the keyboard.
                                PopupConfig popupConfig = new PopupConfig();
                                popupConfig.backPressDismiss = Boolean.TRUE;
                                popupConfig.shadowBackground = Boolean.FALSE;
                                popupConfig.viewMode = true;
                                popupConfig.dragEnabled = true;
                                popupConfig.moveUpToKeyboard = false;
                                ArticleChapterListDialog articleChapterListDialog2 = ArticleDialogHolder.chapterListDialog;
                                articleChapterListDialog2.b = popupConfig;
                                // The new dialog is stored as the previous one before its listener
                                // is set and q() is called, so the next kind-6 click finds it in
                                // the check above.
                                ArticleDialogHolder.previousChapterListDialog = articleChapterListDialog2;
                                // The callback gets the same list, playStyle, albumId, activity
                                // and chapter id that the dialog received.
                                articleChapterListDialog2.setOnListDialogClickListener(new ChapterPlayCallback(chapterList, pageNumber, pageCount, topActivity, chapterId));
                                ArticleDialogHolder.previousChapterListDialog.q();
                            } else {
                                ArticleDialogHolder.previousChapterListDialog.c();
                            }
                        }
                        // Set after both branches, and also when there is no top activity; it
                        // wraps this VodPlayListener with tag 8.
                        ArticleDialogHolder.chapterPlayer = new TaggedDispatcher(vodPlayListener, 8);
                        break;
                    case 7:
                        NorlaLioManager norlaLioManager3 = vodPlayListener.owner;
                        // Visibility 0 is View.VISIBLE: a visible play icon switches to icon state
                        // 1, and a hidden one to state 0.
                        if (norlaLioManager3.playIcon.getVisibility() == 0) {
                            NorlaLioManager.updateIcons(norlaLioManager3, 1);
                            return;
                        } else {
                            NorlaLioManager.updateIcons(norlaLioManager3, 0);
                            return;
                        }
                    default:
                        // Any kind other than 5, 6 or 7 sets icon state 1 without checking
                        // visibility.
                        NorlaLioManager norlaLioManager4 = vodPlayListener.owner;
                        NorlaLioManager.updateIcons(norlaLioManager4, 1);
                        return;
                }
                // Reached after kinds 5 and 6 break out of the inner switch.
                return;
            case 5:
                PictureSelectorFragment pictureSelectorFragment = (PictureSelectorFragment) this.target;
                pictureSelectorFragment.A();
                return;
            case 6:
                // PictureSelector's internal listener (kind 6, the picker grid copied into app.picker): the served stand-in runs its own; the copy's pieces (app.picker.listener / app.picker.holder) are not in this build.
                return;
            case 7:
                // PictureSelector's internal listener (kind 7, the picker grid copied into app.picker): the served stand-in runs its own; the copy's pieces (app.picker.listener / app.picker.holder) are not in this build.
                return;
            case 8:
                // PictureSelector's internal listener (kind 8, the folder popup copied into app.ui.picker): the served stand-in runs its own; the copy is not in this build.
                return;
            case 9:
                // The checks run in order: new password empty, confirmation empty, then the two
                // differ. The first failure shows a toast and returns, and an empty field uses its
                // own hint text as the message.
                AlterPasswordActivity alterPasswordActivity = (AlterPasswordActivity) this.target;
                int defaultState = AlterPasswordActivity.DEFAULT_STATE;
                if (StringUtil2.isEmptyText(((EditFormBinding) alterPasswordActivity.binding).newPasswordInput.getText())) {
                    ToastUtils.show(((EditFormBinding) alterPasswordActivity.binding).newPasswordInput.getHint().toString());
                    return;
                } else if (StringUtil2.isEmptyText(((EditFormBinding) alterPasswordActivity.binding).confirmPasswordInput.getText())) {
                    ToastUtils.show(((EditFormBinding) alterPasswordActivity.binding).confirmPasswordInput.getHint().toString());
                    return;
                } else if (!((EditFormBinding) alterPasswordActivity.binding).newPasswordInput.getText().toString().equals(((EditFormBinding) alterPasswordActivity.binding).confirmPasswordInput.getText().toString())) {
                    ToastUtils.show(alterPasswordActivity.getString(2131886194));
                    return;
                } else {
                    // Progress is shown before the request chain is built and subscribed.
                    ProgressHelper.show(alterPasswordActivity);
                    AlterPasswordPresenter alterPasswordPresenter = (AlterPasswordPresenter) alterPasswordActivity.presenter;
                    ParamMap paramMap = new ParamMap();
                    paramMap.put("mobile", alterPasswordActivity.phone);
                    paramMap.put("code", alterPasswordActivity.code);
                    // Both password keys take the new-password text; the equality check above
                    // makes it identical to the confirmation.
                    paramMap.put("new_password", ((EditFormBinding) alterPasswordActivity.binding).newPasswordInput.getText().toString());
                    paramMap.put("re_new_password", ((EditFormBinding) alterPasswordActivity.binding).newPasswordInput.getText().toString());
                    // The request comes from the ApiService resolved through the presenter's
                    // apiFactory, and the presenter's view is kept for the loading step.
                    RxSource<BaseResponse<UserBean>> passwordRequest = ((ApiService) androidx.constraintlayout.core.motion.key.b_2.h(alterPasswordPresenter.apiFactory)).alterPassword(paramMap);
                    Object loadingView = alterPasswordPresenter.view;
                    // getClass() throws NullPointerException on a null request, so it acts as a
                    // null check before the chain is built.
                    passwordRequest.getClass();
                    TaskScheduler ioScheduler = BackgroundSchedulers.io;
                    // The request is subscribed on the io scheduler, and its results are then
                    // observed on the main scheduler, so the callbacks can touch views.
                    ChainedSource subscribedSource = InlineHelpers.subscribeOn(ioScheduler, "scheduler is null", passwordRequest, ioScheduler);
                    MainThreadScheduler mainScheduler = MainThreadSchedulers.main;
                    // A null main scheduler throws NullPointerException, and a buffer size of 0 or
                    // less throws IllegalArgumentException with the size appended, for example
                    // "bufferSize > 0 required but it was 0".
                    if (mainScheduler == null) {
                        throw new NullPointerException("scheduler == null");
                    }
                    int bufferSize = BufferSettings.bufferSize;
                    if (bufferSize <= 0) {
                        throw new IllegalArgumentException(InlineHelpers.appendNumber(bufferSize, "bufferSize > 0 required but it was "));
                    }
                    ObserveOnSource observedSource = new ObserveOnSource(subscribedSource, mainScheduler, bufferSize);
                    // DelegatingCallback with the presenter's view and tag 4 is chained after the
                    // main-thread step, ahead of the final observer.
                    DelegatingCallback delegatingCallback = new DelegatingCallback(loadingView, 4);
                    RxSource loadingSource = new ChainedSource(observedSource, delegatingCallback, 0);
                    AlterPasswordCallback successCallback = new AlterPasswordCallback(alterPasswordPresenter, 0);
                    AlterPasswordCallback errorCallback = new AlterPasswordCallback(alterPasswordPresenter, 1);
                    // Success goes to AlterPasswordCallback tag 0 and errors go to tag 1.
                    CallbackObserver callbackObserver = new CallbackObserver(successCallback, errorCallback);
                    loadingSource.subscribe(callbackObserver);
                    // After subscribing, the observer is handed to the presenter's addDisposable,
                    // which ties its lifetime to the presenter.
                    alterPasswordPresenter.addDisposable(callbackObserver);
                    return;
                }
            case 10:
                FeedBackListActivity feedBackListActivity = (FeedBackListActivity) this.target;
                Intent intent = new Intent();
                intent.setClass(feedBackListActivity, FeedBackPushActivity.class);
                // Request code 4 marks this launch when FeedBackPushActivity returns a result to
                // this activity's onActivityResult.
                feedBackListActivity.startActivityForResult(intent, 4);
                return;
            case 11:
                FeedBackPushActivity feedBackPushActivity = (FeedBackPushActivity) this.target;
                // A missing problem type, and then empty content, each show a toast and stop.
                // Progress is shown only when both checks pass.
                if (StringUtil2.isEmpty(feedBackPushActivity.suggestStyle)) {
                    ToastUtils.show("请选择问题类型");
                    return;
                } else if (StringUtil2.isEmpty(((ActivityFeedBackPushBinding) feedBackPushActivity.binding).etContent.getText().toString())) {
                    ToastUtils.show("请填写反馈内容");
                    return;
                } else {
                    ProgressHelper.show(feedBackPushActivity);
                    // When suggestStyle contains neither of the two fixed keywords, the feedback
                    // goes out directly: uploadImages if images are selected, otherwise
                    // submitFeedback. When it contains either keyword, the log path below runs
                    // instead.
                    if (!feedBackPushActivity.suggestStyle.contains("投屏") && !feedBackPushActivity.suggestStyle.contains("错误")) {
                        if (!StringUtil2.isEmptyList(feedBackPushActivity.selectedImages)) {
                            feedBackPushActivity.uploadImages();
                            return;
                        }
                        feedBackPushActivity.submitFeedback();
                        return;
                    }
                    ArrayList uploadFiles = new ArrayList();
                    // The liteav log folder under the app root path is added only if it exists;
                    // otherwise logFiles stays empty and the task still runs.
                    String logDirPath = FileUtils.getRootPath(feedBackPushActivity.activity) + "log/liteav/";
                    ArrayList logFiles = new ArrayList();
                    File file = new File(logDirPath);
                    if (file.exists()) {
                        logFiles.add(file);
                    }
                    // Two archive paths are built under zipDirectory, and uploadFiles is passed to
                    // the task empty.
                    String videoLogZip = InlineHelpers.concat(new StringBuilder(), feedBackPushActivity.zipDirectory, "VideoLogs.zip");
                    String dlnaLogZip = InlineHelpers.concat(new StringBuilder(), feedBackPushActivity.zipDirectory, "HpplayDlnaVideoLogs.zip");
                    // A plain Thread runs BackgroundTask so the log work stays off the main
                    // thread; progress stays shown from the step above.
                    new Thread(new BackgroundTask(feedBackPushActivity, logFiles, videoLogZip, uploadFiles, dlnaLogZip)).start();
                    return;
                }
            case 12:
                // When the target's j field is null, the click does nothing.
                PayWindowCallback payWindowCallback = ((com.alipay.sdk.m.c0.e) this.target).j;
                if (payWindowCallback != null) {
                    // The clicked view is disabled and a DispatchTask tagged 12 is posted to the
                    // static handler 256 ms later. Repeat taps on a disabled view are not
                    // delivered while it stays disabled.
                    view.setEnabled(false);
                    com.alipay.sdk.m.c0.e.l.postDelayed(new DispatchTask(view, 12), 256L);
                    final com.alipay.sdk.m.c0.e payWebWindow = (com.alipay.sdk.m.c0.e) this.target;
                    // The button that was hit is found by identity against the window's b and d
                    // views; any other view only gets the disable step.
                    if (view == payWebWindow.b) {
                        com.alipay.sdk.m.c0.d payController = (com.alipay.sdk.m.c0.d) payWindowCallback;
                        // Each action runs while holding the callback object's monitor, so it is
                        // serialized with other code synchronized on that object.
                        synchronized (payController) {
                            payController.j();
                        }
                        return;
                    } else if (view == payWebWindow.d) {
                        com.alipay.sdk.m.c0.d payController2 = (com.alipay.sdk.m.c0.d) payWindowCallback;
                        synchronized (payController2) {
                            payWebWindow.getWebView().reload();
                            // Visibility 4 is View.INVISIBLE, which hides the refresh button while
                            // the page reloads.
                            payWebWindow.getRefreshButton().setVisibility(4);
                        }
                        return;
                    } else {
                        return;
                    }
                }
                return;
            case 13:
                SlidingTabLayoutStandalone slidingTabLayoutStandalone = (SlidingTabLayoutStandalone) this.target;
                // With clicks disabled, the tab listener gets onTabReselect(-100), a value outside
                // any real index, and nothing else runs.
                if (!slidingTabLayoutStandalone.clickEnabled) {
                    LifecycleCallback tabSelectListener = slidingTabLayoutStandalone.tabSelectListener;
                    if (tabSelectListener != null) {
                        tabSelectListener.onTabReselect(-100);
                        return;
                    }
                    return;
                }
                // The index is the clicked view's position among tabsContainer's children. A view
                // that isn't a child gives -1, and that case, or an index past the titles, ends
                // here, so titles.get below stays in range.
                int indexOfChild = slidingTabLayoutStandalone.tabsContainer.indexOfChild(view);
                if (indexOfChild < 0 || indexOfChild >= slidingTabLayoutStandalone.titles.size()) {
                    return;
                }
                String tabTitle = (String) slidingTabLayoutStandalone.titles.get(indexOfChild);
                // For example, clicking tab 2 while tab 0 is current sets tab 2, unless
                // manualTabSwitch is set, and calls onTabSelect(2). Clicking the current tab calls
                // onTabReselect instead, and onTabClick follows in both cases.
                if (slidingTabLayoutStandalone.currentTab != indexOfChild) {
                    if (!slidingTabLayoutStandalone.manualTabSwitch) {
                        slidingTabLayoutStandalone.setCurrentTab(indexOfChild);
                    }
                    LifecycleCallback tabSelectListener2 = slidingTabLayoutStandalone.tabSelectListener;
                    if (tabSelectListener2 != null) {
                        tabSelectListener2.onTabSelect(indexOfChild);
                    }
                } else {
                    LifecycleCallback tabSelectListener3 = slidingTabLayoutStandalone.tabSelectListener;
                    if (tabSelectListener3 != null) {
                        tabSelectListener3.onTabReselect(indexOfChild);
                    }
                }
                TabClickListener tabClickListener = slidingTabLayoutStandalone.tabClickListener;
                if (tabClickListener != null) {
                    tabClickListener.onTabClick(indexOfChild);
                    return;
                }
                return;
            case 14:
                // material's internal listener (kind 14): the served library runs its own copy; its private members can't be reached here.
                return;
            case 15:
                // material's internal listener (kind 15): the served library runs its own copy; its private members can't be reached here.
                return;
            case 16:
                // material's internal listener (kind 16): the served library runs its own copy; its private members can't be reached here.
                return;
            case 17:
                TabsActivity tabsActivity = (TabsActivity) this.target;
                // The buttons map to switchTab indices: home 0, mine 1, mine2 2, discovery 3,
                // forum 4. The mine, mine2 and forum buttons send logged-out users to login
                // without switching, and any other id is ignored.
                int id = view.getId();
                if (id == R.id.btnBottomNavHome) {
                    String[] tags = TabsActivity.tabTags;
                    tabsActivity.switchTab(0);
                    return;
                } else if (id == R.id.btnBottomNavMine) {
                    if (!UserSession.isLoggedIn()) {
                        String[] tags = TabsActivity.tabTags;
                        ActivityNavigator.start(tabsActivity.activity, LoginActivity.class);
                        return;
                    } else {
                        String[] tags = TabsActivity.tabTags;
                        tabsActivity.switchTab(1);
                        return;
                    }
                } else if (id == R.id.btnBottomNavMine2) {
                    if (!UserSession.isLoggedIn()) {
                        String[] tags = TabsActivity.tabTags;
                        ActivityNavigator.start(tabsActivity.activity, LoginActivity.class);
                        return;
                    } else {
                        String[] tags = TabsActivity.tabTags;
                        tabsActivity.switchTab(2);
                        return;
                    }
                } else if (id == R.id.btnBottomNavDiscovery) {
                    String[] tags = TabsActivity.tabTags;
                    tabsActivity.switchTab(3);
                    return;
                } else if (id == R.id.btnBottomNavForum) {
                    if (!UserSession.isLoggedIn()) {
                        String[] tags = TabsActivity.tabTags;
                        ActivityNavigator.start(tabsActivity.activity, LoginActivity.class);
                        return;
                    } else {
                        String[] tags = TabsActivity.tabTags;
                        tabsActivity.switchTab(4);
                        return;
                    }
                } else {
                    return;
                }
            case 18:
                ((ArticleCourseStatisticsActivity) this.target).finish();
                return;
            case 19:
                ((ArticleListActivity) this.target).finish();
                return;
            case 20:
                ArticleFollowReadFragment articleFollowReadFragment = (ArticleFollowReadFragment) this.target;
                // Without a loaded article, a toast is shown and nothing is paused or sent.
                if (articleFollowReadFragment.article == null) {
                    articleFollowReadFragment.showToast(articleFollowReadFragment.getString(2131886124));
                    return;
                } else {
                    // All playback is paused and loading is shown before the subtitles are
                    // scanned.
                    articleFollowReadFragment.pauseAllPlayback();
                    ArrayList<ArticleSubtitlesBean> subtitles = articleFollowReadFragment.englishSubtitles;
                    articleFollowReadFragment.showLoading();
                    StringBuilder followIdsBuilder = new StringBuilder();
                    ArrayList followedSubtitles = new ArrayList();
                    // Only subtitles with a non-empty radio URL and a followId above 0 count, and
                    // their ids are joined with commas; ids 3, 7, 9 and 12 give "3,7,9,12". An
                    // empty subtitle list yields no entries.
                    for (int index = 0; index < subtitles.size(); index++) {
                        if (!StringUtil2.isEmpty(subtitles.get(index).getRadioUrl()) && subtitles.get(index).getFollowId() > 0) {
                            followedSubtitles.add(subtitles.get(index));
                            int followId = subtitles.get(index).getFollowId();
                            if (followIdsBuilder.length() > 0) {
                                followIdsBuilder.append(",");
                            }
                            followIdsBuilder.append(followId);
                        }
                    }
                    // Fewer than four counted subtitles dismisses the progress and shows a toast
                    // instead of submitting; exactly four is enough to send.
                    if (followedSubtitles.size() < 4) {
                        ProgressHelper.dismiss();
                        articleFollowReadFragment.showToast("请至少跟读四句");
                        return;
                    } else if (articleFollowReadFragment.article.getVideo_style() == 2) {
                        String followIds = followIdsBuilder.toString();
                        HashMap<String, Object> hashMap = new HashMap<>();
                        hashMap.put("book_chapter_id", articleFollowReadFragment.article.getId());
                        hashMap.put("ids", followIds);
                        FollowReadPresenter followReadPresenter = (FollowReadPresenter) articleFollowReadFragment.presenter;
                        RxSource<BaseResponse<Void>> followReadRequest = ((ApiService) androidx.constraintlayout.core.motion.key.b_2.h(followReadPresenter.apiFactory)).submitVideoFollowRead(hashMap);
                        Object loadingView = followReadPresenter.view;
                        // The same null check and io-to-main chain as the password request; only
                        // the endpoint and the consumer tags differ.
                        followReadRequest.getClass();
                        TaskScheduler ioScheduler = BackgroundSchedulers.io;
                        ChainedSource subscribedSource = InlineHelpers.subscribeOn(ioScheduler, "scheduler is null", followReadRequest, ioScheduler);
                        MainThreadScheduler mainScheduler = MainThreadSchedulers.main;
                        if (mainScheduler == null) {
                            throw new NullPointerException("scheduler == null");
                        }
                        int bufferSize = BufferSettings.bufferSize;
                        if (bufferSize <= 0) {
                            throw new IllegalArgumentException(InlineHelpers.appendNumber(bufferSize, "bufferSize > 0 required but it was "));
                        }
                        ObserveOnSource observedSource = new ObserveOnSource(subscribedSource, mainScheduler, bufferSize);
                        DelegatingCallback delegatingCallback = new DelegatingCallback(loadingView, 4);
                        RxSource loadingSource = new ChainedSource(observedSource, delegatingCallback, 0);
                        FollowReadCallbackConsumer successConsumer = new FollowReadCallbackConsumer(followReadPresenter, 4);
                        FollowReadCallbackConsumer errorConsumer = new FollowReadCallbackConsumer(followReadPresenter, 5);
                        CallbackObserver callbackObserver = new CallbackObserver(successConsumer, errorConsumer);
                        loadingSource.subscribe(callbackObserver);
                        followReadPresenter.addDisposable(callbackObserver);
                        return;
                    } else {
                        String followIds = followIdsBuilder.toString();
                        HashMap<String, Object> hashMap2 = new HashMap<>();
                        hashMap2.put("book_chapter_id", articleFollowReadFragment.article.getId());
                        hashMap2.put("ids", followIds);
                        FollowReadPresenter followReadPresenter2 = (FollowReadPresenter) articleFollowReadFragment.presenter;
                        RxSource<BaseResponse<Void>> followReadRequest = ((ApiService) androidx.constraintlayout.core.motion.key.b_2.h(followReadPresenter2.apiFactory)).submitFollowRead(hashMap2);
                        Object loadingView = followReadPresenter2.view;
                        followReadRequest.getClass();
                        TaskScheduler ioScheduler = BackgroundSchedulers.io;
                        ChainedSource subscribedSource = InlineHelpers.subscribeOn(ioScheduler, "scheduler is null", followReadRequest, ioScheduler);
                        MainThreadScheduler mainScheduler = MainThreadSchedulers.main;
                        if (mainScheduler == null) {
                            throw new NullPointerException("scheduler == null");
                        }
                        int bufferSize = BufferSettings.bufferSize;
                        if (bufferSize <= 0) {
                            throw new IllegalArgumentException(InlineHelpers.appendNumber(bufferSize, "bufferSize > 0 required but it was "));
                        }
                        ObserveOnSource observedSource = new ObserveOnSource(subscribedSource, mainScheduler, bufferSize);
                        DelegatingCallback delegatingCallback = new DelegatingCallback(loadingView, 4);
                        RxSource loadingSource = new ChainedSource(observedSource, delegatingCallback, 0);
                        FollowReadCallbackConsumer successConsumer = new FollowReadCallbackConsumer(followReadPresenter2, 2);
                        FollowReadCallbackConsumer errorConsumer = new FollowReadCallbackConsumer(followReadPresenter2, 3);
                        CallbackObserver callbackObserver = new CallbackObserver(successConsumer, errorConsumer);
                        loadingSource.subscribe(callbackObserver);
                        followReadPresenter2.addDisposable(callbackObserver);
                        return;
                    }
                }
            case 21:
                ArticleListFragment articleListFragment = (ArticleListFragment) this.target;
                // Logged-out users go to login; otherwise the featured article's id is passed as
                // itemId to the statistics screen.
                if (!UserSession.isLoggedIn()) {
                    ActivityNavigator.start(articleListFragment.context, LoginActivity.class);
                    return;
                }
                HashMap hashMap3 = new HashMap();
                hashMap3.put("itemId", articleListFragment.featuredArticle.getId());
                ActivityNavigator.startWithParams(articleListFragment.context, hashMap3, ArticleCourseStatisticsActivity.class);
                return;
            case 22:
                ArticlePracticeFragment articlePracticeFragment = (ArticlePracticeFragment) this.target;
                // collectState 1 posts ArticleVideoEvent type 6 for this chapter, and any other
                // state posts type 5.
                if (articlePracticeFragment.collectState == 1) {
                    EventUtils.post(new ArticleVideoEvent(articlePracticeFragment.chapterId, 6));
                    return;
                } else {
                    EventUtils.post(new ArticleVideoEvent(articlePracticeFragment.chapterId, 5));
                    return;
                }
            case 23:
                ArticleReadFragment articleReadFragment = (ArticleReadFragment) this.target;
                // 1 = textbook page, 2 = lecture page, 0 = page that cannot be collected
                int collectPageType = 0;
                // Without a loaded article, a toast is shown and the page type is never checked.
                if (articleReadFragment.article == null) {
                    articleReadFragment.showToast(articleReadFragment.context.getString(2131886124));
                    return;
                } else {
                    // The page type comes from the fragment currently shown in the pager; a
                    // missing adapter or binding, or a current item outside the fragment list,
                    // leaves it at 0. For example, current item 1 holding an
                    // ArticleLectureFragment gives 2.
                    if (articleReadFragment.pagerAdapter != null) {
                        ViewBinding readBinding = articleReadFragment.binding;
                        if (readBinding != null) {
                            int currentItem = ((ArticleReadBinding) readBinding).viewPager.getCurrentItem();
                            if (currentItem >= 0 && currentItem < articleReadFragment.pagerAdapter.fragments.size()) {
                                Fragment fragment = articleReadFragment.pagerAdapter.getFragment(currentItem);
                                if (fragment instanceof ArticleTextbookFragment) {
                                    collectPageType = 1;
                                } else if (fragment instanceof ArticleLectureFragment) {
                                    collectPageType = 2;
                                }
                            }
                        }
                    }
                    // On a collectable page, a collect flag of 0 opens the album dialog with that
                    // page type; otherwise the collection for this chapter id is cancelled with
                    // argument 1. Page type 0 only shows a toast.
                    if (collectPageType == 1) {
                        if (articleReadFragment.article.getIs_collect_textbook() == 0) {
                            articleReadFragment.showCollectAlbumDialog(1);
                        } else {
                            ArticleMaterialsPresenter materialsPresenter = (ArticleMaterialsPresenter) articleReadFragment.presenter;
                            ChapterParams chapterParams = new ChapterParams();
                            chapterParams.put("book_chapter_ids", articleReadFragment.article.getId());
                            materialsPresenter.cancelTextbookCollect(chapterParams, 1);
                        }
                    } else if (collectPageType == 2) {
                        if (articleReadFragment.article.getIs_collect_materials() == 0) {
                            articleReadFragment.showCollectAlbumDialog(2);
                        } else {
                            ArticleMaterialsPresenter materialsPresenter = (ArticleMaterialsPresenter) articleReadFragment.presenter;
                            ChapterParams chapterParams = new ChapterParams();
                            chapterParams.put("book_chapter_ids", articleReadFragment.article.getId());
                            materialsPresenter.cancelMaterialsCollect(chapterParams, 1);
                        }
                    } else {
                        articleReadFragment.showToast("当前页面无法收藏");
                    }
                    return;
                }
            case 24:
                ArticleSpeakFragment articleSpeakFragment = (ArticleSpeakFragment) this.target;
                // The dialog is opened with the fragment's current selectedTab and alpha, and its
                // click listener is an ArticleSpeakTabSyncListener built on this fragment.
                ArticleFollowReadSettingsDialog articleFollowReadSettingsDialog = new ArticleFollowReadSettingsDialog(articleSpeakFragment.context, articleSpeakFragment.selectedTab, articleSpeakFragment.alpha);
                articleFollowReadSettingsDialog.setArticleFollowSettingsClickListener(new ArticleSpeakTabSyncListener(articleSpeakFragment));
                // The same popup flags as the chapter list dialog, except that the keyboard
                // setting is left unset.
                PopupConfig popupConfig2 = new PopupConfig();
                popupConfig2.backPressDismiss = Boolean.TRUE;
                popupConfig2.shadowBackground = Boolean.FALSE;
                popupConfig2.viewMode = true;
                popupConfig2.dragEnabled = true;
                articleFollowReadSettingsDialog.b = popupConfig2;
                articleFollowReadSettingsDialog.q();
                return;
            case 25:
                ArticleThinkFragment articleThinkFragment = (ArticleThinkFragment) this.target;
                if (articleThinkFragment.article == null) {
                    articleThinkFragment.showToast(articleThinkFragment.context.getString(2131886124));
                    return;
                } else if (articleThinkFragment.collectState == 0) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 6);
                    CollectAlbumListDialog collectAlbumListDialog = new CollectAlbumListDialog();
                    collectAlbumListDialog.callback = new com.google.android.material.button.e(articleThinkFragment, 9);
                    collectAlbumListDialog.setArguments(bundle);
                    collectAlbumListDialog.show(articleThinkFragment.getChildFragmentManager(), "CollectChoiceThinkDialog");
                    return;
                } else {
                    ThinkRequester thinkRequester = (ThinkRequester) articleThinkFragment.presenter;
                    ParamsMap paramsMap = new ParamsMap();
                    paramsMap.put("book_chapter_ids", articleThinkFragment.article.getId());
                    thinkRequester.cancelCollect(paramsMap, 1);
                    return;
                }
            case 26:
                ArticleWordListFragment articleWordListFragment = (ArticleWordListFragment) this.target;
                // playWordVoice with -1 runs before the empty check, so it happens even when there
                // are no words.
                ArticleWordListFragment.playWordVoice(articleWordListFragment, -1);
                if (StringUtil2.isEmptyList(articleWordListFragment.words)) {
                    return;
                }
                // The word list is shared through a ViewModel on the global store owner, while the
                // map below carries only the position, ids and flags.
                new ViewModelProvider(GlobalViewModelStoreOwner.getInstance()).get(WordsDataViewModel.class).setWordsData(articleWordListFragment.words);
                HashMap hashMap4 = new HashMap();
                // A playingIndex of -1 falls back to position 0; an index of 5 is passed as 5.
                hashMap4.put("itemPosition", Integer.valueOf(articleWordListFragment.playingIndex != -1 ? articleWordListFragment.playingIndex : 0));
                hashMap4.put("bookId", articleWordListFragment.bookId);
                hashMap4.put("more", Boolean.valueOf(articleWordListFragment.hasMore));
                hashMap4.put("jumpType", 2);
                hashMap4.put("page", Integer.valueOf(articleWordListFragment.page));
                hashMap4.put("chapterId", articleWordListFragment.itemId);
                ActivityNavigator.startWithParams(articleWordListFragment.context, hashMap4, WordDetailsActivity.class);
                return;
            case 27:
                BottomPopupView bottomPopupView = (BottomPopupView) this.target;
                // With no popup config the click is ignored; otherwise c() is called only when
                // outsideClickDismiss is set.
                PopupConfig popupConfig3 = bottomPopupView.b;
                if (popupConfig3 == null) {
                    return;
                }
                PopupViewListener popupViewListener = popupConfig3.callback;
                if (popupViewListener != null) {
                    popupViewListener.getClass();
                }
                if (bottomPopupView.b.outsideClickDismiss) {
                    bottomPopupView.c();
                    return;
                }
                return;
            case 28:
                DrawerPopupView drawerPopupView = (DrawerPopupView) this.target;
                // Same rule as the bottom popup: a null config ignores the click, and c() runs
                // only when outsideClickDismiss is set.
                PopupConfig popupConfig4 = drawerPopupView.b;
                if (popupConfig4 == null) {
                    return;
                }
                PopupViewListener popupViewListener2 = popupConfig4.callback;
                if (popupViewListener2 != null) {
                    popupViewListener2.getClass();
                }
                if (drawerPopupView.b.outsideClickDismiss) {
                    drawerPopupView.c();
                    return;
                }
                return;
            default:
                ((BottomListPopupView) this.target).c();
                return;
        }
    }

    /**
     * Fixes the action at 4 and stores vodPlayListener as the target, so clicks run the
     * VodPlayListener branch.
     */
    public ClickDispatcher(FloatWindowHost floatWindowHost, VodPlayListener vodPlayListener) {
        this.action = 4;
        this.target = vodPlayListener;
    }
}
