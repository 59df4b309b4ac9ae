/*
 * Starts three word requests from ApiFacade and wires their results back to the view. loadPage,
 * loadWords and loadCollect all build the same chain. The request and the scheduler from l5.g_2.b
 * go to C4.b_2.i, and the result is wrapped with the scheduler from X4.c_2.b and the buffer size
 * from W4.c_2.b. It is then mapped through a DelegatingCallback built on the current view with 4,
 * and subscribed with a result callback and an error callback. The methods differ only in the
 * ApiFacade call and the callbacks they pass.
 */
package app.word;

import java.util.HashMap;

import api.facade.ApiFacade;
import mvp.BasePresenter;
import app.article.dialog.DelegatingCallback;
import app.article.reading.ResultDispatcher;

public final class WordPresenter extends BasePresenter {

    public final ApiFacade api = new ApiFacade();

    /**
     * The map is passed to ApiFacade.wordPage unchanged, and pageNum is used only by the result
     * dispatcher.
     */
    public final void loadPage(HashMap map, int pageNum) {
        W4.e wordPage = ApiFacade.wordPage(map);
        Object view = this.view;
        W4.h_2 scheduler = l5.g_2.b;
        g5.h_2 subscribed = C4.b_2.i(scheduler, "scheduler is null", wordPage, scheduler);
        X4.f observeScheduler = X4.c_2.b;
        // Both checks run before anything is subscribed, so a null observe scheduler or a buffer
        // size of 0 or below throws, and addDisposable is never reached.
        if (observeScheduler == null) {
            throw new NullPointerException("scheduler == null");
        }
        int bufferSize = W4.c_2.b;
        if (bufferSize <= 0) {
            throw new IllegalArgumentException(C4.b_2.k(bufferSize, "bufferSize > 0 required but it was "));
        }
        g5.f observed = new g5.f(subscribed, observeScheduler, bufferSize);
        // The view is read once here, so the mapper keeps the view that was present at call time.
        DelegatingCallback mapper = new DelegatingCallback(view, 4);
        W4.e mapped = new g5.h_2(observed, mapper, 0);
        // Results go to ResultDispatcher with pageNum, the code 11 and this presenter; errors go
        // to WordLoadCallback kind 2.
        ResultDispatcher onResult = new ResultDispatcher(pageNum, 11, this);
        WordLoadCallback onError = new WordLoadCallback(this, 2);
        e5.c_2 observer = new e5.c_2(onResult, onError);
        mapped.b(observer);
        // The observer is registered only after b returns, so an exception from b leaves it
        // unregistered.
        addDisposable(observer);
    }

    public final void loadWords(HashMap map) {
        W4.e wordTab = ApiFacade.wordTab(map);
        Object view = this.view;
        W4.h_2 scheduler = l5.g_2.b;
        g5.h_2 subscribed = C4.b_2.i(scheduler, "scheduler is null", wordTab, scheduler);
        X4.f observeScheduler = X4.c_2.b;
        if (observeScheduler == null) {
            throw new NullPointerException("scheduler == null");
        }
        int bufferSize = W4.c_2.b;
        if (bufferSize <= 0) {
            throw new IllegalArgumentException(C4.b_2.k(bufferSize, "bufferSize > 0 required but it was "));
        }
        g5.f observed = new g5.f(subscribed, observeScheduler, bufferSize);
        DelegatingCallback mapper = new DelegatingCallback(view, 4);
        W4.e mapped = new g5.h_2(observed, mapper, 0);
        WordLoadCallback onResult = new WordLoadCallback(this, 0);
        WordLoadCallback onError = new WordLoadCallback(this, 1);
        e5.c_2 observer = new e5.c_2(onResult, onError);
        mapped.b(observer);
        addDisposable(observer);
    }

    public final void loadCollect(HashMap map) {
        W4.e wordCollect = ApiFacade.wordCollect(map);
        Object view = this.view;
        W4.h_2 scheduler = l5.g_2.b;
        g5.h_2 subscribed = C4.b_2.i(scheduler, "scheduler is null", wordCollect, scheduler);
        X4.f observeScheduler = X4.c_2.b;
        if (observeScheduler == null) {
            throw new NullPointerException("scheduler == null");
        }
        int bufferSize = W4.c_2.b;
        if (bufferSize <= 0) {
            throw new IllegalArgumentException(C4.b_2.k(bufferSize, "bufferSize > 0 required but it was "));
        }
        g5.f observed = new g5.f(subscribed, observeScheduler, bufferSize);
        DelegatingCallback mapper = new DelegatingCallback(view, 4);
        W4.e mapped = new g5.h_2(observed, mapper, 0);
        WordLoadCallback onResult = new WordLoadCallback(this, 3);
        WordLoadCallback onError = new WordLoadCallback(this, 4);
        e5.c_2 observer = new e5.c_2(onResult, onError);
        mapped.b(observer);
        addDisposable(observer);
    }
}
