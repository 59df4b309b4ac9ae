/*
 * Calls getBookChapterAllWords with the given parameter map and delivers the outcome to this
 * presenter's view through WordListConsumer, kind 0 for a response and kind 1 for an error. The
 * source comes from the ApiService obtained by b_2.h(service) and is passed to
 * CommonHelper.subscribeOn. The scheduler and buffer size are then checked, and the source is
 * built into a g5.f and wrapped with a DelegatingCallback of kind 4. Finally the observer is
 * attached and then handed to addDisposable.
 */
package app.article.reading;

import api.facade.ApiFacade;
import api.ApiService;
import mvp.BasePresenter;
import com.example.core.network.bean.BaseResponse;
import com.example.core.network.bean.ListPageDataBean;
import com.tellario.vision.databean.WordBean;
import app.article.dialog.DelegatingCallback;
import helper.CommonHelper;

import java.util.HashMap;

public final class WordListRequester extends BasePresenter {
    public final ApiFacade service = new ApiFacade();

    public final void requestWords(HashMap map) {
        W4.e<BaseResponse<ListPageDataBean<WordBean>>> source = ((ApiService) androidx.constraintlayout.core.motion.key.b_2.h(service))
                .getBookChapterAllWords(map);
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
        WordListConsumer onResult = new WordListConsumer(this, 0);
        WordListConsumer onError = new WordListConsumer(this, 1);
        e5.c_2 observer = new e5.c_2(onResult, onError);
        mapped.b(observer);
        addDisposable(observer);
    }
}
