/*
 * Serves the word-book search screen in several roles: pull-to-refresh, load-more, taps on the
 * history or result lists, and a category pick that sends a request. Refresh and load-more set the
 * activity's page field and then call loadSearchResults. The kind field matters only in
 * onItemClick. A category pick builds a parameter map from the chosen result and sends it through
 * the search presenter's API. The reply is handed to result handlers on the main thread, and the
 * subscription is registered with the presenter.
 */
package com.tellario.vision.ui.word;

import android.view.View;

import com.example.core.network.bean.BaseResponse;
import com.tellario.vision.databean.WordClassifyBean;
import com.tellario.vision.ui.article.fragment.ParamsMap;

import java.util.AbstractMap;
import java.util.List;

import adapter.AdapterItemView;
import api.ApiService;
import app.article.dialog.DelegatingCallback;
import databinding.ActivityWordBookSearchBinding;
import helper.ObjectHelper;
import listener.CategorySelectListener;
import listener.InputCallback;
import rx.android.scheduler.HandlerScheduler;
import rx.android.scheduler.SchedulerHolder;
import observers.CallbackObserver;
import operators.ObservableMap;
import operators.ObservableObserveOn;
import app.word.WordBookSearchHolder;
import app.word.WordBookSearchResultHandler;
import reactive.Flowable;
import reactive.Observable;
import reactive.Scheduler;
import app.refresh2.RefreshCallback;
import app.refresh2.SimpleAction;
import schedulers.RxPlugins;
import app.util.SettingsStore;
import app.util.StringUtil2;

public final class WordBookSearchListener implements RefreshCallback, SimpleAction, InputCallback, CategorySelectListener {
    /**
     * Read only by onItemClick: 2 means a tap in the history list, and any other value means a tap
     * in the result list.
     */
    public final int kind;
    public final WordBookSearchActivity activity;

    public WordBookSearchListener(WordBookSearchActivity wordBookSearchActivity, int i) {
        this.kind = i;
        this.activity = wordBookSearchActivity;
    }

    @Override
    public void onRefresh() {
        // A refresh restarts at the first page.
        this.activity.page = 1;
        this.activity.loadSearchResults();
    }

    @Override
    public void execute() {
        // Load-more moves forward one page before the fetch; for example, page 3 becomes 4.
        this.activity.page++;
        this.activity.loadSearchResults();
    }

    @Override
    public void onItemClick(AdapterItemView adapterItem, View view, int i) {
        switch (this.kind) {
            case 2:
                {
                    WordBookSearchActivity wordBookSearchActivity = this.activity;
                    // The tapped history entry becomes the current keyword and is copied into the
                    // search box, with the cursor placed at its end.
                    String keyword = wordBookSearchActivity.keyword = (String) wordBookSearchActivity.historyItems.get(i);
                    ((ActivityWordBookSearchBinding) wordBookSearchActivity.binding).searchEdit.setText(keyword);
                    ((ActivityWordBookSearchBinding) wordBookSearchActivity.binding).searchEdit.setSelection(wordBookSearchActivity.keyword.length());
                    // A blank entry only fills the box. A real keyword restarts at page 1, is
                    // saved to history, starts the fetch, hides the keyboard and refreshes the
                    // history list, in that order.
                    if (!StringUtil2.isBlank(wordBookSearchActivity.keyword)) {
                        wordBookSearchActivity.page = 1;
                        wordBookSearchActivity.saveHistory(wordBookSearchActivity.keyword);
                        wordBookSearchActivity.loadSearchResults();
                        wordBookSearchActivity.hideKeyboard();
                        wordBookSearchActivity.refreshHistory();
                    }
                    return;
                }
            default:
                {
                    WordBookSearchActivity wordBookSearchActivity = this.activity;
                    // A result is picked only when type isn't 1: the chosen book's id is stored
                    // under "wordBookId", RESULT_OK (-1) is set and the screen closes.
                    if (wordBookSearchActivity.type != 1) {
                        SettingsStore.putValue("wordBookId", ((WordClassifyBean) wordBookSearchActivity.resultItems.get(i)).getId());
                        wordBookSearchActivity.setResult(-1);
                        wordBookSearchActivity.finish();
                    }
                    return;
                }
        }
    }

    @Override
    public void onCategorySelected(int i) {
        WordBookSearchActivity wordBookSearchActivity = this.activity;
        // The id and category name of the result at position i become the three_cat_id and
        // book_name request parameters.
        int id = ((WordClassifyBean) wordBookSearchActivity.resultItems.get(i)).getId();
        String cat_name = ((WordClassifyBean) wordBookSearchActivity.resultItems.get(i)).getCat_name();
        WordBookSearchHolder wordBookSearchHolder = (WordBookSearchHolder) wordBookSearchActivity.presenter;
        AbstractMap map = new ParamsMap();
        map.put("three_cat_id", id);
        map.put("book_name", cat_name);
        Observable<BaseResponse<List<WordClassifyBean>>> observable = ((ApiService) androidx.constraintlayout.core.motion.key.b_2.h(wordBookSearchHolder.presenter))
                .getWordBookCollectClasses(map);
        // The presenter's view is given to the DelegatingCallback that maps the reply below.
        Object view = wordBookSearchHolder.view;
        // Request runs on the background scheduler, the result is delivered on the main thread
        Scheduler scheduler = RxPlugins.BACKGROUND;
        ObservableMap subscribeOn = ObjectHelper.subscribeOn(scheduler, "scheduler is null", observable, scheduler);
        HandlerScheduler mainScheduler = SchedulerHolder.MAIN_THREAD;
        // A null main scheduler or a non-positive buffer size throws before anything is
        // subscribed.
        if (mainScheduler == null) {
            throw new NullPointerException("scheduler == null");
        }
        int bufferSize = Flowable.BUFFER_SIZE;
        if (bufferSize <= 0) {
            throw new IllegalArgumentException(ObjectHelper.concat(bufferSize, "bufferSize > 0 required but it was "));
        }
        ObservableObserveOn observeOn = new ObservableObserveOn(subscribeOn, mainScheduler, bufferSize);
        DelegatingCallback callback = new DelegatingCallback(view, 4);
        // The reply passes through a map step built on the view's DelegatingCallback before it
        // reaches the observer.
        Observable result = new ObservableMap(observeOn, callback, 0);
        WordBookSearchResultHandler onSuccess = new WordBookSearchResultHandler(wordBookSearchHolder, 4);
        WordBookSearchResultHandler onError = new WordBookSearchResultHandler(wordBookSearchHolder, 5);
        // Handler kind 4 receives the success and kind 5 the error. Subscribing starts the
        // request, and the observer is then added to the presenter's disposables.
        CallbackObserver observer = new CallbackObserver(onSuccess, onError);
        result.subscribe(observer);
        wordBookSearchHolder.addDisposable(observer);
    }
}
