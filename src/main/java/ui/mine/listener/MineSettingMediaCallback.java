/*
 * Serves the picker, selection and input callbacks for photo and profile editing on the settings
 * screen. With action 1, onResult takes the first picked media item and previews it in the avatar
 * (photoType 1) or the photo view (any other type). It then uploads the item through ApiFacade,
 * subscribed on io, observed on the main looper and tied to the presenter's owner. With any other
 * action, onResult shows a storage permission popup when the list is non-empty, or opens the media
 * picker directly when it is empty. onConfirm turns entered text into a profile field update on
 * the activity.
 */
package ui.mine.listener;

import androidx.appcompat.widget.AppCompatImageView;

import api.facade.ApiFacade;

import app.mine.presenter.MineSettingConsumer;
import app.mine.presenter.MineSettingPresenter;
import app.mine.presenter.UploadResultConsumer;
import progress.ProgressHelper;
import app.ui.binding.MineSettingBinding;
import app.util.ImageLoader;
import app.util.StringUtil2;

import assess.AssessCallback;

import callbacks.ListCallback;

import com.example.core.base.BaseActivity;
import com.google.android.material.imageview.ShapeableImageView;
import com.luck.picture.lib.entity.LocalMedia;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.impl.ConfirmPopupView;
import com.tellario.vision.ui.mine.setting.MineSettingActivity;

import java.io.File;
import java.util.ArrayList;

import mvp.LifecycleFunction;

import callback.CancelAction;
import app.popup.PopupConfig;
import popup.listener.SelectionListener;

import reactive.Pipeline;
import reactive.ReactiveConfig;
import reactive.WorkScheduler;
import reactive.looper.LooperScheduler;
import reactive.looper.LooperSchedulers;
import reactive.observers.CallbackObserver;
import reactive.operators.ObserveOnPipeline;
import reactive.operators.TransformPipeline;
import reactive.schedulers.BackgroundSchedulers;
import reactive.util.RxChecks;

import toast.ToastUtils;

public final class MineSettingMediaCallback implements SelectionListener, ListCallback, AssessCallback {
    public final int action;
    public final MineSettingActivity activity;
    /**
     * Passed on to openMediaPicker and UploadResultConsumer, and mapped to a field number in
     * onConfirm.
     */
    public final int photoType;

    /**
     * Argument order differs from field order: i is photoType and i2 is action.
     */
    public MineSettingMediaCallback(MineSettingActivity mineSettingActivity, int i, int i2) {
        this.action = i2;
        this.activity = mineSettingActivity;
        this.photoType = i;
    }

