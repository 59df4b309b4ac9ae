/*
 * Reacts to an album being chosen by sending the current item to that album, with kind picking the
 * screen and the request. Kind 3 tells an article fragment's presenter to collect or save the
 * chapter, depending on whether position is 1. Kind 4 and every other kind send the word at
 * position from a word list or word review activity through an Rx chain that subscribes on a
 * background scheduler and delivers on the main scheduler. onAddAlbum acts for no kind.
 */
package app.crop;

import toast.ToastUtils;

import app.article.reading.ArticleMaterialsPresenter;

import app.norlalio.CollectAlbumSelectListener;

import android.content.Intent;

import com.tellario.vision.databean.WordBean;
import com.tellario.vision.ui.article.fragment.ArticleReadFragment;
import com.tellario.vision.ui.word.WordListActivity;
import com.tellario.vision.ui.word.WordReviewActivity;

import java.util.ArrayList;
import java.util.HashMap;

import app.word.WordListCallback;
import app.word.WordListStatusCallback;
import app.word.WordListPresenter;
import app.word.WordReviewCallback;
import word.WordReviewStatusCallback;
import app.word.WordReviewViewModel;

import mine.ParamMap;
import progress.ProgressHelper;
import api.facade.ApiFacade;
import app.article.dialog.DelegatingCallback;
import mainthread.MainScheduler;
import mainthread.MainSchedulers;
import schedulers.SchedulerPool;
import helpers.Outlines;
import rx.BufferConfig;
import rx.RxObservable;
import rx.RxScheduler;
import operators.ObserveOnObservable;
import operators.TransformObservable;
import observers.ConsumerObserver;

public final class SelectionHandler implements CollectAlbumSelectListener {
    // Selects which behaviour this instance performs.
    public final int kind;
    /**
     * Cast by onAlbumSelected to the fragment or activity that matches kind, and by hasNext to an
     * ArrayList.
     */
    public Object target;
    /**
     * In kind 3 a flag where 1 means collect and any other value means save; in the word paths an
     * index into the activity's list.
     */
    public int position;

    /**
     * Kind 2 falls to onAlbumSelected's default branch, the word review path, with target null and
     * position 0.
     */
    public SelectionHandler() {
        this.kind = 2;
    }

    /**
     * Takes kind from tag, so this is the only constructor that can produce kind 3 or 4.
     */
    public SelectionHandler(int pos, int tag, Object recipient) {
        kind = tag;
        target = recipient;
        position = pos;
    }

    /**
     * Position stays 0, so hasNext reports whether the list is non-empty.
     */
    public SelectionHandler(ArrayList items) {
        this.kind = 1;
        this.target = items;
    }

    public SelectionHandler(int index, Intent intent) {
        this.kind = 0;
        this.position = index;
        this.target = intent;
    }
    /**
     * True while position is below the list size; with a 3-item list, position 2 gives true and
     * position 3 gives false.
     */
    public boolean hasNext() {
        return this.position < ((ArrayList) this.target).size();
    }

    private final void cleanup() {
    }

    private final void init() {
    }

    private final void release() {
    }

    @Override
    public void onAddAlbum() {
        // Every listed kind, and any other, returns without acting.
        switch (this.kind) {
            case 0: {
                return;
            }
            case 1: {
                return;
            }
            case 2: {
                return;
            }
            case 3: {
                return;
            }
            case 4: {
                return;
            }
        }
        return;
    }

