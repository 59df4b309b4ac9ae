/*
 * Requests the primary data from ApiFacade and sends the reply to WordsResultConsumer. The source
 * is subscribed on the io scheduler, observed on the main-thread handler scheduler with the shared
 * buffer size, and mapped by a ResponseMapper that holds the current view. A CallbackObserver then
 * receives it and is passed to addDisposable.
 */
package app.home;

import api.facade.ApiFacade;

import mvp.BasePresenter;

import mapper.ResponseMapper;

import rx.android.scheduler.HandlerScheduler;
import rx.android.scheduler.SchedulerHolder;

import app.rx.core.Flowable;
import app.rx.core.Observable;
import app.rx.core.Scheduler;

import app.rx.internal.ObjectHelper;

import app.rx.observers.CallbackObserver;

import app.rx.operators.ObservableMap;
import app.rx.operators.ObservableObserveOn;

import app.rx.schedulers.RxPlugins;

public final class WordsLoader extends BasePresenter {
    public final ApiFacade model = new ApiFacade();

    public final void loadWords() {
        Observable source = model.fetchPrimary();
        Object view = this.view;
        // Subscribe on the io scheduler, deliver on the main thread
        Scheduler ioScheduler = RxPlugins.ioScheduler;
        ObservableMap subscribed = ObjectHelper.subscribeOn(ioScheduler, "scheduler is null", source, ioScheduler);
        HandlerScheduler mainThread = SchedulerHolder.mainThread;
        // Both checks throw before subscribe runs, so a missing main scheduler or a buffer size of
        // 0 starts no request.
        if (mainThread == null) {
            throw new NullPointerException("scheduler == null");
        }
        int bufferSize = Flowable.BUFFER_SIZE;
        if (bufferSize <= 0) {
            throw new IllegalArgumentException(ObjectHelper.concat(bufferSize, "bufferSize > 0 required but it was "));
        }
        ObservableObserveOn observed = new ObservableObserveOn(subscribed, mainThread, bufferSize);
        ResponseMapper mapper = new ResponseMapper(view, 4);
        Observable mapped = new ObservableMap(observed, mapper, 0);
        // Index 10 is the UserVipBean branch; 11 has no case of its own, so errors land in the
        // consumer's default branch.
        WordsResultConsumer onResult = new WordsResultConsumer(this, 10);
        WordsResultConsumer onError = new WordsResultConsumer(this, 11);
        CallbackObserver observer = new CallbackObserver(onResult, onError);
        mapped.subscribe(observer);
        addDisposable(observer);
    }
}
