/*
 * Handles the callbacks for WordListActivity by reading and writing that activity's fields
 * directly: row taps, swipe-menu actions, picker results, title-bar clicks, pull-to-refresh and
 * TXVodPlayer play events. The int mode only matters in onResult. Mode 2 treats a result as a
 * cover-side choice and any other mode treats it as a sort choice, so onRightClick registers a new
 * instance with mode 1 for sort results. Swipe-menu actions build an ApiFacade request, pair it
 * with the io scheduler, deliver it through the main-thread scheduler, and register the observer
 * with the presenter. Play events chain the activity's voice URLs one after another and pass
 * rotateAnimator between the two event codes they handle.
 */
package com.tellario.vision.ui.word;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tellario.vision.R;
import com.tellario.vision.databean.WordBean;
import com.tellario.vision.ui.article.fragment.ArticleWordAlphaAnimatorListener;
import com.tellario.vision.ui.article.fragment.ParamsMap;
import com.tellario.vision.ui.dialog.CollectAlbumListDialog;
import com.tellario.vision.ui.word.dialog.WordSetPopupView;
import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXVodPlayer;

import app.word.adapter.SwipeMenuCallback;
import app.word.adapter.WordSwipeAdapter;
import api.facade.ApiFacade;
import background.BackgroundSchedulers;
import app.ui.binding.RefreshTabBinding;
import app.refresh2.RefreshCallback;
import app.popup.PopupConfig;
import helper.InlineHelper;
import holder.AdapterHolder;
import listener.InputCallback;
import observer.CallbackObserver;
import operator.ChainedSource;
import operator.DeliverOnSource;
import app.popup.TextResultCallback;
import app.word.WordListCallback;
import app.word.WordListPresenter;
import app.word.WordListStatusCallback;
import progress.ProgressHelper;
import refresh.RefreshListener;
import refresh.StateListener;
import rx.android.scheduler.HandlerScheduler;
import rx.android.scheduler.SchedulerHolder;
import app.crop.SelectionHandler;
import stream.BufferConfig;
import stream.Source;
import stream.TaskScheduler;
import task.TaskListener;
import toast.ToastUtils;
import transform.ExceptionTransformer;

public final class ClickListener implements RefreshCallback, TaskListener, TextResultCallback, InputCallback, ITXVodPlayListener, SwipeMenuCallback, RefreshListener, StateListener {
    /**
     * Read only by onResult: 2 selects the cover-side branch and every other value selects the
     * sort branch.
     */
    public final int mode;
    /**
     * Every callback acts on this activity; apart from it and mode, the listener keeps no state.
     */
    public final WordListActivity activity;

    /**
     * Reveals the covered side of the tapped row when a cover is active (coverIndex 1 sets
     * showLeft, 2 sets showRight, 0 changes neither), then expands that row and plays its word.
     * onItemChildClick runs the same steps.
     */
    @Override
    public void onItemAction(int position) {
        WordListActivity wordListActivity = this.activity;
        int cover = wordListActivity.coverIndex;
        if (cover == 1) {
            ((WordBean) wordListActivity.words.get(position)).setShowLeft(true);
        } else if (cover == 2) {
            ((WordBean) wordListActivity.words.get(position)).setShowRight(true);
        }
        wordListActivity.adapter.setExpandedPosition(position);
        WordListActivity.playWord(wordListActivity, position);
    }

