/*
 * Requests the word-module switch list through WordsApi and hands the reply to
 * WordsModuleResultConsumer. The chain has four steps: subscribe on the io scheduler, observe on
 * the main-thread handler scheduler, map through a ResponseMapper that holds the view, then
 * deliver to a CallbackObserver registered through addDisposable.
 */
package app.home;

import api.facade.ApiFacade;
import api.facade.WordsApi;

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

import com.example.core.network.bean.BaseResponse;
import com.tellario.vision.databean.WordsModuleBean;

import java.util.List;

public final class WordsModuleLoader extends BasePresenter {
    public final ApiFacade model = new ApiFacade();

    public final void loadWordModules() {
        // The model is passed through h and cast to WordsApi; if h returns any other type, the
        // cast throws ClassCastException before any chain is built.
        Observable<BaseResponse<List<WordsModuleBean>>> source = ((WordsApi) androidx.constraintlayout.core.motion.key.b_2.h(model)).getWordsSwitch();
        Object view = this.view;
        // Subscribe on the io scheduler, deliver on the main thread
        Scheduler ioScheduler = RxPlugins.ioScheduler;
        ObservableMap subscribed = ObjectHelper.subscribeOn(ioScheduler, "scheduler is null", source, ioScheduler);
        HandlerScheduler mainThread = SchedulerHolder.mainThread;
        if (mainThread == null) {
            throw new NullPointerException("scheduler == null");
        }
        // A non-positive buffer size, for example 0, throws here before anything is subscribed.
        int bufferSize = Flowable.BUFFER_SIZE;
        if (bufferSize <= 0) {
            throw new IllegalArgumentException(ObjectHelper.concat(bufferSize, "bufferSize > 0 required but it was "));
        }
        ObservableObserveOn observed = new ObservableObserveOn(subscribed, mainThread, bufferSize);
        ResponseMapper mapper = new ResponseMapper(view, 4);
        Observable mapped = new ObservableMap(observed, mapper, 0);
        // Index 0 rebuilds the tabs from the list; index 1 reaches the default branch, which shows
        // the error message as a toast.
        WordsModuleResultConsumer onResult = new WordsModuleResultConsumer(this, 0);
        WordsModuleResultConsumer onError = new WordsModuleResultConsumer(this, 1);
        CallbackObserver observer = new CallbackObserver(onResult, onError);
        mapped.subscribe(observer);
        addDisposable(observer);
    }
}
