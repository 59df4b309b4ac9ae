/*
 * Handles the feedback screen's events for one activity, with a mode number choosing how the
 * shared list callback behaves. Picking images starts in onSelect with a storage-permission check.
 * When the permission is held it calls pickImages directly; otherwise it requests the permission,
 * and a mode-0 instance receives the outcome in onListLoaded. Picked media come back to
 * onListLoaded on an instance with another mode and are appended to the activity's selectedImages.
 * A mode-6 instance is the confirm action of the follow-up popup and opens settings through
 * onTrigger. The methods share state through the activity's fields, mainly selectedImages,
 * permissionDialog, the image grid and the presenter.
 */
package app.feedback;

import app.image.grid.ImageActionListener;

import reactive.Flowable;
import reactive.Observable;
import reactive.Scheduler;

import app.mine.presenter.FeedBackPresenter2;

import rx.android.scheduler.HandlerScheduler;
import rx.android.scheduler.SchedulerHolder;

import app.util.StringUtil2;

import checks.ObjectHelper;

import app.article.dialog.DelegatingCallback;

import app.mine.presenter.FeedBackCallback2;

import observers.CallbackObserver;

import operators.ObservableObserveOn;
import operators.ObservableOperator;

import plugins.RxPlugins;

import app.popup.PopupConfig;

import callback.CancelAction;

import progress.ProgressHelper;

import permission.PermissionChecker;

import app.intent.ActivityIntentLauncher;
import app.intent.IntentUtils;

import permission.PermissionNames;

import permissionrequest.AssessCallback;
import permissionrequest.PermissionRequest;

import input.InputCallback;

import adapter.AdapterItemView;

import callbacks.ListCallback;

import app.popup.TriggerAction;

import app.feedback.FeedBackImageAdapter;

import app.ui.binding.ActivityFeedBackPushBinding;

import api.facade.ApiFacade;

import clicks.ItemActionListener;
import clicks.StatisticsTabClickListener;

import com.example.core.base.BaseActivity;
import com.luck.picture.lib.entity.LocalMedia;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.impl.ConfirmPopupView;
import com.tellario.vision.databean.FeedBackStyleBean;
import com.tellario.vision.databean.ImageBean;
import com.tellario.vision.ui.dialog.PermissionExplainDialog;
import com.tellario.vision.ui.mine.feedback.FeedBackPushActivity;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Every callback interface is implemented by this one class, and the caller decides which role an
 * instance plays; only onListLoaded reads mode.
 */
public final class FeedBackPushCallbacks implements AssessCallback, InputCallback, ImageActionListener, ItemActionListener, StatisticsTabClickListener, ListCallback, TriggerAction {
    /**
     * Zero makes onListLoaded treat its list as a permission outcome; any other value treats the
     * list as picked LocalMedia entries.
     */
    public final int mode;

