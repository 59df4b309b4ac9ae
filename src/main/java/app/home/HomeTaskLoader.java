package app.home;

import app.article.dialog.DelegatingCallback;
import mvp.BasePresenter;
import api.facade.ApiFacade;
import api.facade.ApiService;

import com.example.core.network.bean.BaseResponse;
import com.tellario.vision.databean.ArticleLevelBean;

import java.util.List;

/**
 * Presenter for home-screen requests. Each load pairs a success consumer and an error consumer
 * from HomeFragmentConsumer, chosen by an integer code, and registers the resulting observer with
 * this presenter.
 */
public final class HomeTaskLoader extends BasePresenter {
    public final ApiFacade service = new ApiFacade();

    public HomeTaskLoader() {
    }

    public final void loadShareInviteTask() {
        service.getClass();
        W4.e obs = ApiFacade.fetchDefault();
        Object p = this.view;
        obs.getClass();
        // subscribe on the background scheduler, observe on the main thread, then hand the result to the consumers
        W4.h_2 ioScheduler = l5.g_2.b;
        g5.h_2 subscribed = C4.b_2.i(ioScheduler, "scheduler is null", obs, ioScheduler);
        X4.f mainScheduler = X4.c_2.b;
        if (mainScheduler == null) {
            throw new NullPointerException("scheduler == null");
        }
        int bufferSize = W4.c_2.b;
        // A zero or negative buffer size throws before the observer is built, so no result or
        // error ever reaches the consumers.
        if (bufferSize <= 0) {
            throw new IllegalArgumentException(C4.b_2.k(bufferSize, "bufferSize > 0 required but it was "));
        }
        g5.f observed = new g5.f(subscribed, mainScheduler, bufferSize);
        DelegatingCallback callback = new DelegatingCallback(p, 4);
        W4.e mapped = new g5.h_2(observed, callback, 0);
        // Codes 10 and 11 are the success and error branches for this request. The codes must stay
        // paired with the consumer's switch.
        HomeFragmentConsumer s  = new HomeFragmentConsumer(this, 10);
        HomeFragmentConsumer err = new HomeFragmentConsumer(this, 11);
        e5.c_2 observer = new e5.c_2(s, err);
        mapped.b(observer);
        // The observer is handed to addDisposable after subscribing, so the presenter holds every
        // running request it started.
        addDisposable(observer);
    }

    public final void loadArticleLevels() {
        ApiFacade service = this.service;
        ApiService api = (ApiService)androidx.constraintlayout.core.motion.key.b_2.h(service);
        W4.e<BaseResponse<List<ArticleLevelBean>>> obs = api.getTwoCatChildList();
        Object p = this.view;
        obs.getClass();
        // subscribe on the background scheduler, observe on the main thread, then hand the result to the consumers
        W4.h_2 ioScheduler = l5.g_2.b;
        g5.h_2 subscribed = C4.b_2.i(ioScheduler, "scheduler is null", obs, ioScheduler);
        X4.f mainScheduler = X4.c_2.b;
        if (mainScheduler == null) {
            throw new NullPointerException("scheduler == null");
        }
        int bufferSize = W4.c_2.b;
        if (bufferSize <= 0) {
            throw new IllegalArgumentException(C4.b_2.k(bufferSize, "bufferSize > 0 required but it was "));
        }
        g5.f observed = new g5.f(subscribed, mainScheduler, bufferSize);
        DelegatingCallback callback = new DelegatingCallback(p, 4);
        W4.e mapped = new g5.h_2(observed, callback, 0);
        // Codes 14 and 15 are this request's success and error branches in HomeFragmentConsumer.
        HomeFragmentConsumer s  = new HomeFragmentConsumer(this, 14);
        HomeFragmentConsumer err = new HomeFragmentConsumer(this, 15);
        e5.c_2 observer = new e5.c_2(s, err);
        mapped.b(observer);
        addDisposable(observer);
    }

    /**
     * The page's display settings (admin set: header banner images, share texts; consumer codes
     * 10/11, pendingAction 0 loads the banner images). onLazyLoad requests the article list itself.
     */
    public final void getDisplayModel() {
        loadShareInviteTask();
    }

    /** The logged-in user's book study progress (HomeFragment.loadBookHome, consumer codes 16/17). */
    public final void video_progress() {
        if (view instanceof com.tellario.vision.ui.fragment.HomeFragment) {
            ((com.tellario.vision.ui.fragment.HomeFragment) view).loadBookHome();
        }
    }
}