    /**
     * Action 4 opens the collect-album picker for the row. Action 5 sends the row's new_words_id
     * under the key new_words_ids through fetchByMapSecondary. Every other action sends it with
     * status set to the action value through fetchByMap.
     */
    @Override
    public void onMenuAction(int action, int position) {
        CollectAlbumListDialog collectAlbumListDialog;
        // -1 means no row, so nothing is sent or shown.
        if (position == -1) {
            return;
        }
        WordListActivity wordListActivity = this.activity;
        if (action == 4 || action == 5) {
            int defaultValue = WordListActivity.DEFAULT_STATE;
            if (action == 4) {
                Bundle bundle = new Bundle();
                bundle.putInt("type", 1);
                collectAlbumListDialog = new CollectAlbumListDialog();
                // The handler gets the row position and code 4; WordReviewListener passes 5 here
                // instead.
                collectAlbumListDialog.callback = new SelectionHandler(position, 4, wordListActivity);
                collectAlbumListDialog.setArguments(bundle);
                collectAlbumListDialog.show(wordListActivity.getSupportFragmentManager(), "CollectChoiceWordDialog");
                return;
            } else if (position >= 0 && position < wordListActivity.words.size()) {
                ProgressHelper.show(wordListActivity);
                WordListPresenter wordListPresenter = (WordListPresenter) wordListActivity.presenter;
                ParamsMap paramsMap = new ParamsMap();
                paramsMap.put("new_words_ids", ((WordBean) wordListActivity.words.get(position)).getNew_words_id());
                Source source = ApiFacade.fetchByMapSecondary(paramsMap);
                Object owner = wordListPresenter.owner;
                TaskScheduler ioScheduler = BackgroundSchedulers.io;
                // The request source is paired with the shared io scheduler from
                // BackgroundSchedulers before the main-thread hop is added.
                ChainedSource subscribedSource = InlineHelper.subscribeOn(ioScheduler, "scheduler is null", source, ioScheduler);
                HandlerScheduler mainScheduler = SchedulerHolder.mainThread;
                // The main-thread scheduler must be set before any menu action; if it is null, a
                // NullPointerException is thrown and no request is subscribed.
                if (mainScheduler == null) {
                    throw new NullPointerException("scheduler == null");
                }
                int bufferSize = BufferConfig.bufferSize;
                // The buffer for the main-thread hop must be positive; zero or a negative value
                // throws IllegalArgumentException with that value in the message.
                if (bufferSize <= 0) {
                    throw new IllegalArgumentException(InlineHelper.concat(bufferSize, "bufferSize > 0 required but it was "));
                }
                // Results are handed to the main-thread scheduler, so the callbacks below can
                // update views.
                DeliverOnSource deliveredSource = new DeliverOnSource(subscribedSource, mainScheduler, bufferSize);
                Source resultSource = new ChainedSource(deliveredSource, new ExceptionTransformer(owner, 4), 0);
                // The first callback carries the row position and 0, the second carries code 6;
                // the generic branch below uses other codes.
                CallbackObserver callbackObserver = new CallbackObserver(new WordListStatusCallback(wordListPresenter, position, 0), new WordListCallback(wordListPresenter, 6));
                resultSource.subscribe(callbackObserver);
                // The same observer is registered with the presenter right after it is subscribed.
                wordListPresenter.subscribe(callbackObserver);
                return;
            } else {
                ToastUtils.showToast(wordListActivity.getString(2131886124));
                return;
            }
        } else {
            int defaultValue = WordListActivity.DEFAULT_STATE;
            ProgressHelper.show(wordListActivity);
            WordListPresenter wordListPresenter2 = (WordListPresenter) wordListActivity.presenter;
            ParamsMap paramsMap2 = new ParamsMap();
            paramsMap2.put("new_words_id", ((WordBean) wordListActivity.words.get(position)).getNew_words_id());
            // status takes the raw action value; for example, action 2 sends status 2.
            paramsMap2.put("status", action);
            Source source = ApiFacade.fetchByMap(paramsMap2);
            Object owner = wordListPresenter2.owner;
            TaskScheduler ioScheduler = BackgroundSchedulers.io;
            ChainedSource subscribedSource = InlineHelper.subscribeOn(ioScheduler, "scheduler is null", source, ioScheduler);
            HandlerScheduler mainScheduler = SchedulerHolder.mainThread;
            if (mainScheduler == null) {
                throw new NullPointerException("scheduler == null");
            }
            int bufferSize = BufferConfig.bufferSize;
            if (bufferSize <= 0) {
                throw new IllegalArgumentException(InlineHelper.concat(bufferSize, "bufferSize > 0 required but it was "));
            }
            DeliverOnSource deliveredSource = new DeliverOnSource(subscribedSource, mainScheduler, bufferSize);
            Source resultSource = new ChainedSource(deliveredSource, new ExceptionTransformer(owner, 4), 0);
            // The first callback gets both the action and the row position, so it knows which row
            // the new status belongs to; the second uses code 5.
            CallbackObserver callbackObserver = new CallbackObserver(new WordListCallback(wordListPresenter2, action, position), new WordListCallback(wordListPresenter2, 5));
            resultSource.subscribe(callbackObserver);
            wordListPresenter2.subscribe(callbackObserver);
            return;
        }
    }