    public FeedBackPushCallbacks(FeedBackPushActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    public final FeedBackPushActivity activity;

    @Override
    public void onListLoaded(ArrayList list) {
        switch (this.mode) {
            case 0:
                // In mode 0, a non-empty list leads to the settings prompt and an empty one goes
                // straight to the image picker.
                if (!list.isEmpty()) {
                    int length = FeedBackPushActivity.START_INDEX;
                    FeedBackPushActivity feedBackPushActivity = this.activity;
                    BaseActivity context = feedBackPushActivity.activity;
                    PopupConfig popupConfig = new PopupConfig();
                    // This mode-6 instance handles the confirm button, and its onTrigger starts a
                    // settings intent from PermissionChecker.
                    FeedBackPushCallbacks feedBackPushCallbacks = new FeedBackPushCallbacks(feedBackPushActivity, 6);
                    CancelAction cancelAction = new CancelAction(5);
                    ConfirmPopupView confirmPopupView = new ConfirmPopupView(context, 2131492973);
                    confirmPopupView.setTitleContent("\u50a8\u5b58\u7a7a\u95f4\u6743\u9650", "\u4e3a\u4e86\u5b8c\u6210\u4e0a\u4f20\u56fe\u7247\u7684\u529f\u80fd\uff0c\u8bf7\u6388\u6743\u6253\u5f00\u50a8\u5b58\u7a7a\u95f4\u6743\u9650\u624d\u53ef\u4ee5\u6b63\u5e38\u4f7f\u7528", null);
                    confirmPopupView.cancelText = "\u53d6\u6d88";
                    confirmPopupView.confirmText = "\u6388\u4e88\u6743\u9650";
                    confirmPopupView.cancelListener = cancelAction;
                    confirmPopupView.confirmListener = feedBackPushCallbacks;
                    confirmPopupView.popupInfo = popupConfig;
                    confirmPopupView.show();
                    // The explain dialog shown by onSelect is dismissed in both branches once the
                    // permission outcome arrives.
                    BasePopupView basePopupView = feedBackPushActivity.permissionDialog;
                    if (basePopupView != null) {
                        basePopupView.dismiss();
                    }
                } else {
                    BasePopupView basePopupView2 = this.activity.permissionDialog;
                    if (basePopupView2 != null) {
                        basePopupView2.dismiss();
                    }
                    this.activity.pickImages();
                }
                break;
            default:
                // Entries with a blank available path are skipped, so three picks with one blank
                // path add two images.
                if (StringUtil2.isListEmpty(list)) {
                    return;
                }
                for (int i = 0; i < list.size(); i++) {
                    if (!StringUtil2.isBlank(((LocalMedia) list.get(i)).getAvailablePath())) {
                        ImageBean imageBean = new ImageBean();
                        imageBean.setLocation(false);
                        imageBean.setPath(((LocalMedia) list.get(i)).getAvailablePath());
                        this.activity.selectedImages.add(imageBean);
                    }
                }
                int length2 = FeedBackPushActivity.START_INDEX;
                ((ActivityFeedBackPushBinding) this.activity.binding).imageGrid.setDataList(this.activity.selectedImages);
                break;
        }
    }

    @Override
    public void onEdit(int i) {
        FeedBackPushActivity feedBackPushActivity = this.activity;
        // The index is a grid position; removing the item from selectedImages and pushing the list
        // back keeps the grid and the list aligned.
        feedBackPushActivity.selectedImages.remove(i);
        ((ActivityFeedBackPushBinding) feedBackPushActivity.binding).imageGrid.setDataList(feedBackPushActivity.selectedImages);
    }

    @Override
    public void onSubmit() {
        FeedBackPushActivity feedBackPushActivity = this.activity;
        // When customer-service info is already loaded, showCustomerService opens it at once;
        // otherwise the info is fetched first, with the progress indicator shown during the
        // request.
        if (feedBackPushActivity.customerServiceInfo == null) {
            ProgressHelper.show(feedBackPushActivity);
            FeedBackPresenter2 feedBackPresenter = (FeedBackPresenter2) feedBackPushActivity.presenter;
            feedBackPresenter.repository.getClass();
            Observable source = ApiFacade.fetchDefault();
            Object view = feedBackPresenter.view;
            source.getClass();
            Scheduler ioScheduler = RxPlugins.io;
            // The request runs on the io scheduler and its result is delivered on the main-thread
            // scheduler, so the presenter callbacks run where views can be touched.
            ObservableOperator subscribed = ObjectHelper.subscribeOn(ioScheduler, "scheduler is null", source, ioScheduler);
            HandlerScheduler mainScheduler = SchedulerHolder.mainThread;
            // This check and the buffer-size check throw before anything is subscribed if the main
            // scheduler is missing or the size is not positive.
            if (mainScheduler == null) {
                throw new NullPointerException("scheduler == null");
            }
            int bufferSize = Flowable.bufferSize;
            if (bufferSize <= 0) {
                throw new IllegalArgumentException(ObjectHelper.concat(bufferSize, "bufferSize > 0 required but it was "));
            }
            ObservableObserveOn observed = new ObservableObserveOn(subscribed, mainScheduler, bufferSize);
            DelegatingCallback mapper = new DelegatingCallback(view, 4);
            Observable map = new ObservableOperator(observed, mapper, 0);
            FeedBackCallback2 feedBackCallback = new FeedBackCallback2(feedBackPresenter, 4);
            FeedBackCallback2 feedBackCallback2 = new FeedBackCallback2(feedBackPresenter, 5);
            // The two FeedBackCallback2 instances, modes 4 and 5, become the observer's two
            // handlers; CallbackObserver decides which events reach each one.
            CallbackObserver callbackObserver = new CallbackObserver(feedBackCallback, feedBackCallback2);
            map.subscribe(callbackObserver);
            // Registering the observer with the presenter lets the presenter dispose of this
            // request.
            feedBackPresenter.addDisposable(callbackObserver);
            return;
        }
        feedBackPushActivity.showCustomerService();
    }

    @Override
    public void onTrigger() {
        int length = FeedBackPushActivity.START_INDEX;
        BaseActivity context = this.activity.activity;
        // getSettingIntents receives an empty permission list and true; startFirstResolvable then
        // starts the first intent that resolves, with 1025 and null passed along.
        List intents = PermissionChecker.getSettingIntents(context, new ArrayList(0), true);
        IntentUtils.startFirstResolvable(context, new ActivityIntentLauncher(context), intents, 1025, null);
    }

    @Override
    public void onStyleSelected(AdapterItemView adapterItemView, View holder, int i) {
        FeedBackPushActivity feedBackPushActivity = this.activity;
        // The tapped item's name becomes suggestStyle. The old selectedPosition is notified before
        // it is overwritten, so the previously highlighted row redraws too: with 2 selected and 5
        // tapped, rows 2 and 5 are both rebound.
        feedBackPushActivity.suggestStyle = ((FeedBackStyleBean) feedBackPushActivity.adapterItems.get(i)).getName();
        FeedBackImageAdapter feedBackImageAdapter = feedBackPushActivity.imageAdapter;
        feedBackImageAdapter.notifyItemChanged(feedBackImageAdapter.selectedPosition);
        feedBackImageAdapter.selectedPosition = i;
        feedBackImageAdapter.notifyItemChanged(i);
    }

    @Override
    public void onClose() {
        this.activity.finish();
    }

    @Override
    public void onSelect(int i) {
        FeedBackPushActivity feedBackPushActivity = this.activity;
        // -1 is not an image position. It copies the grid's current data into selectedImages,
        // replacing the list rather than adding to it.
        if (i == -1) {
            feedBackPushActivity.selectedImages.clear();
            feedBackPushActivity.selectedImages.addAll(((ActivityFeedBackPushBinding) feedBackPushActivity.binding).imageGrid.getData());
            return;
        }
        int length = FeedBackPushActivity.START_INDEX;
        ArrayList permissions = new ArrayList();
        permissions.add(PermissionNames.getStoragePermission());
        if (!PermissionChecker.isGranted(feedBackPushActivity.activity, permissions)) {
            // The explain dialog is created once, kept on the activity, and shown again with a
            // fresh config on each attempt without the permission.
            if (feedBackPushActivity.permissionDialog == null) {
                feedBackPushActivity.permissionDialog = new PermissionExplainDialog(feedBackPushActivity.activity, "\u4e3a\u4e86\u5b8c\u6210\u4e0a\u4f20\u56fe\u7247\u7684\u529f\u80fd\uff0c\u8bf7\u6388\u6743\u6253\u5f00\u50a8\u5b58\u7a7a\u95f4\u6743\u9650");
            }
            PopupConfig popupConfig = new PopupConfig();
            popupConfig.dismissOnTouchOutside = Boolean.FALSE;
            popupConfig.destroyOnDismiss = true;
            popupConfig.popupType = 1;
            popupConfig.offsetY = 12;
            popupConfig.animationDuration = 200;
            BasePopupView basePopupView = feedBackPushActivity.permissionDialog;
            basePopupView.popupInfo = popupConfig;
            basePopupView.show();
            ArrayList arrayList = new ArrayList();
            arrayList.add(PermissionNames.getStoragePermission());
            PermissionRequest request = new PermissionRequest(feedBackPushActivity);
            request.addPermissions(arrayList);
            // The mode-0 instance receives the permission outcome in onListLoaded, which dismisses
            // this dialog.
            request.request(new FeedBackPushCallbacks(feedBackPushActivity, 0));
            return;
        }
        // When the permission is already held, the dialog and the request are skipped.
        feedBackPushActivity.pickImages();
    }

    @Override
    public void onDelete(int i) {
    }
}
