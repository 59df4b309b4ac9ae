/*
 * Dispatches the word details screen's button clicks by kind: open the word list popup, go to the
 * previous or next word, collect or uncollect the current word, set its study status to one of
 * three values, or toggle the play type. The actions share the activity's wordBean, words and
 * itemPosition. Navigation is throttled through ClickThrottle. Collect requests go through
 * WordDetailsPresenter, with replies on the main thread. Kinds 0 to 6 are fixed, and any other
 * value toggles the play type.
 */
package com.tellario.vision.ui.word;

import android.os.Bundle;
import android.view.View;

import com.example.core.base.BaseActivity;
import com.tellario.vision.databean.WordBean;
import com.tellario.vision.ui.article.fragment.ParamsMap;
import com.tellario.vision.ui.dialog.CollectAlbumListDialog;
import com.tellario.vision.ui.word.dialog.WordListPopupView;

import java.util.ArrayList;

import api.facade.ApiFacade;
import app.article.dialog.DelegatingCallback;
import databinding.ActivityWordDetailsBinding;
import helper.ObjectHelper;
import rx.android.scheduler.HandlerScheduler;
import rx.android.scheduler.SchedulerHolder;
import observers.CallbackObserver;
import operators.ObservableMap;
import operators.ObservableObserveOn;
import app.popup.PopupConfig;
import app.word.WordDetailsPresenter;
import presenter.WordDetailsResultHandler;
import progress.ProgressHelper;
import reactive.Flowable;
import reactive.Observable;
import reactive.Scheduler;
import schedulers.RxPlugins;
import toast.ToastUtils;
import app.util.ClickThrottle;
import app.util.SettingsStore;
import app.util.StringUtil2;

public final class WordDetailsClickListener implements View.OnClickListener {
    public final int kind;
    public final WordDetailsActivity activity;

