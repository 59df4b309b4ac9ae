/*
 * Requests one page of look history with the given parameter map and delivers the outcome to this
 * presenter's view through LookHistoryConsumer kinds 0 and 1. The steps run in a fixed order:
 * obtain the source and pass it to CommonHelper.subscribeOn, then check the scheduler and buffer
 * size. After that it builds a g5.f and a DelegatingCallback of kind 4, attaches the observer and
 * finally hands it to addDisposable.
 */
package app.article.reading;

import api.facade.ApiFacade;
import api.ApiService;
import mvp.BasePresenter;
import com.example.core.network.bean.BaseResponse;
import com.example.core.network.bean.ListPageDataBean;
import com.tellario.vision.databean.UserLookHistoryBean;
import app.article.dialog.DelegatingCallback;
import helper.CommonHelper;

import java.util.HashMap;

public final class LookHistoryRequester extends BasePresenter {
    public final ApiFacade service = new ApiFacade();

    public final void requestHistory(HashMap map) {
        // The ApiService is the result of b_2.h applied to service, and map is passed unchanged to
        // getLookLog.
        W4.e<BaseResponse<ListPageDataBean<UserLookHistoryBean>>> source = ((ApiService) androidx.constraintlayout.core.motion.key.b_2.h(service))
                .getLookLog(map);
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
        LookHistoryConsumer onResult = new LookHistoryConsumer(this, 0);
        LookHistoryConsumer onError = new LookHistoryConsumer(this, 1);
        e5.c_2 observer = new e5.c_2(onResult, onError);
        mapped.b(observer);
        addDisposable(observer);
    }
}
