/*
 * Sends one of two think requests chosen by type and wires the outcome to ThinkResultConsumer and
 * ThinkErrorConsumer. Type 1 calls saveThinkNote and any other type calls collectThinkToAlbum.
 * Each path runs the same scheduler and buffer checks, wraps the source with a DelegatingCallback
 * of kind 4 on the view, attaches an observer and passes it to addDisposable. The type travels on
 * to ThinkResultConsumer as its state, which decides the collect state stored afterwards.
 */
package app.article.reading;

import api.facade.ApiFacade;
import api.ApiService;
import mvp.BasePresenter;
import com.example.core.network.bean.BaseResponse;
import app.article.dialog.DelegatingCallback;
import helper.CommonHelper;

import java.util.HashMap;

public final class ThinkRequester extends BasePresenter {
    public final ApiFacade service = new ApiFacade();

    /** Takes the think page out of the collection; see {@link #requestThink} with type 1. */
    public final void cancelCollect(HashMap map, int type) {
        // The map and type go through unchanged, so the endpoint is chosen only by the type check
        // in requestThink.
        requestThink(map, type);
    }

    public final void requestThink(HashMap map, int type) {
        ApiFacade service = this.service;
        if (type == 1) {
            W4.e<BaseResponse<Void>> source = ((ApiService) androidx.constraintlayout.core.motion.key.b_2.h(service)).saveThinkNote(map);
            Object view = this.view;
            W4.h_2 ioScheduler = l5.g_2.b;
            g5.h_2 subscribed = CommonHelper.subscribeOn(ioScheduler, "scheduler is null", source, ioScheduler);
            X4.f mainScheduler = X4.c_2.b;
            // Both checks throw before mapped.b runs, so no observer is attached when either
            // fails.
            if (mainScheduler == null) {
                throw new NullPointerException("scheduler == null");
            }
            int bufferSize = W4.c_2.b;
            if (bufferSize <= 0) {
                throw new IllegalArgumentException(CommonHelper.concat(bufferSize, "bufferSize > 0 required but it was "));
            }
            g5.f observed = new g5.f(subscribed, mainScheduler, bufferSize);
            DelegatingCallback callback = new DelegatingCallback(view, 4);
            W4.e mapped = new g5.h_2(observed, callback, 0);
            // The constructor order is owner, state, kind, so type becomes the state that
            // ThinkResultConsumer flips into collectState.
            ThinkResultConsumer onResult = new ThinkResultConsumer(this, type, 0);
            ThinkErrorConsumer onError = new ThinkErrorConsumer(this, 0);
            e5.c_2 observer = new e5.c_2(onResult, onError);
            mapped.b(observer);
            addDisposable(observer);
            // Returning here keeps a type 1 call from also sending collectThinkToAlbum.
            return;
        }
        W4.e<BaseResponse<Void>> source = ((ApiService) androidx.constraintlayout.core.motion.key.b_2.h(service)).collectThinkToAlbum(map);
        Object view = this.view;
        W4.h_2 ioScheduler = l5.g_2.b;
        g5.h_2 subscribed = CommonHelper.subscribeOn(ioScheduler, "scheduler is null", source, ioScheduler);
        X4.f mainScheduler = X4.c_2.b;
        if (mainScheduler == null) {
            throw new NullPointerException("scheduler == null");
        }
        int bufferSize = W4.c_2.b;
        if (bufferSize <= 0) {
            throw new IllegalArgumentException(CommonHelper.concat(bufferSize, "bufferSize > 0 required but it was "));
        }
        g5.f observed = new g5.f(subscribed, mainScheduler, bufferSize);
        DelegatingCallback callback = new DelegatingCallback(view, 4);
        W4.e mapped = new g5.h_2(observed, callback, 0);
        ThinkResultConsumer onResult = new ThinkResultConsumer(this, type, 1);
        ThinkErrorConsumer onError = new ThinkErrorConsumer(this, 1);
        e5.c_2 observer = new e5.c_2(onResult, onError);
        mapped.b(observer);
        addDisposable(observer);
    }
}