    public WordDetailsClickListener(WordDetailsActivity wordDetailsActivity, int i) {
        this.kind = i;
        this.activity = wordDetailsActivity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        WordDetailsActivity wordDetailsActivity = this.activity;
        switch (i) {
            case 0:
                {
                    int mode = WordDetailsActivity.DEFAULT_MODE;
                    // The popup opens only when clampPosition returns true.
                    if (wordDetailsActivity.clampPosition()) {
                        BaseActivity baseActivity = wordDetailsActivity.activity;
                        ArrayList wordList = wordDetailsActivity.words;
                        int currentIndex = wordDetailsActivity.itemPosition;
                        int page = wordDetailsActivity.page;
                        int bookId = wordDetailsActivity.chapterId;
                        int listType = wordDetailsActivity.jumpType;
                        int sortType = wordDetailsActivity.catId;
                        boolean collectMode = wordDetailsActivity.isCollectMode;
                        int total = wordDetailsActivity.albumId;
                        // The popup is first reset to defaults, then loaded with the activity's
                        // list state. That state is the words, current index, page, chapterId,
                        // jumpType (as extraId), catId, collect mode and albumId; the local names
                        // don't match these fields.
                        WordListPopupView popupView = new WordListPopupView(baseActivity, 0);
                        popupView.selectedIndex = -1;
                        popupView.page = 1;
                        popupView.isCollectMode = false;
                        popupView.isRefreshing = false;
                        popupView.pendingWords = new ArrayList<>();
                        popupView.context = baseActivity;
                        popupView.wordList = wordList;
                        popupView.selectedIndex = currentIndex;
                        popupView.page = page;
                        popupView.bookChapterId = bookId;
                        popupView.extraId = listType;
                        popupView.wordsCatId = sortType;
                        popupView.isCollectMode = collectMode;
                        popupView.albumId = total;
                        // Taps in the popup go to a kind-2 WordDetailsCallback, whose default
                        // branch selects the tapped word behind the throttle.
                        popupView.setWordItemClickListener(new WordDetailsCallback(wordDetailsActivity, 2));
                        // The popup draws a shadow, stays open on outside touches and doesn't
                        // request focus.
                        PopupConfig popupConfig = new PopupConfig();
                        popupConfig.showShadow = Boolean.TRUE;
                        popupConfig.cancelOnTouchOutside = Boolean.FALSE;
                        popupConfig.requestFocus = false;
                        popupView.popupInfo = popupConfig;
                        popupView.show();
                    }
                    return;
                }
            case 1:
                if (ClickThrottle.isTooSoonLong()) {
                    ToastUtils.show(wordDetailsActivity.getString(2131886878));
                } else if (!StringUtil2.isListEmpty(wordDetailsActivity.words)) {
                    int currentIndex = wordDetailsActivity.itemPosition;
                    // At the first word the index is pinned to 0; for example, itemPosition 0
                    // stays 0, while itemPosition 4 selects word 3.
                    if (currentIndex <= 0) {
                        wordDetailsActivity.itemPosition = 0;
                    } else {
                        wordDetailsActivity.selectWordAt(currentIndex - 1);
                    }
                }
                return;
            case 2:
                if (ClickThrottle.isTooSoonLong()) {
                    ToastUtils.show(wordDetailsActivity.getString(2131886878));
                } else {
                    // Moving forward is delegated to goToNextWord once the throttle allows it.
                    WordDetailsActivity.goToNextWord(wordDetailsActivity);
                }
                return;
            case 3:
                {
                    WordBean currentWord = wordDetailsActivity.wordBean;
                    if (currentWord != null) {
                        // A word with collect status 0 opens the album chooser, with type 1 in its
                        // arguments; any other status cancels the collection straight away.
                        if (currentWord.getWords_collect_status() == 0) {
                            Bundle bundle = new Bundle();
                            bundle.putInt("type", 1);
                            CollectAlbumListDialog dialog = new CollectAlbumListDialog();
                            // The chooser's pick reaches a kind-0 WordDetailsCallback, whose
                            // onAlbumSelected sends the collect request.
                            dialog.albumSelectListener = new WordDetailsCallback(wordDetailsActivity, 0);
                            dialog.setArguments(bundle);
                            dialog.show(wordDetailsActivity.getSupportFragmentManager(), "CollectChoiceWordDialog");
                        } else {
                            ((ActivityWordDetailsBinding) wordDetailsActivity.binding).collectView.setEnabled(false);
                            ((ActivityWordDetailsBinding) wordDetailsActivity.binding).collectIcon.setEnabled(false);
                            // The collect controls are disabled and progress is shown before the
                            // cancel request is sent.
                            ProgressHelper.show(wordDetailsActivity);
                            WordDetailsPresenter wordDetailsPresenter = (WordDetailsPresenter) wordDetailsActivity.presenter;
                            ParamsMap params = new ParamsMap();
                            // The cancel request sends only the current word id, under
                            // new_words_ids.
                            params.put("new_words_ids", wordDetailsActivity.wordBean.getId());
                            Observable observable = ApiFacade.cancelCollectWords(params);
                            Object presenterView = wordDetailsPresenter.view;
                            // Request runs on the background scheduler, the result is delivered on the main thread
                            Scheduler scheduler = RxPlugins.BACKGROUND;
                            ObservableMap subscribeOn = ObjectHelper.subscribeOn(scheduler, "scheduler is null", observable, scheduler);
                            HandlerScheduler mainScheduler = SchedulerHolder.MAIN_THREAD;
                            // A null main scheduler or a non-positive buffer size throws before
                            // the request is subscribed.
                            if (mainScheduler == null) {
                                throw new NullPointerException("scheduler == null");
                            }
                            int bufferSize = Flowable.BUFFER_SIZE;
                            if (bufferSize <= 0) {
                                String message = ObjectHelper.concat(bufferSize, "bufferSize > 0 required but it was ");
                                throw new IllegalArgumentException(message);
                            }
                            ObservableObserveOn observeOn = new ObservableObserveOn(subscribeOn, mainScheduler, bufferSize);
                            DelegatingCallback callback = new DelegatingCallback(presenterView, 4);
                            Observable result = new ObservableMap(observeOn, callback, 0);
                            // Handler kind 8 receives the success and kind 9 the error.
                            WordDetailsResultHandler onSuccess = new WordDetailsResultHandler(wordDetailsPresenter, 8);
                            WordDetailsResultHandler onError = new WordDetailsResultHandler(wordDetailsPresenter, 9);
                            CallbackObserver observer = new CallbackObserver(onSuccess, onError);
                            result.subscribe(observer);
                            wordDetailsPresenter.addDisposable(observer);
                        }
                    }
                    return;
                }
            case 4:
                {
                    WordBean currentWord = wordDetailsActivity.wordBean;
                    // Kinds 4, 5 and 6 set study status 0, 1 and 2. Each sends an update only when
                    // the word exists and its status differs, so tapping the current status does
                    // nothing.
                    if (currentWord != null && currentWord.getWords_study_log_status() != 0) {
                        WordDetailsActivity.updateStudyStatus(wordDetailsActivity, 0);
                    }
                    return;
                }
            case 5:
                {
                    WordBean currentWord = wordDetailsActivity.wordBean;
                    if (currentWord != null && currentWord.getWords_study_log_status() != 1) {
                        WordDetailsActivity.updateStudyStatus(wordDetailsActivity, 1);
                    }
                    return;
                }
            case 6:
                {
                    WordBean currentWord = wordDetailsActivity.wordBean;
                    if (currentWord != null && currentWord.getWords_study_log_status() != 2) {
                        WordDetailsActivity.updateStudyStatus(wordDetailsActivity, 2);
                    }
                    return;
                }
            default:
                {
                    // Flips wordPlayType between 0 and 1; an unset value reads as 0 and so becomes
                    // 1.
                    SettingsStore.putValue("wordPlayType", SettingsStore.getInt("wordPlayType", 0) == 0 ? 1 : 0);
                    int mode = WordDetailsActivity.DEFAULT_MODE;
                    // The function tabs are rebuilt for the new play type, then the stored value
                    // is read again to pick the play-type image.
                    wordDetailsActivity.setupFunctionTabs();
                    int playType = SettingsStore.getInt("wordPlayType", 0);
                    ((ActivityWordDetailsBinding) wordDetailsActivity.binding).playTypeImage.setImageResource(playType == 1 ? 2131231452 : 2131231453);
                    return;
                }
        }
    }
}
