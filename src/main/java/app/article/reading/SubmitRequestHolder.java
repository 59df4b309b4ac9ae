/*
 * Sends a classmate-work action request and routes its reply to ResultDispatcher. requestData runs
 * the ApiService call on the background scheduler and delivers on the main thread with the default
 * buffer size. The stream passes through a DelegatingCallback built from the current view. It is
 * subscribed with a CallbackObserver whose success side is ResultDispatcher mode 0 and whose error
 * side is ClassmateWorkConsumer mode 2.
 */
package app.article.reading;

import com.example.core.network.bean.BaseResponse;

import java.util.HashMap;

import api.facade.ApiFacade;
import api.ApiService;
import app.article.dialog.DelegatingCallback;
import mainthread.MainScheduler;
import mainthread.MainSchedulers;
import mvp.BasePresenter;
import observers.CallbackObserver;
import operators.ObserveOnStream;
import operators.OperatorStream;
import reactive.Stream;
import reactive.StreamDefaults;
import reactive.TaskScheduler;
import schedulers.BackgroundSchedulers;
import support.Helpers;

public final class SubmitRequestHolder extends BasePresenter {
    public final ApiFacade client = new ApiFacade();

    /**
     * position is forwarded to ResultDispatcher, where a list index or -1 chooses which work's
     * event is posted.
     */
    public final void requestData(HashMap hashMap, int position) {
        Stream<BaseResponse<Void>> request = ((ApiService) androidx.constraintlayout.core.motion.key.b_2.h(this.client)).classmateWorkAction(hashMap);
        Object currentView = this.view;
        TaskScheduler background = BackgroundSchedulers.background;
        OperatorStream subscribed = Helpers.subscribeOn(background, "scheduler is null", request, background);
        MainScheduler mainThread = MainSchedulers.mainThread;
        // Fails with NullPointerException before anything is subscribed if the main-thread
        // scheduler is missing.
        if (mainThread == null) {
            throw new NullPointerException("scheduler == null");
        }
        int bufferSize = StreamDefaults.bufferSize;
        // A bufferSize of 0 or less throws IllegalArgumentException, with the value in the
        // message.
        if (bufferSize <= 0) {
            throw new IllegalArgumentException(Helpers.concat(bufferSize, "bufferSize > 0 required but it was "));
        }
        ObserveOnStream observed = new ObserveOnStream(subscribed, mainThread, bufferSize);
        Stream finished = new OperatorStream(observed, new DelegatingCallback(currentView, 4), 0);
        CallbackObserver observer = new CallbackObserver(new ResultDispatcher(position, 0, this), new ClassmateWorkConsumer(this, 2));
        finished.subscribe(observer);
        // Registered through addDisposable so it is tracked along with the presenter's other
        // subscriptions.
        addDisposable(observer);
    }
}
