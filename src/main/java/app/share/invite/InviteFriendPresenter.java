/*
 * Gives the invite-friend presenter its own ApiFacade and one request, loadInvitePage. That
 * request subscribes to the invite page on the IO scheduler, observes it on the main-thread
 * scheduler, wraps it with a DelegatingCallback holding the current view, and routes the reply to
 * InviteFriendConsumer kinds 4 and 5.
 */
package app.share.invite;

import com.example.core.network.bean.BaseResponse;
import com.tellario.vision.databean.InvitePageDataBean;

import api.facade.ApiFacade;
import api.ApiService;
import mvp.BasePresenter;
import app.article.dialog.DelegatingCallback;
import helpers.ObjectHelper;
import rx.android.scheduler.HandlerScheduler;
import rx.android.scheduler.SchedulerHolder;
import observers.CallbackObserver;
import operators.ObservableMap;
import operators.ObservableObserveOn;
import reactive.Flowable;
import reactive.Observable;
import reactive.Scheduler;
import schedulers.RxPlugins;

public final class InviteFriendPresenter extends BasePresenter {
    public final ApiFacade request = new ApiFacade();

    // Requests the invite page on the IO scheduler and delivers the result on the main thread.
    public final void loadInvitePage() {
        // The facade result is cast to ApiService, which supplies the invite page observable.
        Observable<BaseResponse<InvitePageDataBean>> observable = ((ApiService) androidx.constraintlayout.core.motion.key.b_2.h(this.request)).getInviteView();
        // The view is captured now and handed to the callback below.
        Object target = this.view;
        Scheduler io = RxPlugins.IO;
        ObservableMap subscribedOn = ObjectHelper.subscribeOnChecked(io, "scheduler is null", observable, io);
        HandlerScheduler mainThread = SchedulerHolder.MAIN_THREAD;
        // Fails fast when no main-thread scheduler is set, before anything is subscribed.
        if (mainThread == null) {
            throw new NullPointerException("scheduler == null");
        }
        int bufferSize = Flowable.BUFFER_SIZE;
        // Flowable.BUFFER_SIZE must be positive for the observe-on stage, and zero or less throws
        // here.
        if (bufferSize <= 0) {
            throw new IllegalArgumentException(ObjectHelper.concat(bufferSize, "bufferSize > 0 required but it was "));
        }
        ObservableObserveOn observedOn = new ObservableObserveOn(subscribedOn, mainThread, bufferSize);
        DelegatingCallback callback = new DelegatingCallback(target, 4);
        Observable mapped = new ObservableMap(observedOn, callback, 0);
        InviteFriendConsumer onSuccess = new InviteFriendConsumer(this, 4);
        InviteFriendConsumer onError = new InviteFriendConsumer(this, 5);
        // Kind 4 fills the page texts, and kind 5 reports the error through onRequestError.
        CallbackObserver observer = new CallbackObserver(onSuccess, onError);
        mapped.subscribe(observer);
        // The observer goes to addDisposable only after subscribe has been called on the chain.
        addDisposable(observer);
    }
}
