/*
 * One callback type serves many roles on the word details screen, and the kind given at
 * construction picks the role. The roles are exercise-page completion and auto-play advance,
 * load-more for the word strip, album choice when collecting a word, taps on function tabs or
 * words, and the title bar's back button. Roles share the activity's itemPosition, words, page and
 * currentTabIndex fields, and word changes go through selectWordAt. Collecting sends a request off
 * the main thread and delivers the reply to presenter result handlers.
 */
package com.tellario.vision.ui.word;

import android.view.View;

import com.example.core.base.BaseActivity;

import java.util.HashMap;

import adapter.AdapterItemView;
import api.facade.ApiFacade;
import app.article.dialog.DelegatingCallback;
import databinding.ActivityWordDetailsBinding;
import app.norlalio.CollectAlbumSelectListener;
import helper.ObjectHelper;
import listener.InputCallback;
import rx.android.scheduler.HandlerScheduler;
import rx.android.scheduler.SchedulerHolder;
import observers.CallbackObserver;
import operators.ObservableMap;
import operators.ObservableObserveOn;
import app.word.WordDetailsPresenter;
import presenter.WordDetailsResultHandler;
import progress.ProgressHelper;
import reactive.Flowable;
import reactive.Observable;
import reactive.Scheduler;
import schedulers.RxPlugins;
import share.AlbumSelectListener;
import task.AutoPlayListener;
import titlebar.OnLeftClickListener;
import toast.ToastUtils;
import app.util.ClickThrottle;
import app.share2.VodPlayerListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;

public final class WordDetailsCallback extends WordListItemListener implements CollectAlbumSelectListener, AutoPlayListener, AlbumSelectListener, InputCallback, OnLeftClickListener, VodPlayerListener, OnLoadMoreListener {
    /**
     * Kinds 3 to 5 make auto-play open a function page, and kind 6 makes item taps switch function
     * tabs; other kinds act on words.
     */
    public final int kind;
    public final WordDetailsActivity activity;

    public WordDetailsCallback(WordDetailsActivity wordDetailsActivity, int i) {
        super(wordDetailsActivity);
        this.kind = i;
        this.activity = wordDetailsActivity;
    }

    /** An exercise page's last sound finished: same as auto-play moving on. */
    @Override
    public void onComplete() {
        onAutoPlayNext();
    }

    /**
     * onFinish is both the select page's "sound finished" and a title-bar back name: only the
     * exercise-page kinds (3-5) go on; the title bar (kind 9) is handled by onLeftClick.
     */
    @Override
    public void onFinish() {
        if (kind >= 3 && kind <= 5) {
            onComplete();
        }
    }

    @Override
    public void onAutoPlayNext() {
        WordDetailsActivity wordDetailsActivity = this.activity;
        switch (this.kind) {
            case 3:
                // Each exercise kind scrolls to the function page whose index equals the kind.
                WordDetailsActivity.scrollToFunctionPage(wordDetailsActivity, 3);
                return;
            case 4:
                WordDetailsActivity.scrollToFunctionPage(wordDetailsActivity, 4);
                return;
            case 5:
                WordDetailsActivity.scrollToFunctionPage(wordDetailsActivity, 5);
                return;
            default:
                // Other kinds move to the next word only if one exists. With 10 words and
                // itemPosition 9, 10 is not below 10, so auto-play stops at the last word.
                if (wordDetailsActivity.itemPosition + 1 < wordDetailsActivity.words.size()) {
                    wordDetailsActivity.selectWordAt(wordDetailsActivity.itemPosition + 1);
                    return;
                }
                return;
        }
    }

    /**
     * Kind 1: the word strip was scrolled to its end: load the next page of the album's (jumpType 1)
     * or the chapter's (jumpType 2) words, as initView does; goneLoadMore lowers page again on failure.
     */
    @Override
    public void onLoadMore() {
        WordDetailsActivity wordDetailsActivity = this.activity;
        // Any jumpType other than 1 or 2 loads nothing and leaves page unchanged.
        if (wordDetailsActivity.jumpType == 1) {
            wordDetailsActivity.page++;
            wordDetailsActivity.loadAlbumWords();
        } else if (wordDetailsActivity.jumpType == 2) {
            wordDetailsActivity.page++;
            wordDetailsActivity.loadChapterWords();
        }
    }

