/*
 * Handles clicks on the album-creation screen, with action choosing the behaviour. Action 0 opens
 * the cover picker once storage is granted. Otherwise it shows an explanation and requests the
 * permission, handing the result to a mode-1 CollectAlbumCallback. Actions 1 and 2 flip the
 * activity's isDefault and submitting flags, and action 3 closes the screen. Any other value
 * validates the name and intro. It then either uploads the chosen cover on the io scheduler, with
 * results delivered on the main thread to presenter consumers, or calls submitAlbum directly when
 * no cover is set.
 */
package app.mine.listeners;

import android.view.View;

import api.facade.ApiFacade;

import app.article.dialog.DelegatingCallback;
import app.ui.binding.ActivityCollectCreateAlbumBinding;
import app.mine.presenter.CollectAlbumConsumer;
import app.mine.presenter.CollectAlbumPresenter;
import permission.PermissionChecker;
import permission.PermissionNames;
import permission.PermissionRequest2;
import progress.ProgressHelper;
import app.reactive.core.Flowable;
import app.reactive.core.Observable;
import app.reactive.core.Scheduler;
import rx.android.scheduler.HandlerScheduler;
import rx.android.scheduler.SchedulerHolder;
import app.reactive.observers.CallbackObserver;
import app.reactive.operators.ObservableMap;
import app.reactive.operators.ObservableObserveOn;
import app.reactive.schedulers.RxPlugins;
import app.reactive.support.RxSupport;
import toast.ToastUtils;
import app.util.StringUtil2;

import com.tellario.vision.ui.mine.CollectCreateAlbumActivity;

import java.io.File;
import java.util.ArrayList;

public final class CollectAlbumClickListener implements View.OnClickListener {
    /**
     * 0 picks a cover, 1 toggles default, 2 toggles submitting, 3 closes, and anything else
     * submits.
     */
    public final int action;
    public final CollectCreateAlbumActivity activity;

    public CollectAlbumClickListener(CollectCreateAlbumActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        CollectCreateAlbumActivity resultActivity = activity;
        switch (action) {
            case 0:
                ArrayList permissionNames = new ArrayList();
                permissionNames.add(PermissionNames.storagePermission());
                // If the permission is already granted, no dialog or request is made and the
                // picker opens directly.
                if (!PermissionChecker.isGranted(resultActivity.activity, permissionNames)) {
                    resultActivity.showPermissionDialog(resultActivity.activity,
                            "为了完成上传图片的功能，请授权打开储存空间权限");
                    ArrayList requestedNames = new ArrayList();
                    requestedNames.add(PermissionNames.storagePermission());
                    PermissionRequest2 builder = new PermissionRequest2(resultActivity);
                    builder.permissions(requestedNames);
                    // CollectAlbumCallback in mode 1 receives the result: an empty list opens the
                    // picker, and a non-empty one shows the grant popup.
                    builder.request(new CollectAlbumCallback(resultActivity, 1));
                    return;
                }
                resultActivity.showPicker();
                break;
            case 1:
                // The activity field holds the state, and the view's selected flag is set from it
                // after each flip, so the two stay in step.
                resultActivity.isDefault = !resultActivity.isDefault;
                ((ActivityCollectCreateAlbumBinding) resultActivity.binding).defaultToggle.setSelected(resultActivity.isDefault);
                break;
            case 2:
                resultActivity.submitting = !resultActivity.submitting;
                ((ActivityCollectCreateAlbumBinding) resultActivity.binding).submittingToggle.setSelected(resultActivity.submitting);
                break;
            case 3:
                // The keyboard is hidden before finish while the window is still attached.
                resultActivity.hideKeyboard();
                resultActivity.finish();
                break;
            default:
                // Text is trimmed first so a whitespace-only entry counts as blank. Name is
                // checked before intro, and the first failure shows a toast and stops without
                // showing progress.
                if (StringUtil2.isBlank(((ActivityCollectCreateAlbumBinding) resultActivity.binding).nameInput.getText().toString().trim())) {
                    ToastUtils.show("请输入名称");
                    return;
                }
                if (StringUtil2.isBlank(((ActivityCollectCreateAlbumBinding) resultActivity.binding).introInput.getText().toString().trim())) {
                    ToastUtils.show("请输入介绍");
                    return;
                }

                // Progress is shown for both the upload path and the direct submit path.
                ProgressHelper.show(resultActivity);
                if (!StringUtil2.isBlank(resultActivity.lastCoverImage)) {
                    ArrayList files = new ArrayList();
                    files.add(new File(resultActivity.lastCoverImage));
                    // The single cover File is turned into upload parts, which feed the API call
                    // below.
                    ArrayList parts = StringUtil2.buildUploadParts(files);
                    CollectAlbumPresenter presenter = (CollectAlbumPresenter) resultActivity.presenter;
                    Observable limitNetwork = ApiFacade.reportSearchAssociation(parts);
                    Object subscriber = presenter.view;
                    Scheduler ioScheduler = RxPlugins.ioScheduler;
                    ObservableMap subscribeOnChain =
                            RxSupport.subscribeOnChecked(ioScheduler, "scheduler is null", limitNetwork, ioScheduler);
                    HandlerScheduler mainScheduler = SchedulerHolder.mainThread;
                    // These guards throw before anything is subscribed if the main-thread
                    // scheduler is missing or the buffer size is not positive.
                    if (mainScheduler == null)
                        throw new NullPointerException("scheduler == null");
                    int bufferSize = Flowable.BUFFER_SIZE;
                    if (bufferSize <= 0)
                        throw new IllegalArgumentException(RxSupport.concat(bufferSize, "bufferSize > 0 required but it was "));
                    ObservableObserveOn mainThreadChain = new ObservableObserveOn(subscribeOnChain, mainScheduler, bufferSize);
                    // Results are mapped through a DelegatingCallback wrapping the presenter's
                    // view. Consumers 7 and 8 then take success and error.
                    Observable mappedChain = new ObservableMap(mainThreadChain, new DelegatingCallback(subscriber, 4), 0);
                    CollectAlbumConsumer onSuccess = new CollectAlbumConsumer(presenter, 7);
                    CollectAlbumConsumer onError = new CollectAlbumConsumer(presenter, 8);
                    CallbackObserver disposable = new CallbackObserver(onSuccess, onError);
                    mappedChain.subscribe(disposable);
                    // The subscription is handed to the presenter through addDisposable, and the
                    // method returns without calling submitAlbum.
                    presenter.addDisposable(disposable);
                    return;
                }
                // With no cover path, the album is submitted at once without an upload.
                resultActivity.submitAlbum();
                break;
        }
    }
}
