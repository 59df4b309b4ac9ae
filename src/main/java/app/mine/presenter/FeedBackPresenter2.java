/*
 * Starts an image upload for the feedback screen. The request runs on the background scheduler and
 * its results are observed on the main thread, then passed through ResponseFunction with the
 * current view. A CallbackObserver sends success and failure to two ImageUploadCallback instances
 * that share the caller's uploadMode. The observer is handed to addDisposable after subscribe.
 */
package app.mine.presenter;

import java.util.ArrayList;
import java.util.List;

import api.facade.ApiFacade;
import mvp.BasePresenter;
import app.network.ResponseFunction;
import app.rx.Flowable;
import app.rx.Observable;
import app.rx.Scheduler;
import rx.android.scheduler.HandlerScheduler;
import rx.android.scheduler.SchedulerHolder;
import app.rx.internal.RxHelper;
import app.rx.observers.CallbackObserver;
import app.rx.operators.ObservableOperator;
import app.rx.operators.ObserveOnObservable;
import app.rx.schedulers.SchedulerPool;

public final class FeedBackPresenter2 extends BasePresenter {
    /**
     * uploadImages only dereferences this instance before calling the static
     * ApiFacade.uploadImages.
     */
    public final ApiFacade repository = new ApiFacade();

    public final void uploadImages(int uploadMode, List list) {
        // The argument must be an ArrayList at runtime; any other List implementation throws
        // ClassCastException here.
        ArrayList imagePaths = (ArrayList) list;
        repository.getClass();
        Observable upload = ApiFacade.uploadImages(imagePaths);
        Object view = this.view;
        upload.getClass();
        // subscribe on the background scheduler, deliver results on the main thread
        Scheduler background = SchedulerPool.BACKGROUND;
        ObservableOperator subscribed = RxHelper.subscribeOnChecked(background, "scheduler is null", upload, background);
        HandlerScheduler mainThread = SchedulerHolder.MAIN_THREAD;
        // Fails before anything is subscribed to the main-thread stage when the main-thread
        // scheduler holder is empty.
        if (mainThread == null) {
            throw new NullPointerException("scheduler == null");
        }
        int bufferSize = Flowable.BUFFER_SIZE;
        if (bufferSize <= 0) {
            // A non-positive Flowable.BUFFER_SIZE is rejected, and its value is put into the
            // message.
            throw new IllegalArgumentException(RxHelper.messageWithValue(bufferSize, "bufferSize > 0 required but it was "));
        }
        ObserveOnObservable observed = new ObserveOnObservable(subscribed, mainThread, bufferSize);
        ResponseFunction responseFunction = new ResponseFunction(view, 4);
        Observable handled = new ObservableOperator(observed, responseFunction, 0);
        // caseId 0 handles the success response and 1 handles the error. Both carry uploadMode,
        // which decides whether the flow continues after the result.
        ImageUploadCallback onSuccess = new ImageUploadCallback(this, uploadMode, 0);
        ImageUploadCallback onError = new ImageUploadCallback(this, uploadMode, 1);
        CallbackObserver observer = new CallbackObserver(onSuccess, onError);
        handled.subscribe(observer);
        addDisposable(observer);
    }
}