    /**
     * Rebinds every row from 0 to words.size() without changing the list itself.
     */
    public void refreshItems() {
        WordListActivity wordListActivity = this.activity;
        wordListActivity.adapter.notifyItemRangeChanged(0, wordListActivity.words.size());
    }

    /**
     * In mode 2, index is the chosen cover side. Otherwise it is a sort choice: index 2 maps to
     * sortIndex 1 and any other index to 0, so 0 and 1 both give 0.
     */
    @Override
    public void onResult(int index, String text) {
        switch (this.mode) {
            case 2:
                WordListActivity wordListActivity2 = this.activity;
                wordListActivity2.coverIndex = index;
                ((RefreshTabBinding) wordListActivity2.binding).backIcon.setImageResource(index == 0 ? 2131231450 : 2131231434);
                ((RefreshTabBinding) wordListActivity2.binding).infoText.setText(text);
                WordSwipeAdapter wordAdapter = wordListActivity2.adapter;
                int cover = wordListActivity2.coverIndex;
                int side = wordAdapter.swipeSide;
                // swipedSide records the old side only when the side really changes. For example,
                // swipeSide 1 and a pick of 2 give swipedSide 1 and swipeSide 2; picking 1 again
                // leaves both as they are.
                if (cover != side) {
                    wordAdapter.swipedSide = side;
                    wordAdapter.swipeSide = cover;
                }
                // All rows are rebound so each one picks up the new cover side.
                wordAdapter.notifyItemRangeChanged(0, wordListActivity2.words.size());
                return;
            default:
                int sort = index == 2 ? 1 : 0;
                WordListActivity wordListActivity = this.activity;
                wordListActivity.sortIndex = sort;
                ((RefreshTabBinding) wordListActivity.binding).countText.setText(text);
                // Progress is shown first, then the list is reloaded with the new sortIndex.
                ProgressHelper.show(wordListActivity);
                wordListActivity.loadWordList();
                return;
        }
    }

    @Override
    public void onNetStatus(TXVodPlayer player, Bundle bundle) {
    }

    /**
     * Builds the word-set popup with a shadow, no dismissal on outside touch, destruction on
     * dismiss and moving up with the keyboard. The config is assigned before q() and the listener
     * after it. The listener uses mode 1, so its results reach the sort branch of onResult.
     */
    @Override
    public void onRightClick() {
        int defaultValue = WordListActivity.DEFAULT_STATE;
        WordListActivity wordListActivity = this.activity;
        WordSetPopupView wordSetPopupView = new WordSetPopupView(wordListActivity.activity);
        PopupConfig popupConfig = new PopupConfig();
        popupConfig.shadowBackground = true;
        popupConfig.dismissOnTouchOutside = false;
        popupConfig.destroyOnDismiss = true;
        popupConfig.moveUpToKeyboard = true;
        wordSetPopupView.b = popupConfig;
        wordSetPopupView.q();
        wordSetPopupView.setWordSetClickListener(new ClickListener(wordListActivity, 1));
    }

    @Override
    public void closePage() {
        this.activity.finish();
    }

    /**
     * Pull-to-refresh calls loadWordList whatever the activity's type is.
     */
    @Override
    public void onRefresh() {
        WordListActivity wordListActivity = this.activity;
        if (wordListActivity.type == 0) {
            wordListActivity.loadWordList();
        } else {
            wordListActivity.loadWordList();
        }
    }

