/*
 * Handles one of three click actions on the details screen, chosen by the eventType fixed at
 * construction: 0 closes the activity, 1 publishes the follow-along record through the presenter's
 * API client, and any other value starts the download flow. Both action 1 and the default branch
 * need activity.readFollowBean. When it is null they only show a toast from a string resource and
 * do nothing else. The publish request is built as an Rx chain that ends in the presenter's
 * consumers, and its observer is handed to the presenter through addDisposable.
 */
package app.drametro.listeners;

import api.ApiService;
import mine.ParamMap;
import B3.ResponseHandler;
import progress.ProgressHelper;
import toast.ToastUtils;
import outline.Outlines;
import presenter.MineReadDetailsConsumer;
import presenter.MineReadDetailsPresenter;
import rxandroid.RxAndroidSchedulers;
import rxandroid.RxHandlerScheduler;
import rxcore.RxFlowable;
import rxcore.RxObservable;
import rxcore.RxScheduler;
import rxobservers.RxLambdaObserver;
import rxoperators.RxObserveOn;
import rxoperators.RxOperator;
import rxschedulers.RxSchedulers;

import android.view.View;

import com.example.core.network.bean.BaseResponse;
import com.tellario.vision.ui.mine.read.DrameTroDetailsActivity;

import java.util.AbstractMap;

public final class DrameTroClickListener implements View.OnClickListener {

    private final int eventType;

    private final DrameTroDetailsActivity activity;

    public DrameTroClickListener(DrameTroDetailsActivity activity, int eventType) {
        this.eventType = eventType;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Arrow-form cases do not fall through, so case 1 never reaches the default branch.
        switch (eventType) {
            case 0 -> activity.finish();
            case 1 -> {
                if (activity.readFollowBean == null) {
                    ToastUtils.show(activity.getString(2131886124));
                }
                else {
                    ProgressHelper.show(activity);
                    // The request sends activity.itemId under the key follow_along_id. The
                    // presenter supplies both the API client and the view object that the response
                    // handler uses below.
                    MineReadDetailsPresenter presenter = (MineReadDetailsPresenter) activity.presenter;
                    AbstractMap map = new ParamMap();
                    map.put("follow_along_id", activity.itemId);
                    RxObservable<BaseResponse<Void>> request =
                            ((ApiService) androidx.constraintlayout.core.motion.key.b_2.h(presenter.client))
                                    .publishFollowAlong(map);
                    Object view1 = presenter.view;
                    RxScheduler ioScheduler = RxSchedulers.io;
                    RxOperator subscribed = Outlines.subscribeOnChecked(ioScheduler, "scheduler is null", request, ioScheduler);
                    RxHandlerScheduler mainScheduler = RxAndroidSchedulers.mainThread;
                    // These checks reject a null main-thread scheduler and a buffer size of zero
                    // or less before RxObserveOn is built from them.
                    if (mainScheduler == null) {
                        throw new NullPointerException("scheduler == null");
                    }
                    int bufferSize = RxFlowable.bufferSize;
                    if (bufferSize <= 0) {
                        throw new IllegalArgumentException(Outlines.withNumber(bufferSize, "bufferSize > 0 required but it was "));
                    }
                    // Results from the io-scheduled request are observed on the main thread. They
                    // then pass through ResponseHandler, built with the presenter's view, before
                    // they reach the two consumers.
                    RxObserveOn observed = new RxObserveOn(subscribed, mainScheduler, bufferSize);
                    ResponseHandler responseHandler = new ResponseHandler(view1, 4);
                    RxObservable mapped = new RxOperator(observed, responseHandler, 0);
                    MineReadDetailsConsumer onSuccess = new MineReadDetailsConsumer(presenter, 2);
                    MineReadDetailsConsumer onError = new MineReadDetailsConsumer(presenter, 3);
                    RxLambdaObserver observer = new RxLambdaObserver(onSuccess, onError);
                    mapped.subscribe(observer);
                    presenter.addDisposable(observer);
                }
            }
            default -> {
                if (activity.readFollowBean == null) {
                    String message = activity.getString(2131886124);
                    ToastUtils.show(message);
                }
                else {
                    DrameTroDetailsActivity.downloadWithPermission(activity);
                }
            }
        }
    }
}