    @Override
    public void onResult(ArrayList arrayList) {
        int action = this.action;
        int photoType = this.photoType;
        MineSettingActivity mineSettingActivity = this.activity;
        switch (action) {
            case 1:
                // A list that StringUtil2.isListEmpty rejects returns silently. Only a blank path
                // shows the retry toast.
                if (!StringUtil2.isListEmpty(arrayList)) {
                    // Only the first selected item is used, even if more were picked.
                    String path = ((LocalMedia) arrayList.get(0)).g;
                    if (!StringUtil2.isBlank(path)) {
                        // Progress and the local preview come before the upload is built, so the
                        // view shows the picked file while the request runs.
                        ProgressHelper.show(mineSettingActivity);
                        // photoType 1 loads into avatarImage with displayImage. Every other value
                        // uses squareImage into photoImage.
                        if (photoType == 1) {
                            BaseActivity context = mineSettingActivity.activity;
                            ShapeableImageView avatarImage = ((MineSettingBinding) mineSettingActivity.binding).avatarImage;
                            ImageLoader.displayImage(context, path, avatarImage);
                        } else {
                            BaseActivity context = mineSettingActivity.activity;
                            AppCompatImageView photoImage = ((MineSettingBinding) mineSettingActivity.binding).photoImage;
                            ImageLoader.squareImage(context, path, photoImage);
                        }
                        ArrayList files = new ArrayList();
                        files.add(new File(path));
                        // The single file is wrapped in a list because toUploadParts and
                        // uploadImages both take lists.
                        ArrayList parts = StringUtil2.toUploadParts(files);
                        MineSettingPresenter presenter = (MineSettingPresenter) mineSettingActivity.presenter;
                        Pipeline request = ApiFacade.uploadImages(parts);
                        Object owner = presenter.owner;
                        // Run the upload in the background and deliver results on the main thread
                        WorkScheduler ioScheduler = BackgroundSchedulers.io;
                        TransformPipeline subscribed = RxChecks.subscribeOn(ioScheduler, "scheduler is null", request, ioScheduler);
                        LooperScheduler mainScheduler = LooperSchedulers.mainThread;
                        if (mainScheduler == null) {
                            throw new NullPointerException("scheduler == null");
                        }
                        int bufferSize = ReactiveConfig.bufferSize;
                        if (bufferSize <= 0) {
                            throw new IllegalArgumentException(RxChecks.concat(bufferSize, "bufferSize > 0 required but it was "));
                        }
                        ObserveOnPipeline observed = new ObserveOnPipeline(subscribed, mainScheduler, bufferSize);
                        LifecycleFunction ownerFunction = new LifecycleFunction(owner, 4);
                        Pipeline bound = new TransformPipeline(observed, ownerFunction, 0);
                        // photoType is passed on to the success consumer, with mode 1. Errors go
                        // to MineSettingConsumer mode 7.
                        UploadResultConsumer onSuccess = new UploadResultConsumer(presenter, photoType, 1);
                        MineSettingConsumer onError = new MineSettingConsumer(presenter, 7);
                        CallbackObserver observer = new CallbackObserver(onSuccess, onError);
                        bound.subscribe(observer);
                        presenter.addDisposable(observer);
                    } else {
                        ToastUtils.show("\u672a\u83b7\u53d6\u5230\u56fe\u7247\uff0c\u8bf7\u91cd\u65b0\u9009\u62e9");
                    }
                }
                return;
            default:
                // A non-empty list leads to the storage permission popup. An empty list skips the
                // popup and goes straight to the picker.
                if (!arrayList.isEmpty()) {
                    int flag = MineSettingActivity.sharedFlag;
                    BaseActivity context = mineSettingActivity.activity;
                    PopupConfig config = new PopupConfig();
                    // Mode 3 reaches MineSettingPermissionCallback's default branch, which
                    // resolves permissions and starts an intent with request code 1025.
                    MineSettingPermissionCallback onConfirm = new MineSettingPermissionCallback(mineSettingActivity, 3);
                    CancelAction onCancel = new CancelAction(17);
                    ConfirmPopupView confirmView = new ConfirmPopupView(context, com.tellario.vision.R.layout.dialog_center_impl_confirm_c2);
                    confirmView.t("\u50a8\u5b58\u7a7a\u95f4\u6743\u9650",
                            "\u4e3a\u4e86\u5b8c\u6210\u4e0a\u4f20\u56fe\u7247\u7684\u529f\u80fd\uff0c\u8bf7\u6388\u6743\u6253\u5f00\u50a8\u5b58\u7a7a\u95f4\u6743\u9650\u624d\u53ef\u4ee5\u6b63\u5e38\u4f7f\u7528",
                            null);
                    confirmView.A = "\u53d6\u6d88";
                    confirmView.B = "\u6388\u4e88\u6743\u9650";
                    confirmView.w = onCancel;
                    confirmView.x = onConfirm;
                    confirmView.b = config;
                    confirmView.q();
                    // Both branches handle any existing permissionDialog. In this branch that
                    // happens after the new popup's q() call.
                    BasePopupView basePopupView = mineSettingActivity.permissionDialog;
                    if (basePopupView != null) {
                        basePopupView.c();
                    }
                } else {
                    BasePopupView basePopupView = mineSettingActivity.permissionDialog;
                    if (basePopupView != null) {
                        basePopupView.c();
                    }
                    // The picker is opened with this callback's photoType.
                    mineSettingActivity.openMediaPicker(photoType);
                }
                return;
        }
    }

    /**
     * Confirm of the input popup opened by MineSettingActivity.showInputDialog (action 0): sends the
     * entered text as the profile field of photoType (1 nickname, 2 bio, 3 school).
     */
    @Override
    public void onConfirm(String text) {
        // Blank input is ignored. Otherwise the trimmed text is sent, so "  Sam " is stored as
        // "Sam".
        if (StringUtil2.isBlank(text)) {
            return;
        }
        // For example, photoType 2 gives field 4. Any value other than 1 or 2, including 3, gives
        // 8.
        int field = this.photoType == 1 ? 3 : (this.photoType == 2 ? 4 : 8);
        this.activity.updateUserField(field, text.trim());
    }
}
