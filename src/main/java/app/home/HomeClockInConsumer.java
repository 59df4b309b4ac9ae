/*
 * Handles the two steps of clocking in an article on the home screen. Type 0 receives the VIP
 * check: it hides the loading indicator, then shows a toast when no VIP data came back, or opens
 * the VIP dialog for non-members. For members it sends addClockRecord for the article's date. That
 * request's success comes back to a new consumer of type 1 for the same position, which raises the
 * clock counts in the book header, the article list and the day strip. Its failure goes to
 * HomeFragmentConsumer type 8.
 */
package app.home;

import androidx.constraintlayout.core.motion.key.SharedHelpers;

import com.example.core.network.bean.BaseResponse;
import com.tellario.vision.R;
import com.tellario.vision.databean.ArticleHomeBean;
import com.tellario.vision.databean.BookHomeBean;
import com.tellario.vision.databean.DayClockInBean;
import com.tellario.vision.databean.UserVipBean;
import com.tellario.vision.ui.fragment.HomeFragment;

import java.util.AbstractMap;
import java.util.ArrayList;

import api.facade.ShiwenApi;
import app.article.dialog.DelegatingCallback;
import checks.CheckHelper;
import mine.ParamMap;
import observers.CallbackObserver;
import operators.ObserveOnObservable;
import operators.WrappedObservable;
import progress.ProgressHelper;
import reactive.Flowable;
import reactive.Observable;
import reactive.Scheduler;
import reactivefunc.ResponseConsumer;
import reactivemain.MainSchedulerHolder;
import reactivemain.MainThreadScheduler;
import schedulers.WorkerSchedulers;
import app.share2.VipDialogManager;

public final class HomeClockInConsumer implements ResponseConsumer {
    public final HomeTaskLoader presenter;
    /**
     * Any value other than 0 selects the clock-record success branch.
     */
    public final int type;
    /**
     * Index into the fragment's articles list, carried unchanged from the VIP step into the record
     * step.
     */
    public final int position;

    /**
     * Arguments come in the order loader, position, type.
     */
    public HomeClockInConsumer(HomeTaskLoader homeTaskLoader, int i, int i2) {
        this.type = i2;
        this.presenter = homeTaskLoader;
        this.position = i;
    }

    @Override
    public final void accept(Object obj) {
        int i = this.type;
        int i2 = this.position;
        switch (i) {
            case 0:
                UserVipBean userVipBean = null;
                BaseResponse baseResponse = (BaseResponse) obj;
                HomeFragment homeFragment = (HomeFragment) this.presenter.view;
                if (baseResponse != null) {
                    userVipBean = (UserVipBean) baseResponse.getResult();
                }
                homeFragment.getClass();
                ProgressHelper.hideLoading();
                // A null response and a null result are both treated as a failed VIP lookup.
                if (userVipBean == null) {
                    homeFragment.showToast(homeFragment.context.getString(R.string.error_get_vip_info));
                    return;
                } else if (userVipBean.getIs_vip() == 1) {
                    HomeTaskLoader homeTaskLoader = (HomeTaskLoader) homeFragment.presenter;
                    AbstractMap paramMap = new ParamMap();
                    // Here the position must be a valid index into articles, because the record is
                    // keyed by that article's date.
                    paramMap.put("day", ((ArticleHomeBean) homeFragment.articles.get(i2)).getDate());
                    Observable<BaseResponse<Void>> request = ((ShiwenApi) SharedHelpers.shiwenApi(homeTaskLoader.client)).addClockRecord(paramMap);
                    Object view = homeTaskLoader.view;
                    // request on a background scheduler, deliver on the main thread
                    Scheduler backgroundScheduler = WorkerSchedulers.BACKGROUND;
                    WrappedObservable subscribed = CheckHelper.subscribeOnChecked(backgroundScheduler, "scheduler is null", request, backgroundScheduler);
                    MainThreadScheduler mainScheduler = MainSchedulerHolder.MAIN;
                    // Both checks throw before anything is subscribed, so a missing main scheduler
                    // or a non-positive buffer size stops the request from starting.
                    if (mainScheduler == null) {
                        throw new NullPointerException("scheduler == null");
                    }
                    int bufferSize = Flowable.BUFFER_SIZE;
                    if (bufferSize <= 0) {
                        throw new IllegalArgumentException(CheckHelper.appendNumber(bufferSize, "bufferSize > 0 required but it was "));
                    }
                    // Results are observed on the main scheduler because the success branch
                    // changes views and adapters.
                    ObserveOnObservable observed = new ObserveOnObservable(subscribed, mainScheduler, bufferSize);
                    DelegatingCallback callback = new DelegatingCallback(view, 4);
                    Observable bound = new WrappedObservable(observed, callback, 0);
                    // The success consumer gets type 1 and the same position, so its default
                    // branch updates the article that started the clock-in.
                    CallbackObserver observer = new CallbackObserver(new HomeClockInConsumer(homeTaskLoader, i2, 1), new HomeFragmentConsumer(homeTaskLoader, 8));
                    bound.subscribe(observer);
                    // Adding the observer to the loader's disposables lets the subscription be
                    // disposed together with the loader's others.
                    homeTaskLoader.addDisposable(observer);
                    return;
                } else {
                    VipDialogManager.showVipDialog();
                    return;
                }
            default:
                BaseResponse baseResponse2 = (BaseResponse) obj;
                HomeFragment homeFragment2 = (HomeFragment) this.presenter.view;
                // A null response leaves the toast message null.
                String msg = baseResponse2 != null ? baseResponse2.getMsg() : null;
                ArrayList arrayList = homeFragment2.clockInDays;
                ArrayList arrayList2 = homeFragment2.articles;
                ProgressHelper.hideLoading();
                homeFragment2.showToast(msg);
                // With no book header yet, a new one starts at one clock-in; otherwise the count
                // goes up by one, so 4 becomes 5.
                if (homeFragment2.bookHome != null) {
                    homeFragment2.bookHome.setClock_num(homeFragment2.bookHome.getClock_num() + 1);
                } else {
                    homeFragment2.bookHome = new BookHomeBean();
                    homeFragment2.bookHome.setClock_num(1);
                }
                homeFragment2.updateBookView();
                // For a position outside the list, the header count is still raised, but both
                // lists are left untouched.
                if (i2 >= 0 && i2 < arrayList2.size()) {
                    ((ArticleHomeBean) arrayList2.get(i2)).setIs_clock(1);
                    ((ArticleHomeBean) arrayList2.get(i2)).setClock_all_num(((ArticleHomeBean) arrayList2.get(i2)).getClock_all_num() + 1);
                    // Adapter rows shift by one when a header row comes before the articles, so
                    // position 2 refreshes row 3.
                    homeFragment2.articleAdapter.notifyItemChanged((homeFragment2.articleAdapter.hasHeader() ? 1 : 0) + i2);
                    for (int i3 = 0; i3 < arrayList.size(); i3++) {
                        // Only the first day whose date equals the article's date is marked and
                        // refreshed. If no day matches, the day strip stays as it is.
                        if (((DayClockInBean) arrayList.get(i3)).getDate().equals(((ArticleHomeBean) arrayList2.get(i2)).getDate())) {
                            ((DayClockInBean) arrayList.get(i3)).setIsClock(1);
                            homeFragment2.clockInAdapter.notifyItemChanged(i3);
                            return;
                        }
                    }
                    return;
                }
                return;
        }
    }
}
