/*
 * Starts the network requests for the article screen. Each public method picks a request,
 * subscribes it on the background scheduler, delivers on the main-thread scheduler with a loading
 * action, and subscribes a ConsumerObserver holding one result consumer and one error consumer.
 * That observer is then passed to addDisposable. loadArticle, loadRecommend and submitRecord
 * repeat this chain inline, while saveStudyProgressLog and updateStudyTime reuse
 * subscribeWithLoading. Which view callback runs is decided only by the consumer classes and kinds
 * picked per call; the calls share nothing but the view and the api facade.
 */
package app.article.reading;

import com.example.core.network.bean.BaseResponse;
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

/**
 * 请求业务呈现器：负责调用 API 并将结果投递到对应视图。
 *
 * <p>典型职责是把页面需要的数据转换为网络调用，并在返回后驱动 UI 更新。</p>
 */
public final class ArticleRequestPresenter extends BasePresenter {
    /**
     * Every request method here gets its service through this facade, and loadRecommend calls the
     * facade's fetchPrimary directly.
     */
    public final ApiFacade api = new ApiFacade();

    /**
     * 加载指定文章详情。
     *
     * @param params 接口请求参数。
     */
    public final void loadArticle(HashMap params) {
        RxObservable<BaseResponse<ArticleBean>> request = ((ApiService) androidx.constraintlayout.core.motion.key.b_2.h(api)).getBookChapterDetail(params);
        Object currentView = this.view;
        // 后台线程发起请求，主线程接收结果，并挂上加载提示
        RxScheduler ioScheduler = SchedulerPool.BACKGROUND;
        // ioScheduler is passed twice, next to the "scheduler is null" message, and the returned
        // operator is what ObserveOnObservable wraps next.
        ObservableOperator subscribed = Helpers.subscribeOnChecked(ioScheduler, "scheduler is null", request, ioScheduler);
        HandlerScheduler mainScheduler = SchedulerHolder.MAIN_THREAD;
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
        // ArticleRequestConsumer kinds 4 and 5 pick this call's result and error handlers. The
        // same class serves the other calls with other kind numbers, so a kind must not be reused
        // by accident.
        ArticleRequestConsumer onSuccess = new ArticleRequestConsumer(this, 4);
        ArticleRequestConsumer onError = new ArticleRequestConsumer(this, 5);
        ConsumerObserver observer = new ConsumerObserver(onSuccess, onError);
        withLoading.subscribe(observer);
        addDisposable(observer);
    }

    /**
     * 发起无参数请求，结果交给视图。
     */
    public final void loadRecommend() {
        // Here the request comes from fetchPrimary instead of an ApiService method, and the raw
        // cast leaves the observable untyped.
        RxObservable request = (RxObservable) api.fetchPrimary();
        Object currentView = this.view;
        // 后台线程发起请求，主线程接收结果，并挂上加载提示
        RxScheduler ioScheduler = SchedulerPool.BACKGROUND;
        ObservableOperator subscribed = Helpers.subscribeOnChecked(ioScheduler, "scheduler is null", request, ioScheduler);
        HandlerScheduler mainScheduler = SchedulerHolder.MAIN_THREAD;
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
        // Kinds 9 and 10 pick this call's handlers inside ArticleRequestConsumer.
        ArticleRequestConsumer onSuccess = new ArticleRequestConsumer(this, 9);
        ArticleRequestConsumer onError = new ArticleRequestConsumer(this, 10);
        ConsumerObserver observer = new ConsumerObserver(onSuccess, onError);
        withLoading.subscribe(observer);
        addDisposable(observer);
    }

