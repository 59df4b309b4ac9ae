/*
 * Issues article-materials requests through the ApiService obtained from its ApiFacade and routes
 * each reply to callback objects tagged with integer kinds. loadMaterials fetches the materials.
 * submitRecord and submitNote each pick a collect call or a cancel call by whether action equals
 * 1, and four thin public methods forward to those two. Every request is built the same way:
 * RxUtils.subscribeOn with the ioScheduler value, a null check on the mainScheduler value, a
 * positive bufferSize check, wrapping in g5.f and then g5.h_2 with a ViewOperator over the current
 * view, and finally an e5.c_2 observer passed to observable.b and then to addDisposable.
 */
package app.article.reading;

import com.example.core.network.bean.BaseResponse;
import com.tellario.vision.databean.ArticleMaterialsBean;

import api.facade.ApiFacade;
import api.facade.ApiService;
import mvp.BasePresenter;
import app.rx.ViewOperator;
import app.util.RxUtils;

import java.util.HashMap;

public final class ArticleMaterialsPresenter extends BasePresenter {

    /**
     * Each request method casts the result of b_2.h(api) to ApiService on every call, so no
     * service instance is kept on the presenter.
     */
    public final ApiFacade api = new ApiFacade();

    /**
     * Sends params unchanged to the materials endpoint. Success goes to ArticleMaterialsCallback
     * kind 6 and failure to kind 7; this is the only path here that uses ArticleMaterialsCallback
     * for both.
     */
    public final void loadMaterials(HashMap params) {
        W4.e<BaseResponse<ArticleMaterialsBean>> request =
                ((ApiService) androidx.constraintlayout.core.motion.key.b_2.h(api)).materials(params);
        // The view is read once per call, so the ViewOperator built below is bound to whichever
        // view the presenter holds at that moment.
        Object view = this.view;
        W4.h_2 ioScheduler = l5.g_2.b;
        g5.h_2 subscribed = RxUtils.subscribeOn(ioScheduler, "scheduler is null", request, ioScheduler);
        X4.f mainScheduler = X4.c_2.b;
        // Throws NullPointerException before anything is wired if the scheduler field is unset;
        // the same guard repeats in every request path.
        if (mainScheduler == null) {
            throw new NullPointerException("scheduler == null");
        }
        int bufferSize = W4.c_2.b;
        // A bufferSize of zero or less is rejected with IllegalArgumentException, whose message
        // RxUtils.concat builds from the value and the fixed text.
        if (bufferSize <= 0) {
            throw new IllegalArgumentException(RxUtils.concat(bufferSize, "bufferSize > 0 required but it was "));
        }
        g5.f observed = new g5.f(subscribed, mainScheduler, bufferSize);
        ViewOperator viewOperator = new ViewOperator(view, 4);
        W4.e observable = new g5.h_2(observed, viewOperator, 0);
        ArticleMaterialsCallback onNext = new ArticleMaterialsCallback(this, 6);
        ArticleMaterialsCallback onError = new ArticleMaterialsCallback(this, 7);
        e5.c_2 observer = new e5.c_2(onNext, onError);
        observable.b(observer);
        addDisposable(observer);
    }

    /** Collects the textbook into an album (action 1: cancels); see {@link #submitRecord}. */
    public final void collectToAlbum(HashMap params, int action) {
        // Same body as cancelTextbookCollect: action 1 cancels the textbook collection and any
        // other action collects it, whatever this method's name suggests.
        submitRecord(params, action);
    }

    /** Collects the materials into an album (action 1: cancels); see {@link #submitNote}. */
    public final void saveToAlbum(HashMap params, int action) {
        // Same body as cancelMaterialsCollect: the action value alone selects collectMaterials or
        // cancelCollectMaterials.
        submitNote(params, action);
    }

    /** Cancels the textbook collection (action 1); see {@link #submitRecord}. */
    public final void cancelTextbookCollect(HashMap params, int action) {
        submitRecord(params, action);
    }

    /** Cancels the materials collection (action 1); see {@link #submitNote}. */
    public final void cancelMaterialsCollect(HashMap params, int action) {
        submitNote(params, action);
    }

