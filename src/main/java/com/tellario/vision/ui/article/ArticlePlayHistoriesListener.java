/*
 * Acts for the reading-history screen in several callback roles: row click, pull-to-refresh,
 * load-more, back, and the delete confirmation. Refresh resets page to 1 and load-more increments
 * it, and both hand off to requestData. The delete path joins the ids of checked entries into one
 * comma-separated parameter and sends it through the presenter's service. The reply is observed on
 * the main thread and passed to the presenter's consumers.
 */
package com.tellario.vision.ui.article;

import android.view.View;

import app.popup.TriggerAction;
import api.ApiService;
import base.ViewActionConsumer;
import callback.InputCallback;
import com.example.core.network.bean.BaseResponse;
import com.tellario.vision.databean.UserLookHistoryBean;
import dialog.DialogCallback;
import dialog.DismissCallback;
import helpers.ObjectHelper;
import mainthread.MainSchedulers;
import mainthread.MainThreadScheduler;
import app.navigation.ActivityNavigator;
import observers.CallbackObserver;
import operators.ObservableMap;
import operators.ObservableObserveOn;
import mine.ParamMap;
import app.article.reading.LookHistoryConsumer;
import app.article.reading.LookHistoryRequester;
import progress.ProgressHelper;
import adapter.AdapterItemView;
import app.refresh2.RefreshCallback;
import app.refresh2.SimpleAction;
import rx.Flowable;
import rx.Observable;
import rx.Scheduler;
import schedulers.Schedulers;
import toast.ToastUtils;
import util.EmptyUtils;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.HashMap;

public final class ArticlePlayHistoriesListener implements InputCallback, DialogCallback, DismissCallback, RefreshCallback, SimpleAction, TriggerAction {

    public final ArticlePlayHistoriesActivity activity;


    @Override
    public void onDismiss() {
        EmptyUtils.isListEmpty(this.activity.historyList);
    }


    public ArticlePlayHistoriesListener(ArticlePlayHistoriesActivity articlePlayHistoriesActivity) {

        this.activity = articlePlayHistoriesActivity;
    }

    /**
     * Load-more goes to the next page; onRefresh resets it to 1.
     */
    @Override
    public void execute() {
        ArticlePlayHistoriesActivity activity = this.activity;
        activity.page++;
        activity.requestData();
    }

    @Override
    public void onTrigger() {
        ArticlePlayHistoriesActivity activity = this.activity;
        ProgressHelper.show(activity);
        ArrayList list = activity.historyList;
        ProgressHelper.show(activity);
        // The ids of checked entries are joined with trailing commas, so checked ids 5 and 9 give
        // "5,9,".
        StringBuilder sb = new StringBuilder();
        int i = 0;
        while (i < list.size()) {
            if (((UserLookHistoryBean) list.get(i)).isCheck()) {
                sb.append(((UserLookHistoryBean) list.get(i)).getId());
                sb.append(",");
            }
            i++;
        }
        // With nothing checked the builder is empty, so the spinner is closed and a toast is shown
        // instead of sending a request.
        if (EmptyUtils.isBlank(sb.toString())) {
            ProgressHelper.dismiss();
            ToastUtils.show(activity.getString(2131886589));
            return;
        }
        if (sb.toString().endsWith(",")) {
            // The last comma is removed, so "5,9," becomes "5,9".
            String ids = new StringBuilder(sb.substring(0, sb.length() - 1)).toString();
            LookHistoryRequester welcomePresenter = (LookHistoryRequester) activity.presenter;
            AbstractMap params = new ParamMap();
            params.put("ids", ids);
            Observable<BaseResponse<Void>> request = ((ApiService) androidx.constraintlayout.core.motion.key.b_2.h(welcomePresenter.service)).deleteBookHistories(params);
            Object presenterView = welcomePresenter.view;
            Scheduler ioScheduler = Schedulers.IO;
            // The request is subscribed on the IO scheduler, so the network call runs off the main
            // thread.
            ObservableMap subscribed = ObjectHelper.subscribeOn(ioScheduler, "scheduler is null", request, ioScheduler);
            MainThreadScheduler mainScheduler = MainSchedulers.MAIN;
            if (mainScheduler == null) {
                throw new NullPointerException("scheduler == null");
            }
            int bufferSize = Flowable.BUFFER_SIZE;
            if (bufferSize <= 0) {
                throw new IllegalArgumentException(ObjectHelper.messageWith(bufferSize, "bufferSize > 0 required but it was "));
            }
            // Results are sent to the main thread with the standard buffer size, so the consumers
            // below can touch views.
            ObservableObserveOn observed = new ObservableObserveOn(subscribed, mainScheduler, bufferSize);
            ViewActionConsumer viewConsumer = new ViewActionConsumer(presenterView, 4);
            Observable mapped = new ObservableMap(observed, viewConsumer, 0);
            LookHistoryConsumer successConsumer = new LookHistoryConsumer(welcomePresenter, 2);
            LookHistoryConsumer errorConsumer = new LookHistoryConsumer(welcomePresenter, 3);
            // successConsumer handles the reply and errorConsumer handles a failure, and the
            // presenter tells them apart by the codes 2 and 3.
            CallbackObserver observer = new CallbackObserver(successConsumer, errorConsumer);
            mapped.subscribe(observer);
            // The presenter keeps the subscription so it can be disposed along with the presenter.
            welcomePresenter.addDisposable(observer);
        }
    }

    @Override
    public void onItemClick(AdapterItemView adapterItem, View view, int i) {
        int i2 = ArticlePlayHistoriesActivity.INITIAL_COUNT;
        HashMap hashMap = new HashMap();
        ArticlePlayHistoriesActivity activity = this.activity;
        // The position indexes historyList directly, so the adapter's rows must stay in the same
        // order as that list.
        hashMap.put("itemId", ((UserLookHistoryBean) activity.historyList.get(i)).getBook_chapter_id());
        hashMap.put("playStyle", 2);
        ActivityNavigator.startWithParams(activity.activity, hashMap, ArticleCourseStatisticsActivity.class);
    }

    @Override
    public void onBack() {
        activity.finish();
    }

    @Override
    public void onRefresh() {
        ArticlePlayHistoriesActivity activity = this.activity;
        activity.page = 1;
        activity.requestData();
    }
}
