/*
 * Issues the mine screen's three requests: ads, default config and VIP info. Each builds the same
 * chain. The source is subscribed on the background scheduler and observed on the main thread with
 * Flowable.BUFFER_SIZE. It then passes through ResponseFunction with the current view and is
 * consumed by a CallbackObserver that is handed to addDisposable. Results go to MineCallback
 * cases, or to ResultDispatcher for ads success. MineCallback case 11 calls loadVipInfo and
 * loadConfig back on this presenter.
 */
package app.mine.presenter;

import com.example.core.network.bean.BaseResponse;
import com.tellario.vision.databean.DataBean;
import com.tellario.vision.databean.TextBean;

import api.facade.ApiFacade;
import api.facade.ApiService;
import app.article.reading.ResultDispatcher;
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

public final class MinePresenter extends BasePresenter {
    /**
     * loadConfig and loadVipInfo only dereference this instance before calling static ApiFacade
     * methods.
     */
    public final ApiFacade repository = new ApiFacade();

    /**
     * index is passed to ResultDispatcher together with 6. A failure goes to MineCallback case 1,
     * which forwards the message to onUserUpdated.
     */
    public final void loadBanner(int index) {
        Observable<BaseResponse<DataBean<TextBean>>> adsSource = ((ApiService) androidx.constraintlayout.core.motion.key.b_2.h(repository)).fetchAds();
        // The view is read now, so ResponseFunction works with the view attached when the request
        // was started.
        Object view = this.view;
        adsSource.getClass();
        // subscribe on the background scheduler, deliver results on the main thread
        Scheduler background = SchedulerPool.BACKGROUND;
        ObservableOperator subscribed = RxHelper.subscribeOnChecked(background, "scheduler is null", adsSource, background);
        HandlerScheduler mainThread = SchedulerHolder.MAIN_THREAD;
        // Fails before the main-thread stage is built when the scheduler holder is empty.
        if (mainThread == null) {
            throw new NullPointerException("scheduler == null");
        }
        int bufferSize = Flowable.BUFFER_SIZE;
        if (bufferSize <= 0) {
            // A non-positive buffer size is rejected, and its value is included in the message.
            throw new IllegalArgumentException(RxHelper.messageWithValue(bufferSize, "bufferSize > 0 required but it was "));
        }
        ObserveOnObservable observed = new ObserveOnObservable(subscribed, mainThread, bufferSize);
        ResponseFunction responseFunction = new ResponseFunction(view, 4);
        Observable handled = new ObservableOperator(observed, responseFunction, 0);
        ResultDispatcher onSuccess = new ResultDispatcher(index, 6, this);
        MineCallback onError = new MineCallback(this, 1);
        CallbackObserver observer = new CallbackObserver(onSuccess, onError);
        handled.subscribe(observer);
        addDisposable(observer);
    }

    /**
     * Success goes to MineCallback case 0, which applies the config images and then the follow-up
     * chosen by the fragment's pageIndex. Errors go to case 4, which forwards the message to
     * onUserUpdated.
     */
    public final void loadConfig() {
        repository.getClass();
        Observable source = ApiFacade.fetchDefault();
        Object view = this.view;
        source.getClass();
        Scheduler background = SchedulerPool.BACKGROUND;
        ObservableOperator subscribed = RxHelper.subscribeOnChecked(background, "scheduler is null", source, background);
        HandlerScheduler mainThread = SchedulerHolder.MAIN_THREAD;
        if (mainThread == null) {
            throw new NullPointerException("scheduler == null");
        }
        int bufferSize = Flowable.BUFFER_SIZE;
        if (bufferSize <= 0) {
            throw new IllegalArgumentException(RxHelper.messageWithValue(bufferSize, "bufferSize > 0 required but it was "));
        }
        ObserveOnObservable observed = new ObserveOnObservable(subscribed, mainThread, bufferSize);
        ResponseFunction responseFunction = new ResponseFunction(view, 4);
        Observable handled = new ObservableOperator(observed, responseFunction, 0);
        MineCallback onSuccess = new MineCallback(this, 0);
        MineCallback onError = new MineCallback(this, 4);
        CallbackObserver observer = new CallbackObserver(onSuccess, onError);
        handled.subscribe(observer);
        addDisposable(observer);
    }

    /**
     * Success goes to case 7, which updates the VIP panel and reloads an image only when its
     * query-free URL changes. Errors go to case 8, which leaves the screen unchanged.
     */
    public final void loadVipInfo() {
        repository.getClass();
        Observable source = ApiFacade.fetchPrimary();
        Object view = this.view;
        source.getClass();
        Scheduler background = SchedulerPool.BACKGROUND;
        ObservableOperator subscribed = RxHelper.subscribeOnChecked(background, "scheduler is null", source, background);
        HandlerScheduler mainThread = SchedulerHolder.MAIN_THREAD;
        if (mainThread == null) {
            throw new NullPointerException("scheduler == null");
        }
        int bufferSize = Flowable.BUFFER_SIZE;
        if (bufferSize <= 0) {
            throw new IllegalArgumentException(RxHelper.messageWithValue(bufferSize, "bufferSize > 0 required but it was "));
        }
        ObserveOnObservable observed = new ObserveOnObservable(subscribed, mainThread, bufferSize);
        ResponseFunction responseFunction = new ResponseFunction(view, 4);
        Observable handled = new ObservableOperator(observed, responseFunction, 0);
        MineCallback onSuccess = new MineCallback(this, 7);
        MineCallback onError = new MineCallback(this, 8);
        CallbackObserver observer = new CallbackObserver(onSuccess, onError);
        handled.subscribe(observer);
        addDisposable(observer);
    }
}