    /**
     * Action 1 calls cancelCollectTextbook. Every other value, including 0 and negatives, calls
     * collectTextbook with params cast to Map<String, Object>. The action is also passed into
     * ArticleMaterialsActionCallback. Example: action 1 wires kinds 2 (success) and 4 (failure),
     * and action 0 wires kinds 3 and 5.
     */
    public final void submitRecord(HashMap params, int action) {
        ApiFacade api = this.api;
        if (action == 1) {
            W4.e<BaseResponse<Void>> request =
                    ((ApiService) androidx.constraintlayout.core.motion.key.b_2.h(api)).cancelCollectTextbook(params);
            Object view = this.view;
            W4.h_2 ioScheduler = l5.g_2.b;
            g5.h_2 subscribed = RxUtils.subscribeOn(ioScheduler, "scheduler is null", request, ioScheduler);
            X4.f mainScheduler = X4.c_2.b;
            if (mainScheduler == null) {
                throw new NullPointerException("scheduler == null");
            }
            int bufferSize = W4.c_2.b;
            if (bufferSize <= 0) {
                throw new IllegalArgumentException(RxUtils.concat(bufferSize, "bufferSize > 0 required but it was "));
            }
            g5.f observed = new g5.f(subscribed, mainScheduler, bufferSize);
            ViewOperator viewOperator = new ViewOperator(view, 4);
            W4.e observable = new g5.h_2(observed, viewOperator, 0);
            ArticleMaterialsActionCallback onNext = new ArticleMaterialsActionCallback(this, action, 2);
            ArticleMaterialsCallback onError = new ArticleMaterialsCallback(this, 4);
            e5.c_2 observer = new e5.c_2(onNext, onError);
            observable.b(observer);
            addDisposable(observer);
            // Returning here keeps the collect branch below from also running.
            return;
        }
        W4.e<BaseResponse<Void>> request =
                ((ApiService) androidx.constraintlayout.core.motion.key.b_2.h(api)).collectTextbook((java.util.Map<String, Object>) params);
        Object view = this.view;
        W4.h_2 ioScheduler = l5.g_2.b;
        g5.h_2 subscribed = RxUtils.subscribeOn(ioScheduler, "scheduler is null", request, ioScheduler);
        X4.f mainScheduler = X4.c_2.b;
        if (mainScheduler == null) {
            throw new NullPointerException("scheduler == null");
        }
        int bufferSize = W4.c_2.b;
        if (bufferSize <= 0) {
            throw new IllegalArgumentException(RxUtils.concat(bufferSize, "bufferSize > 0 required but it was "));
        }
        g5.f observed = new g5.f(subscribed, mainScheduler, bufferSize);
        ViewOperator viewOperator = new ViewOperator(view, 4);
        W4.e observable = new g5.h_2(observed, viewOperator, 0);
        ArticleMaterialsActionCallback onNext = new ArticleMaterialsActionCallback(this, action, 3);
        ArticleMaterialsCallback onError = new ArticleMaterialsCallback(this, 5);
        e5.c_2 observer = new e5.c_2(onNext, onError);
        observable.b(observer);
        addDisposable(observer);
    }

    /**
     * Mirrors submitRecord for materials. Action 1 calls cancelCollectMaterials with success kind
     * 0 and failure kind 2, and any other action calls collectMaterials with success kind 1 and
     * failure kind 3. Each kind value is used only once within its callback class across this
     * presenter.
     */
    public final void submitNote(HashMap params, int action) {
        ApiFacade api = this.api;
        if (action == 1) {
            W4.e<BaseResponse<Void>> request =
                    ((ApiService) androidx.constraintlayout.core.motion.key.b_2.h(api)).cancelCollectMaterials(params);
            Object view = this.view;
            W4.h_2 ioScheduler = l5.g_2.b;
            g5.h_2 subscribed = RxUtils.subscribeOn(ioScheduler, "scheduler is null", request, ioScheduler);
            X4.f mainScheduler = X4.c_2.b;
            if (mainScheduler == null) {
                throw new NullPointerException("scheduler == null");
            }
            int bufferSize = W4.c_2.b;
            if (bufferSize <= 0) {
                throw new IllegalArgumentException(RxUtils.concat(bufferSize, "bufferSize > 0 required but it was "));
            }
            g5.f observed = new g5.f(subscribed, mainScheduler, bufferSize);
            ViewOperator viewOperator = new ViewOperator(view, 4);
            W4.e observable = new g5.h_2(observed, viewOperator, 0);
            ArticleMaterialsActionCallback onNext = new ArticleMaterialsActionCallback(this, action, 0);
            ArticleMaterialsCallback onError = new ArticleMaterialsCallback(this, 2);
            e5.c_2 observer = new e5.c_2(onNext, onError);
            observable.b(observer);
            addDisposable(observer);
            // Skips the collect branch once the cancel request is wired.
            return;
        }
        W4.e<BaseResponse<Void>> request =
                ((ApiService) androidx.constraintlayout.core.motion.key.b_2.h(api)).collectMaterials(params);
        Object view = this.view;
        W4.h_2 ioScheduler = l5.g_2.b;
        g5.h_2 subscribed = RxUtils.subscribeOn(ioScheduler, "scheduler is null", request, ioScheduler);
        X4.f mainScheduler = X4.c_2.b;
        if (mainScheduler == null) {
            throw new NullPointerException("scheduler == null");
        }
        int bufferSize = W4.c_2.b;
        if (bufferSize <= 0) {
            throw new IllegalArgumentException(RxUtils.concat(bufferSize, "bufferSize > 0 required but it was "));
        }
        g5.f observed = new g5.f(subscribed, mainScheduler, bufferSize);
        ViewOperator viewOperator = new ViewOperator(view, 4);
        W4.e observable = new g5.h_2(observed, viewOperator, 0);
        ArticleMaterialsActionCallback onNext = new ArticleMaterialsActionCallback(this, action, 1);
        ArticleMaterialsCallback onError = new ArticleMaterialsCallback(this, 3);
        e5.c_2 observer = new e5.c_2(onNext, onError);
        observable.b(observer);
        addDisposable(observer);
    }
}