    public ClickListener(WordListActivity wordListActivity, int mode) {
        this.mode = mode;
        this.activity = wordListActivity;
    }

    /**
     * Same steps as onItemAction: reveal the covered side per coverIndex, expand the row, then
     * play its word.
     */
    @Override
    public void onItemChildClick(AdapterHolder adapterHolder, View view, int position) {
        WordListActivity wordListActivity = this.activity;
        int cover = wordListActivity.coverIndex;
        if (cover == 1) {
            ((WordBean) wordListActivity.words.get(position)).setShowLeft(true);
        } else if (cover == 2) {
            ((WordBean) wordListActivity.words.get(position)).setShowRight(true);
        }
        wordListActivity.adapter.setExpandedPosition(position);
        WordListActivity.playWord(wordListActivity, position);
    }

    /**
     * Only event codes 2004 and 2006 are handled; every other event is ignored.
     */
    @Override
    public void onPlayEvent(TXVodPlayer player, int event, Bundle bundle) {
        WordListActivity wordListActivity = this.activity;
        if (event == 2004) {
            // The player's duration is scaled by 1000 for the animator, so 1.5 becomes 1500.
            float duration = wordListActivity.player.getDuration();
            ObjectAnimator objectAnimator = wordListActivity.rotateAnimator;
            // Nothing is started when no animator is stored; the 2006 branch below is where one
            // gets stored.
            if (objectAnimator != null) {
                objectAnimator.setDuration((long) (duration * 1000.0f));
                wordListActivity.rotateAnimator.start();
            }
        } else if (event != 2006) {
        } else {
            // The running animator is cancelled and cleared before any next clip, so a later 2004
            // event never restarts a finished one.
            if (wordListActivity.rotateAnimator != null) {
                wordListActivity.rotateAnimator.cancel();
                wordListActivity.rotateAnimator = null;
            }
            // Chains only when there is more than one URL and the current one is not the last. For
            // example, with 3 URLs, voicePosition 0 and 1 advance and 2 stops; a single URL never
            // chains.
            if (wordListActivity.voiceUrls != null && wordListActivity.voiceUrls.size() > 1 && wordListActivity.voicePosition < wordListActivity.voiceUrls.size() - 1) {
                int index = wordListActivity.selectedPosition;
                // The selected row must still be a valid index into words; otherwise playback
                // stops here without advancing.
                if (index < 0 || index >= wordListActivity.words.size()) {
                    return;
                }
                wordListActivity.voicePosition++;
                // The row view is looked up before playing; it is null when the row is not laid
                // out, and then the fade setup is skipped.
                View findViewByPosition = wordListActivity.layoutManager.findViewByPosition(wordListActivity.selectedPosition);
                wordListActivity.player.startVodPlay((String) wordListActivity.voiceUrls.get(wordListActivity.voicePosition));
                if (findViewByPosition != null) {
                    RecyclerView recyclerView = (RecyclerView) findViewByPosition.findViewById(R.id.mWordPhoneticList);
                    if (recyclerView != null) {
                        // After the increment, voicePosition - 1 is the phonetic entry whose clip
                        // just ended.
                        BaseViewHolder baseViewHolder = (BaseViewHolder) recyclerView.findViewHolderForAdapterPosition(wordListActivity.voicePosition - 1);
                        if (baseViewHolder != null) {
                            TextView textView = (TextView) baseViewHolder.getView(R.id.session_text);
                            ObjectAnimator ofFloat = ObjectAnimator.ofFloat(textView, "alpha", 1.0f, 0.0f);
                            // The fade is stored but not started here; the next 2004 event gives
                            // it the new clip's duration and starts it.
                            wordListActivity.rotateAnimator = ofFloat;
                            ofFloat.addListener(new ArticleWordAlphaAnimatorListener(textView, 1));
                        }
                    }
                }
                wordListActivity.player.resume();
            }
        }
    }
}