    /**
     * index 为 1 时取消收藏章节，否则收藏章节；成功后把消息与 limit、index 交给视图。
     *
     * @param params 提交参数。
     */
    public final void submitRecord(HashMap params, int limit, int index) {
        // Both branches read the same facade through this local.
        ApiFacade api = this.api;
        // With index 1 the method sends cancelCollectChapter and builds a kind-1
        // MessageInsetsListener. Index 0, 2 or any other value skips this branch and sends
        // collectChapterToAlbum with a kind-0 listener.
        if (index == 1) {
            RxObservable<BaseResponse<Void>> request = ((ApiService) androidx.constraintlayout.core.motion.key.b_2.h(api)).cancelCollectChapter(params);
            Object currentView = this.view;
            // 后台线程发起请求，主线程接收结果，并挂上加载提示
            RxScheduler ioScheduler = SchedulerPool.BACKGROUND;
            ObservableOperator subscribed = Helpers.subscribeOnChecked(ioScheduler, "scheduler is null", request, ioScheduler);
            HandlerScheduler mainScheduler = SchedulerHolder.MAIN_THREAD;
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
            // limit goes into offsetWhenClosed and index into msgType, because the constructor
            // takes them in that order. accept later passes both to showRequestError after the
            // response message, and kinds 0 and 1 run the same code there.
            MessageInsetsListener onSuccess = new MessageInsetsListener(this, limit, index, 1);
            // The error kind is 11 here and 1 in the collect branch, so the two requests get
            // separate error handlers.
            ArticleRequestConsumer onError = new ArticleRequestConsumer(this, 11);
            ConsumerObserver observer = new ConsumerObserver(onSuccess, onError);
            withLoading.subscribe(observer);
            addDisposable(observer);
            // Without this return, the collect request below would also be sent after a cancel.
            return;
        }
        // Only reached when index is not 1.
        RxObservable<BaseResponse<Void>> request = ((ApiService) androidx.constraintlayout.core.motion.key.b_2.h(api)).collectChapterToAlbum(params);
        Object currentView = this.view;
        RxScheduler ioScheduler = SchedulerPool.BACKGROUND;
        ObservableOperator subscribed = Helpers.subscribeOnChecked(ioScheduler, "scheduler is null", request, ioScheduler);
        HandlerScheduler mainScheduler = SchedulerHolder.MAIN_THREAD;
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
        // Both branches pass limit and index through unchanged, so the view gets back exactly what
        // the caller passed in.
        MessageInsetsListener onSuccess = new MessageInsetsListener(this, limit, index, 0);
        ArticleRequestConsumer onError = new ArticleRequestConsumer(this, 1);
        ConsumerObserver observer = new ConsumerObserver(onSuccess, onError);
        withLoading.subscribe(observer);
        addDisposable(observer);
    }

    /**
     * Saves the listen page's play and study progress. Success or failure, the view gets
     * onActionComplete (modes 0 and 6), so leaving the page goes on either way.
     *
     * @param params player_progress, study_progress, studytime, book_chapter_id, book_id.
     */
    public final void saveStudyProgressLog(HashMap params) {
        RxObservable<BaseResponse<Void>> request = ((ApiService) androidx.constraintlayout.core.motion.key.b_2.h(api)).saveStudyProgressLog(params);
        // MaterialsResultHandler kind 0 is placed in the result slot and kind 6 in the error slot
        // of the shared chain.
        subscribeWithLoading(request, new MaterialsResultHandler(this, 0), new MaterialsResultHandler(this, 6));
    }

    /**
     * Uploads the seconds studied on a chapter; the view then gets setFlagEnabled(finishAfter),
     * whether the upload succeeded or not.
     *
     * @param params book_chapter_id and time_seconds.
     */
    public final void updateStudyTime(HashMap params, boolean finishAfter) {
        RxObservable<BaseResponse<Void>> request = ((ApiService) androidx.constraintlayout.core.motion.key.b_2.h(api)).updateStudyTime(params);
        // Both FlagResultConsumer instances carry the same finishAfter. Its kind 0 and default
        // branches both call setFlagEnabled with that value, so the view sees the same flag on
        // success and on failure.
        subscribeWithLoading(request, new FlagResultConsumer(this, finishAfter, 0), new FlagResultConsumer(this, finishAfter, 1));
    }

    /** The chain the requests above share: background request, main-thread results, loading hint. */
    private void subscribeWithLoading(RxObservable request, io.reactivex.rxjava3.functions.Consumer onSuccess,
            io.reactivex.rxjava3.functions.Consumer onError) {
        RxScheduler ioScheduler = SchedulerPool.BACKGROUND;
        // Same first step as the inline chains: the request is wrapped to subscribe on the
        // background scheduler.
        ObservableOperator subscribed = Helpers.subscribeOnChecked(ioScheduler, "scheduler is null", request, ioScheduler);
        HandlerScheduler mainScheduler = SchedulerHolder.MAIN_THREAD;
        // A null main scheduler stops the method before anything subscribes, so no observer is
        // registered.
        if (mainScheduler == null) {
            throw new NullPointerException("scheduler == null");
        }
        int bufferSize = RxFlowable.BUFFER_SIZE;
        // RxFlowable.BUFFER_SIZE must be positive; zero or a negative value throws
        // IllegalArgumentException, and Helpers.messageWith adds the value to the message.
        if (bufferSize <= 0) {
            throw new IllegalArgumentException(Helpers.messageWith(bufferSize, "bufferSize > 0 required but it was "));
        }
        ObserveOnObservable observed = new ObserveOnObservable(subscribed, mainScheduler, bufferSize);
        // The loading action reads this.view at call time, the same as the inline chains do
        // through currentView.
        RxObservable withLoading = new ObservableOperator(observed, new LoadingAction(this.view, 4), 0);
        ConsumerObserver observer = new ConsumerObserver(onSuccess, onError);
        withLoading.subscribe(observer);
        // The observer is registered only after subscribe returns, the same order as in every
        // inline chain.
        addDisposable(observer);
    }
}
