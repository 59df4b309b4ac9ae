/*
 * Loads classmate works for the current view through ApiService.classmateWorks, using the same
 * scheduler, buffer and ViewOperator chain as the article-materials presenter. Success goes to
 * ClassmateWorksCallback kind 0, which calls showClassmateWorks with the response result. Failure
 * goes to kind 1, which calls showError with the error message or an empty string.
 */
package app.article.reading;

import com.example.core.network.bean.BaseResponse;
import com.tellario.vision.databean.ClassmateWorksBean;

import api.facade.ApiFacade;
import api.facade.ApiService;
import mvp.BasePresenter;
import app.rx.ViewOperator;
import app.util.RxUtils;

import java.util.HashMap;

public final class ClassmateWorksPresenter extends BasePresenter {

    public final ApiFacade api = new ApiFacade();

    public final void loadClassmateWorks(HashMap params) {
        W4.e<BaseResponse<ClassmateWorksBean>> request =
                ((ApiService) androidx.constraintlayout.core.motion.key.b_2.h(api)).classmateWorks(params);
        Object view = this.view;
        W4.h_2 ioScheduler = l5.g_2.b;
        g5.h_2 subscribed = RxUtils.subscribeOn(ioScheduler, "scheduler is null", request, ioScheduler);
        // Both guards throw before the chain is built, so a misconfigured scheduler or buffer size
        // fails this call directly instead of reaching the error callback.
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
        ClassmateWorksCallback onNext = new ClassmateWorksCallback(this, 0);
        ClassmateWorksCallback onError = new ClassmateWorksCallback(this, 1);
        e5.c_2 observer = new e5.c_2(onNext, onError);
        observable.b(observer);
        addDisposable(observer);
    }
}
