/*
 * Starts two requests for the view, the user profile and the VIP status, and hands each result to
 * a pair of HomeResponseConsumer instances. Both methods build the same chain around the request,
 * attach a DelegatingCallback made from the view with code 4, subscribe with a success consumer
 * and a failure consumer, and register the subscription through addDisposable. The profile uses
 * codes 8 and 9, and VIP uses codes 0 and 5.
 */
package app.home;

import mvp.BasePresenter;
import api.facade.ApiFacade;
import api.facade.ApiService;

import com.example.core.network.bean.BaseResponse;
import com.tellario.vision.databean.UserBean;

import app.article.dialog.DelegatingCallback;

public final class UserDataLoader extends BasePresenter {
    public final ApiFacade service = new ApiFacade();

    public UserDataLoader() {
    }

    public final void loadUserInfo() {
        ApiService api = (ApiService)androidx.constraintlayout.core.motion.key.b_2.h(this.service);
        W4.e<BaseResponse<UserBean>> obs = api.getUserIndex();
        // The view is read once, when the chain is built, for the DelegatingCallback; the
        // consumers read owner.view again when the result arrives.
        Object p = this.view;
        obs.getClass();
        // subscribe on the background scheduler, observe on the main thread, then hand the result to the consumers
        W4.h_2 ioScheduler = l5.g_2.b;
        g5.h_2 subscribed = C4.b_2.i(ioScheduler, "scheduler is null", obs, ioScheduler);
        X4.f mainScheduler = X4.c_2.b;
        // Both checks throw before anything is subscribed, so a failure here registers no
        // disposable.
        if (mainScheduler == null) {
            throw new NullPointerException("scheduler == null");
        }
        int bufferSize = W4.c_2.b;
        if (bufferSize <= 0) {
            throw new IllegalArgumentException(C4.b_2.k(bufferSize, "bufferSize > 0 required but it was "));
        }
        g5.f observed = new g5.f(subscribed, mainScheduler, bufferSize);
        DelegatingCallback callback = new DelegatingCallback(p, 4);
        W4.e mapped = new g5.h_2(observed, callback, 0);
        // Code 8 caches the returned user, and code 9 dismisses the progress indicator.
        HomeResponseConsumer s  = new HomeResponseConsumer(this, 8);
        HomeResponseConsumer err = new HomeResponseConsumer(this, 9);
        e5.c_2 observer = new e5.c_2(s, err);
        mapped.b(observer);
        addDisposable(observer);
    }

    public final void loadUserVip() {
        ApiFacade service = this.service;
        service.getClass();
        // The VIP request comes from the static fetchPrimary, not from the ApiService that
        // loadUserInfo uses.
        W4.e obs = ApiFacade.fetchPrimary();
        Object p = this.view;
        obs.getClass();
        // subscribe on the background scheduler, observe on the main thread, then hand the result to the consumers
        W4.h_2 ioScheduler = l5.g_2.b;
        g5.h_2 subscribed = C4.b_2.i(ioScheduler, "scheduler is null", obs, ioScheduler);
        X4.f mainScheduler = X4.c_2.b;
        if (mainScheduler == null) {
            throw new NullPointerException("scheduler == null");
        }
        int bufferSize = W4.c_2.b;
        if (bufferSize <= 0) {
            throw new IllegalArgumentException(C4.b_2.k(bufferSize, "bufferSize > 0 required but it was "));
        }
        g5.f observed = new g5.f(subscribed, mainScheduler, bufferSize);
        DelegatingCallback callback = new DelegatingCallback(p, 4);
        W4.e mapped = new g5.h_2(observed, callback, 0);
        // Code 0 stores the VIP data and code 5 clears it, and both go on to load watch history.
        HomeResponseConsumer s  = new HomeResponseConsumer(this, 0);
        HomeResponseConsumer err = new HomeResponseConsumer(this, 5);
        e5.c_2 observer = new e5.c_2(s, err);
        mapped.b(observer);
        addDisposable(observer);
    }
}
