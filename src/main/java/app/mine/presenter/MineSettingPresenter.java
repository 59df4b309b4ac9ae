/*
 * Issues the settings screen's three network calls and wires each one to a pair of consumers.
 * Every method follows the same steps. It gets the ApiService from the ApiFacade and builds the
 * request. It passes the request through ObservableHelper.checkedSubscribeOn with l5.g_2.b, then
 * wraps it in g5.f together with SchedulerHolder.mainScheduler, whose handler posts to the main
 * looper. It adds a DelegatingCallback for the view, pairs a success consumer with an error
 * consumer, and hands the result to addDisposable. The consumers cast view to MineSettingActivity.
 */
package app.mine.presenter;

import com.example.core.network.bean.BaseResponse;
import com.tellario.vision.databean.DataBean;
import com.tellario.vision.databean.TextBean;
import com.tellario.vision.databean.UserBean;

import java.util.HashMap;

import mvp.BasePresenter;

import api.facade.ApiFacade;
import api.ApiService;

import rxutil.ObservableHelper;

import rx.android.scheduler.HandlerScheduler;
import rx.android.scheduler.SchedulerHolder;

import app.article.dialog.DelegatingCallback;

public final class MineSettingPresenter extends BasePresenter {
    /**
     * Shared by all three request methods.
     */
    public final ApiFacade client = new ApiFacade();

    /**
     * Fetches the agreement texts. i is carried unchanged into UploadResultConsumer as its index,
     * so on success the activity opens agreement i. Errors go to MineSettingConsumer case 4.
     */
    public final void fetchTextData(int i) {
        W4.e<BaseResponse<DataBean<TextBean>>> observable = ((ApiService) androidx.constraintlayout.core.motion.key.b_2.h(this.client)).getAdminText();
        Object view = this.view;
        W4.h_2 subscribeScheduler = l5.g_2.b;
        g5.h_2 subscribed = ObservableHelper.checkedSubscribeOn(subscribeScheduler, "scheduler is null", observable, subscribeScheduler);
        HandlerScheduler mainScheduler = SchedulerHolder.mainScheduler;
        // Fails before anything is subscribed if the main-thread scheduler is missing. Likewise, a
        // non-positive buffer size is rejected with an IllegalArgumentException whose message is
        // built from the size and the given text.
        if (mainScheduler == null) {
            throw new NullPointerException("scheduler == null");
        }
        int bufferSize = W4.c_2.b;
        if (bufferSize <= 0) {
            throw new IllegalArgumentException(ObservableHelper.buildMessage(bufferSize, "bufferSize > 0 required but it was "));
        }
        g5.f observedOn = new g5.f(subscribed, mainScheduler, bufferSize);
        DelegatingCallback callback = new DelegatingCallback(view, 4);
        W4.e terminated = new g5.h_2(observedOn, callback, 0);
        // UploadResultConsumer takes (presenter, index, caseId), so i is the index and 0 selects
        // the agreement-text branch.
        UploadResultConsumer onResult = new UploadResultConsumer(this, i, 0);
        MineSettingConsumer onError = new MineSettingConsumer(this, 4);
        e5.c_2 observer = new e5.c_2(onResult, onError);
        terminated.b(observer);
        addDisposable(observer);
    }

    /** Loads the agreement texts, then opens agreement page i; see {@link #fetchTextData}. */
    public final void requestTextData(int i) {
        fetchTextData(i);
    }

    /**
     * Loads the current user. MineSettingConsumer case 0 fills the settings views and case 1
     * toasts the error message.
     */
    public final void fetchUserInfo() {
        W4.e<BaseResponse<UserBean>> observable = ((ApiService) androidx.constraintlayout.core.motion.key.b_2.h(this.client)).getUserIndex();
        Object view = this.view;
        W4.h_2 subscribeScheduler = l5.g_2.b;
        g5.h_2 subscribed = ObservableHelper.checkedSubscribeOn(subscribeScheduler, "scheduler is null", observable, subscribeScheduler);
        HandlerScheduler mainScheduler = SchedulerHolder.mainScheduler;
        if (mainScheduler == null) {
            throw new NullPointerException("scheduler == null");
        }
        int bufferSize = W4.c_2.b;
        if (bufferSize <= 0) {
            throw new IllegalArgumentException(ObservableHelper.buildMessage(bufferSize, "bufferSize > 0 required but it was "));
        }
        g5.f observedOn = new g5.f(subscribed, mainScheduler, bufferSize);
        DelegatingCallback callback = new DelegatingCallback(view, 4);
        W4.e terminated = new g5.h_2(observedOn, callback, 0);
        MineSettingConsumer onResult = new MineSettingConsumer(this, 0);
        MineSettingConsumer onError = new MineSettingConsumer(this, 1);
        e5.c_2 observer = new e5.c_2(onResult, onError);
        terminated.b(observer);
        addDisposable(observer);
    }

    /**
     * Sends the given map through ApiService.logout. On success, case 2 clears the login cache and
     * closes the activity; on failure, case 3 shows the error message.
     */
    public final void saveSettings(HashMap<String, Object> hashMap) {
        W4.e<BaseResponse<Void>> observable = ((ApiService) androidx.constraintlayout.core.motion.key.b_2.h(this.client)).logout(hashMap);
        Object view = this.view;
        W4.h_2 subscribeScheduler = l5.g_2.b;
        g5.h_2 subscribed = ObservableHelper.checkedSubscribeOn(subscribeScheduler, "scheduler is null", observable, subscribeScheduler);
        HandlerScheduler mainScheduler = SchedulerHolder.mainScheduler;
        if (mainScheduler == null) {
            throw new NullPointerException("scheduler == null");
        }
        int bufferSize = W4.c_2.b;
        if (bufferSize <= 0) {
            throw new IllegalArgumentException(ObservableHelper.buildMessage(bufferSize, "bufferSize > 0 required but it was "));
        }
        g5.f observedOn = new g5.f(subscribed, mainScheduler, bufferSize);
        DelegatingCallback callback = new DelegatingCallback(view, 4);
        W4.e terminated = new g5.h_2(observedOn, callback, 0);
        MineSettingConsumer onResult = new MineSettingConsumer(this, 2);
        MineSettingConsumer onError = new MineSettingConsumer(this, 3);
        e5.c_2 observer = new e5.c_2(onResult, onError);
        terminated.b(observer);
        addDisposable(observer);
    }
}