    @Override
    public void onAlbumSelected(int album_id) {
        switch (this.kind) {
            case 3: {
                ArticleReadFragment articleReadFragment = (ArticleReadFragment) this.target;
                // The loading indicator comes before either request; both requests send album_id
                // and the article's id as book_chapter_id, with a second argument of 0.
                articleReadFragment.showLoading();
                if (this.position == 1) {
                    ArticleMaterialsPresenter presenter = (ArticleMaterialsPresenter) articleReadFragment.presenter;
                    ParamMap params = new ParamMap();
                    params.put("album_id", album_id);
                    params.put("book_chapter_id", articleReadFragment.article.getId());
                    presenter.collectToAlbum(params, 0);
                } else {
                    ArticleMaterialsPresenter presenter = (ArticleMaterialsPresenter) articleReadFragment.presenter;
                    ParamMap params = new ParamMap();
                    params.put("album_id", album_id);
                    params.put("book_chapter_id", articleReadFragment.article.getId());
                    presenter.saveToAlbum(params, 0);
                }
                return;
            }
            case 4: {
                WordListActivity wordListActivity = (WordListActivity) this.target;
                int n = this.position;
                ArrayList arrayList = wordListActivity.words;
                // An out-of-range position, such as 3 in a 3-word list, shows a toast from a
                // string resource and sends nothing; otherwise ProgressHelper shows progress
                // first.
                if (n >= 0 && n < arrayList.size()) {
                    ProgressHelper.show(wordListActivity);
                    HashMap hashMap = new HashMap();
                    // The request map carries the word's new_words_id, its text and the chosen
                    // album_id.
                    hashMap.put("new_words_id", ((WordBean) arrayList.get(n)).getNew_words_id());
                    hashMap.put("words", ((WordBean) arrayList.get(n)).getWords());
                    hashMap.put("album_id", album_id);
                    WordListPresenter presenter = (WordListPresenter) wordListActivity.presenter;
                    // getClass here, and later on request, throws NullPointerException early if
                    // either one is null.
                    presenter.model.getClass();
                    RxObservable request = ApiFacade.addWordToAlbum(hashMap);
                    Object view = presenter.view;
                    request.getClass();
                    RxScheduler background = SchedulerPool.background;
                    // Moves the subscription to the background scheduler; the next checks reject a
                    // null main scheduler or a non-positive buffer size before the observeOn stage
                    // is built.
                    TransformObservable subscribed = Outlines.subscribeOn(background, "scheduler is null", request, background);
                    MainScheduler main = MainSchedulers.main;
                    if (main == null) {
                        throw new NullPointerException("scheduler == null");
                    }
                    int bufferSize = BufferConfig.bufferSize;
                    if (bufferSize <= 0) {
                        throw new IllegalArgumentException(Outlines.concat(bufferSize, "bufferSize > 0 required but it was "));
                    }
                    ObserveOnObservable observed = new ObserveOnObservable(subscribed, main, bufferSize);
                    // The result passes through a DelegatingCallback built from the presenter's
                    // view with tag 4 before it reaches the observer.
                    DelegatingCallback transformer = new DelegatingCallback(view, 4);
                    RxObservable result = new TransformObservable(observed, transformer, 0);
                    // Success goes to WordListCallback with the word index and tag 1, and errors
                    // go to WordListCallback with tag 7; after subscribing, the observer is handed
                    // to presenter.addDisposable.
                    WordListCallback onSuccess = new WordListCallback(presenter, n, 1);
                    WordListCallback onError = new WordListCallback(presenter, 7);
                    ConsumerObserver observer = new ConsumerObserver(onSuccess, onError);
                    result.subscribe(observer);
                    presenter.addDisposable(observer);
                } else {
                    ToastUtils.show(wordListActivity.getString(2131886124));
                }
                return;
            }
            default: {
                // Any kind other than 3 and 4, including kind 2 from the no-argument constructor,
                // lands here and reads the word review activity's wordBeans list.
                WordReviewActivity wordReviewActivity = (WordReviewActivity) this.target;
                int n = this.position;
                ArrayList arrayList = wordReviewActivity.wordBeans;
                // Same bounds rule, request map and scheduler chain as the word list path.
                if (n >= 0 && n < arrayList.size()) {
                    ProgressHelper.show(wordReviewActivity);
                    HashMap hashMap = new HashMap();
                    hashMap.put("new_words_id", ((WordBean) arrayList.get(n)).getNew_words_id());
                    hashMap.put("words", ((WordBean) arrayList.get(n)).getWords());
                    hashMap.put("album_id", album_id);
                    WordReviewViewModel presenter = (WordReviewViewModel) wordReviewActivity.presenter;
                    presenter.model.getClass();
                    RxObservable request = ApiFacade.addWordToAlbum(hashMap);
                    Object view = presenter.view;
                    request.getClass();
                    RxScheduler background = SchedulerPool.background;
                    TransformObservable subscribed = Outlines.subscribeOn(background, "scheduler is null", request, background);
                    MainScheduler main = MainSchedulers.main;
                    if (main == null) {
                        throw new NullPointerException("scheduler == null");
                    }
                    int bufferSize = BufferConfig.bufferSize;
                    if (bufferSize <= 0) {
                        throw new IllegalArgumentException(Outlines.concat(bufferSize, "bufferSize > 0 required but it was "));
                    }
                    ObserveOnObservable observed = new ObserveOnObservable(subscribed, main, bufferSize);
                    DelegatingCallback transformer = new DelegatingCallback(view, 4);
                    RxObservable result = new TransformObservable(observed, transformer, 0);
                    // Success reaches WordReviewCallback with the index and tag 1, and errors
                    // reach WordReviewStatusCallback with tag 9.
                    WordReviewCallback onSuccess = new WordReviewCallback(presenter, n, 1);
                    WordReviewStatusCallback onError = new WordReviewStatusCallback(presenter, 9);
                    ConsumerObserver observer = new ConsumerObserver(onSuccess, onError);
                    result.subscribe(observer);
                    presenter.addDisposable(observer);
                } else {
                    ToastUtils.show(wordReviewActivity.getString(2131886124));
                }
                return;
            }
        }
    }
}