    @Override
    public void onAddAlbum() {
    }

    @Override
    public void onAlbumSelected(int i) {
        int i2 = WordDetailsActivity.DEFAULT_MODE;
        WordDetailsActivity wordDetailsActivity = this.activity;
        ((ActivityWordDetailsBinding) wordDetailsActivity.binding).collectView.setEnabled(false);
        ((ActivityWordDetailsBinding) wordDetailsActivity.binding).collectIcon.setEnabled(false);
        // Both collect controls are disabled and a progress indicator is shown before the request,
        // so repeated taps can't send it twice; nothing in this method re-enables them.
        ProgressHelper.show(wordDetailsActivity);
        // The request carries the current word's id and text, plus the chosen album id i.
        HashMap hashMap = new HashMap();
        hashMap.put("new_words_id", Integer.valueOf(wordDetailsActivity.wordBean.getId()));
        hashMap.put("words", wordDetailsActivity.wordBean.getWords());
        hashMap.put("album_id", Integer.valueOf(i));
        WordDetailsPresenter wordDetailsPresenter = (WordDetailsPresenter) wordDetailsActivity.presenter;
        Observable observable = ApiFacade.collectWord(hashMap);
        Object presenterView = wordDetailsPresenter.view;
        // Request runs on the background scheduler, the result is delivered on the main thread
        Scheduler scheduler = RxPlugins.BACKGROUND;
        ObservableMap subscribeOn = ObjectHelper.subscribeOn(scheduler, "scheduler is null", observable, scheduler);
        HandlerScheduler mainScheduler = SchedulerHolder.MAIN_THREAD;
        // A null main scheduler or a non-positive buffer size throws before the request is
        // subscribed.
        if (mainScheduler == null) {
            throw new NullPointerException("scheduler == null");
        }
        int bufferSize = Flowable.BUFFER_SIZE;
        if (bufferSize <= 0) {
            throw new IllegalArgumentException(ObjectHelper.concat(bufferSize, "bufferSize > 0 required but it was "));
        }
        ObservableObserveOn observeOn = new ObservableObserveOn(subscribeOn, mainScheduler, bufferSize);
        DelegatingCallback callback = new DelegatingCallback(presenterView, 4);
        Observable result = new ObservableMap(observeOn, callback, 0);
        // Handler kind 1 receives the success and kind 2 the error; the observer is registered
        // with the presenter so it can be disposed there.
        WordDetailsResultHandler onSuccess = new WordDetailsResultHandler(wordDetailsPresenter, 1);
        WordDetailsResultHandler onError = new WordDetailsResultHandler(wordDetailsPresenter, 2);
        CallbackObserver observer = new CallbackObserver(onSuccess, onError);
        result.subscribe(observer);
        wordDetailsPresenter.addDisposable(observer);
    }

    @Override
    public void onItemClick(AdapterItemView adapterItem, View view, int i) {
        int i2 = this.kind;
        WordDetailsActivity wordDetailsActivity = this.activity;
        switch (i2) {
            case 6:
                // Tapping the function tab that is already selected does nothing. Otherwise the
                // index, the selected function, the checks and the pager all move to i.
                if (i != wordDetailsActivity.currentTabIndex) {
                    wordDetailsActivity.currentTabIndex = i;
                    wordDetailsActivity.updateSelectedFunction(i);
                    WordDetailsActivity.refreshFunctionChecks(wordDetailsActivity);
                    ((ActivityWordDetailsBinding) wordDetailsActivity.binding).viewPager.setCurrentItem(i);
                    return;
                }
                return;
            default:
                // Tapping the current word does nothing. For a different word, a toast is shown
                // instead of a selection when ClickThrottle.isTooSoonLong reports true.
                if (i != wordDetailsActivity.itemPosition) {
                    if (ClickThrottle.isTooSoonLong()) {
                        ToastUtils.show(wordDetailsActivity.getString(2131886878));
                        return;
                    } else {
                        wordDetailsActivity.selectWordAt(i);
                        return;
                    }
                }
                return;
        }
    }

    @Override
    public void onLeftClick() {
        // The keyboard is hidden before the screen finishes.
        BaseActivity baseActivity = this.activity;
        baseActivity.hideKeyboard();
        baseActivity.finish();
    }
}
