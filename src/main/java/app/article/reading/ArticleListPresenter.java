/*
 * Builds and starts one paged article-list request. The API call runs on the background scheduler,
 * its result moves to the main-thread scheduler, and a loading action is attached. A
 * ConsumerObserver then sends responses to ListPageConsumer kind 0 and errors to kind 1, and the
 * observer is passed to addDisposable once subscribed.
 */
package app.article.reading;

import com.example.core.network.bean.BaseResponse;
import com.example.core.network.bean.ListPageDataBean;
import com.tellario.vision.databean.ArticleBean;

import java.util.HashMap;

import api.facade.ApiFacade;
import api.facade.ApiService;
import mvp.BasePresenter;
import helpers.Helpers;
import loading.LoadingAction;
import observers.ConsumerObserver;
import operators.ObservableOperator;
import operators.ObserveOnObservable;
import reactive.RxFlowable;
import reactive.RxObservable;
import reactive.RxScheduler;
import rx.android.scheduler.HandlerScheduler;
import rx.android.scheduler.SchedulerHolder;
import schedulers.SchedulerPool;

public final class ArticleListPresenter extends BasePresenter {
    public final ApiFacade api = new ApiFacade();

    public final void loadArticleList(HashMap params) {
        // getBookChapterPage(params) supplies the request, but nothing subscribes to it until the
        // chain below is built and subscribe is called.
        RxObservable<BaseResponse<ListPageDataBean<ArticleBean>>> request = ((ApiService) androidx.constraintlayout.core.motion.key.b_2.h(api))
                .getBookChapterPage(params);
        Object currentView = this.view;
        // 后台线程发起请求，主线程接收结果，并挂上加载提示
        RxScheduler ioScheduler = SchedulerPool.BACKGROUND;
        ObservableOperator subscribed = Helpers.subscribeOnChecked(ioScheduler, "scheduler is null", request, ioScheduler);
        HandlerScheduler mainScheduler = SchedulerHolder.MAIN_THREAD;
        // This check runs before ObserveOnObservable is built, so a missing main scheduler fails
        // here with NullPointerException instead of at delivery time.
        if (mainScheduler == null) {
            throw new NullPointerException("scheduler == null");
        }
        int bufferSize = RxFlowable.BUFFER_SIZE;
        if (bufferSize <= 0) {
            throw new IllegalArgumentException(Helpers.messageWith(bufferSize, "bufferSize > 0 required but it was "));
        }
        ObserveOnObservable observed = new ObserveOnObservable(subscribed, mainScheduler, bufferSize);
        LoadingAction loading = new LoadingAction(currentView, 4);
        RxObservable withLoading = new ObservableOperator(observed, loading, 0);
        // Kind 0 casts its argument to BaseResponse and calls showList. Kind 1 falls to
        // ListPageConsumer's default branch, which casts to Throwable and calls showError.
        ListPageConsumer onSuccess = new ListPageConsumer(this, 0);
        ListPageConsumer onError = new ListPageConsumer(this, 1);
        ConsumerObserver observer = new ConsumerObserver(onSuccess, onError);
        withLoading.subscribe(observer);
        addDisposable(observer);
    }
}
