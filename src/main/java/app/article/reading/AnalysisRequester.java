/*
 * Starts one request from ApiFacade.fetchDefault and routes its outcome to
 * ArticleAnalysisConsumer: kind 2 handles a response and kind 3 an error, both acting on this
 * presenter's view. The observer built from the two consumers is attached first and then handed to
 * addDisposable, so the presenter keeps hold of the running request.
 */
package app.article.reading;

import api.facade.ApiFacade;
import mvp.BasePresenter;
import app.article.dialog.DelegatingCallback;
import helper.CommonHelper;

public final class AnalysisRequester extends BasePresenter {
    public final ApiFacade service = new ApiFacade();

    public final void requestAnalysis() {
        W4.e source = ApiFacade.fetchDefault();
        Object view = this.view;
        W4.h_2 ioScheduler = l5.g_2.b;
        g5.h_2 subscribed = CommonHelper.subscribeOn(ioScheduler, "scheduler is null", source, ioScheduler);
        X4.f mainScheduler = X4.c_2.b;
        // Both checks throw before mapped.b runs, so a null scheduler or a buffer size of zero or
        // less leaves no observer attached.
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
        ArticleAnalysisConsumer onResult = new ArticleAnalysisConsumer(this, 2);
        ArticleAnalysisConsumer onError = new ArticleAnalysisConsumer(this, 3);
        e5.c_2 observer = new e5.c_2(onResult, onError);
        mapped.b(observer);
        addDisposable(observer);
    }
}
