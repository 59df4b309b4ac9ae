/*
 * Handles the callbacks for WordReviewActivity in the same shape that ClickListener uses for
 * WordListActivity: row taps, swipe-menu requests, picker results, refresh, and chaining voice
 * URLs on TXVodPlayer events. It also drives manage mode. onRightClick toggles isPlayingVoice and
 * switches the adapter between swiping and editing, while onItemCheckToggle keeps isLoading true
 * only while every row is edit-flagged. mode matters only in onResult, where 2 means a cover
 * choice and any other value a sort choice. Refreshes go to refreshDayList when day is blank and
 * to refreshRepeatTime otherwise.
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
import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXVodPlayer;

import java.util.ArrayList;

import app.word.adapter.SwipeMenuCallback;
import app.word.adapter.WordSwipeAdapter;
import api.facade.ApiFacade;
import background.BackgroundSchedulers;
import app.ui.binding.RefreshTabBinding;
import app.refresh2.RefreshCallback;
import helper.InlineHelper;
import holder.AdapterHolder;
import listener.InputCallback;
import listener.OnItemClickListener;
import observer.CallbackObserver;
import operator.ChainedSource;
import operator.DeliverOnSource;
import app.popup.TextResultCallback;
import app.word.WordReviewCallback;
import presenter.WordReviewStatusCallback;
import app.word.WordReviewViewModel;
import progress.ProgressHelper;
import refresh.RefreshListener;
import refresh.StateListener;
import rx.android.scheduler.HandlerScheduler;
import rx.android.scheduler.SchedulerHolder;
import app.crop.SelectionHandler;
import stream.BufferConfig;
import stream.Source;
import stream.TaskScheduler;
import toast.ToastUtils;
import transform.ExceptionTransformer;
import app.util.StringUtil2;

public final class WordReviewListener implements RefreshCallback, InputCallback, TextResultCallback, ITXVodPlayListener, OnItemClickListener, SwipeMenuCallback, RefreshListener, StateListener {
    /**
     * Read only by onResult: 2 selects the cover-side branch and every other value selects the
     * sort branch.
     */
    public final int mode;
    public final WordReviewActivity activity;

    /**
     * Reveals the covered side of the tapped row (coverIndex 1 sets showLeft, 2 sets showRight, 0
     * neither), expands it, and plays its voice through playWordVoice.
     */
    @Override
    public void onItemAction(int position) {
        WordReviewActivity wordReviewActivity = this.activity;
        int cover = wordReviewActivity.coverIndex;
        if (cover == 1) {
            ((WordBean) wordReviewActivity.wordBeans.get(position)).setShowLeft(true);
        } else if (cover == 2) {
            ((WordBean) wordReviewActivity.wordBeans.get(position)).setShowRight(true);
        }
        wordReviewActivity.wordAdapter.setExpandedPosition(position);
        WordReviewActivity.playWordVoice(wordReviewActivity, position);
    }

    /**
     * Follows the same three paths as ClickListener.onMenuAction, but works on wordBeans and
     * WordReviewViewModel with its own callback codes: 8 for action 5, and 7 for the status
     * branch.
     */
    @Override
    public void onMenuAction(int action, int position) {
        CollectAlbumListDialog collectAlbumListDialog;
        // -1 means no row, so nothing is sent or shown.
        if (position == -1) {
            return;
        }
        WordReviewActivity wordReviewActivity = this.activity;
        if (action == 4 || action == 5) {
            int defaultValue = WordReviewActivity.DEFAULT_VALUE;
            if (action == 4) {
                Bundle bundle = new Bundle();
                bundle.putInt("type", 1);
                collectAlbumListDialog = new CollectAlbumListDialog();
                // Code 5 tells the shared SelectionHandler it serves this screen; ClickListener
                // passes 4.
                collectAlbumListDialog.callback = new SelectionHandler(position, 5, wordReviewActivity);
                collectAlbumListDialog.setArguments(bundle);
                collectAlbumListDialog.show(wordReviewActivity.getSupportFragmentManager(), "CollectChoiceWordDialog");
                return;
            } else if (position >= 0 && position < wordReviewActivity.wordBeans.size()) {
                ProgressHelper.show(wordReviewActivity);
                WordReviewViewModel wordReviewViewModel = (WordReviewViewModel) wordReviewActivity.presenter;
                ParamsMap paramsMap = new ParamsMap();
                paramsMap.put("new_words_ids", ((WordBean) wordReviewActivity.wordBeans.get(position)).getNew_words_id());
                Source source = ApiFacade.fetchByMapSecondary(paramsMap);
                Object owner = wordReviewViewModel.owner;
                TaskScheduler ioScheduler = BackgroundSchedulers.io;
                ChainedSource subscribedSource = InlineHelper.subscribeOn(ioScheduler, "scheduler is null", source, ioScheduler);
                HandlerScheduler mainScheduler = SchedulerHolder.mainThread;
                // A null main-thread scheduler throws NullPointerException before anything is
                // subscribed.
                if (mainScheduler == null) {
                    throw new NullPointerException("scheduler == null");
                }
                int bufferSize = BufferConfig.bufferSize;
                // A zero or negative buffer size throws IllegalArgumentException with that value
                // in the message.
                if (bufferSize <= 0) {
                    throw new IllegalArgumentException(InlineHelper.concat(bufferSize, "bufferSize > 0 required but it was "));
                }
                DeliverOnSource deliveredSource = new DeliverOnSource(subscribedSource, mainScheduler, bufferSize);
                Source resultSource = new ChainedSource(deliveredSource, new ExceptionTransformer(owner, 4), 0);
                CallbackObserver callbackObserver = new CallbackObserver(new WordReviewStatusCallback(wordReviewViewModel, position, 0), new WordReviewCallback(wordReviewViewModel, 8));
                resultSource.subscribe(callbackObserver);
                // The same observer is registered with the view model right after it is
                // subscribed.
                wordReviewViewModel.subscribe(callbackObserver);
                return;
            } else {
                ToastUtils.showToast(wordReviewActivity.getString(2131886124));
                return;
            }
        } else {
            int defaultValue = WordReviewActivity.DEFAULT_VALUE;
            ProgressHelper.show(wordReviewActivity);
            WordReviewViewModel wordReviewViewModel2 = (WordReviewViewModel) wordReviewActivity.presenter;
            ParamsMap paramsMap2 = new ParamsMap();
            paramsMap2.put("new_words_id", ((WordBean) wordReviewActivity.wordBeans.get(position)).getNew_words_id());
            // status takes the raw action value; for example, action 2 sends status 2.
            paramsMap2.put("status", action);
            Source source = ApiFacade.fetchByMap(paramsMap2);
            Object owner = wordReviewViewModel2.owner;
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
            // The first callback gets the action and row position, so it knows which row changed;
            // the second uses code 7.
            CallbackObserver callbackObserver = new CallbackObserver(new WordReviewCallback(wordReviewViewModel2, action, position), new WordReviewCallback(wordReviewViewModel2, 7));
            resultSource.subscribe(callbackObserver);
            wordReviewViewModel2.subscribe(callbackObserver);
            return;
        }
    }

    @Override
    public void onItemCheckToggle(int position, View view) {
        if (view.getId() == R.id.image_edit) {
            WordReviewActivity wordReviewActivity = this.activity;
            ((WordBean) wordReviewActivity.wordBeans.get(position)).setEdit(!((WordBean) wordReviewActivity.wordBeans.get(position)).isEdit());
            wordReviewActivity.wordAdapter.notifyItemChanged(position);
            ArrayList list = wordReviewActivity.wordBeans;
            // isLoading starts true and turns false at the first unflagged row, where the scan
            // stops. Flags true, false, true stop at i = 1 with false; an empty list leaves it
            // true.
            wordReviewActivity.isLoading = true;
            int i = 0;
            while (true) {
                if (i >= list.size()) {
                    break;
                } else if (!((WordBean) list.get(i)).isEdit()) {
                    wordReviewActivity.isLoading = false;
                    break;
                } else {
                    i++;
                }
            }
            ((RefreshTabBinding) wordReviewActivity.binding).avatarIcon.setImageResource(wordReviewActivity.isLoading ? 2131231208 : 2131231209);
        }
    }

    /**
     * In mode 2, index is the cover side. Otherwise index 2 maps to sortIndex 1 and any other
     * index to 0, and refreshRepeatTime reloads the list behind a progress indicator.
     */
    @Override
    public void onResult(int index, String text) {
        switch (this.mode) {
            case 2:
                WordReviewActivity wordReviewActivity2 = this.activity;
                wordReviewActivity2.coverIndex = index;
                ((RefreshTabBinding) wordReviewActivity2.binding).backIcon.setImageResource(index == 0 ? 2131231450 : 2131231434);
                ((RefreshTabBinding) wordReviewActivity2.binding).infoText.setText(text);
                WordSwipeAdapter wordAdapter = wordReviewActivity2.wordAdapter;
                int cover = wordReviewActivity2.coverIndex;
                int side = wordAdapter.swipeSide;
                // swipedSide records the old side only when it changes; for example, side 1 and a
                // pick of 2 give swipedSide 1 and swipeSide 2.
                if (cover != side) {
                    wordAdapter.swipedSide = side;
                    wordAdapter.swipeSide = cover;
                }
                wordAdapter.notifyItemRangeChanged(0, wordReviewActivity2.wordBeans.size());
                return;
            default:
                int sort = index == 2 ? 1 : 0;
                WordReviewActivity wordReviewActivity = this.activity;
                wordReviewActivity.sortIndex = sort;
                ((RefreshTabBinding) wordReviewActivity.binding).countText.setText(text);
                ProgressHelper.show(wordReviewActivity);
                wordReviewActivity.refreshRepeatTime();
                return;
        }
    }

    /**
     * Toggles manage mode. Entering sets the title to "退出管理", turns swiping off, shows cardLayout
     * (0 is View.VISIBLE), hides actionButton (8 is View.GONE) and turns editMode on; the next
     * call reverses each of these.
     */
    @Override
    public void onRightClick() {
        WordReviewActivity wordReviewActivity = this.activity;
        boolean wasManaging = wordReviewActivity.isPlayingVoice;
        wordReviewActivity.isPlayingVoice = !wasManaging;
        ((RefreshTabBinding) wordReviewActivity.binding).titleView.setRightTitle(!wasManaging ? "退出管理" : "管理");
        WordSwipeAdapter wordAdapter = wordReviewActivity.wordAdapter;
        boolean managing = wordReviewActivity.isPlayingVoice;
        wordAdapter.swipeEnabled = !managing;
        ((RefreshTabBinding) wordReviewActivity.binding).cardLayout.setVisibility(managing ? 0 : 8);
        ((RefreshTabBinding) wordReviewActivity.binding).actionButton.setVisibility(wordReviewActivity.isPlayingVoice ? 8 : 0);
        wordAdapter.editMode = wordReviewActivity.isPlayingVoice;
        // Rebinds the range given by the adapter's own items list, not by wordBeans.
        wordAdapter.notifyItemRangeChanged(0, wordAdapter.items.size());
    }

    /**
     * Same steps as onItemAction: reveal the covered side per coverIndex, expand the row, then
     * play its voice.
     */
    @Override
    public void onItemChildClick(AdapterHolder adapterHolder, View view, int position) {
        WordReviewActivity wordReviewActivity = this.activity;
        int cover = wordReviewActivity.coverIndex;
        if (cover == 1) {
            ((WordBean) wordReviewActivity.wordBeans.get(position)).setShowLeft(true);
        } else if (cover == 2) {
            ((WordBean) wordReviewActivity.wordBeans.get(position)).setShowRight(true);
        }
        wordReviewActivity.wordAdapter.setExpandedPosition(position);
        WordReviewActivity.playWordVoice(wordReviewActivity, position);
    }

    @Override
    public void closePage() {
        this.activity.finish();
    }

    @Override
    public void onNetStatus(TXVodPlayer player, Bundle bundle) {
    }

    /**
     * A blank day reloads the day list; otherwise the repeat-time list for that day is reloaded.
     */
    @Override
    public void onRefresh() {
        WordReviewActivity wordReviewActivity = this.activity;
        if (StringUtil2.isBlank(wordReviewActivity.day)) {
            wordReviewActivity.refreshDayList();
        } else {
            wordReviewActivity.refreshRepeatTime();
        }
    }

    public WordReviewListener(WordReviewActivity wordReviewActivity, int mode) {
        this.mode = mode;
        this.activity = wordReviewActivity;
    }

    /**
     * Handles events 2004 and 2006 as ClickListener does, using audioPlayer, flashAnimator,
     * playPosition and playingIndex; all other events are ignored.
     */
    @Override
    public void onPlayEvent(TXVodPlayer player, int event, Bundle bundle) {
        WordReviewActivity wordReviewActivity = this.activity;
        if (event == 2004) {
            // The player's duration is scaled by 1000 for the animator, so 1.5 becomes 1500.
            float duration = wordReviewActivity.audioPlayer.getDuration();
            ObjectAnimator objectAnimator = wordReviewActivity.flashAnimator;
            if (objectAnimator != null) {
                objectAnimator.setDuration((long) (duration * 1000.0f));
                wordReviewActivity.flashAnimator.start();
            }
        } else if (event != 2006) {
        } else {
            // The current fade is cancelled and cleared before any next clip is queued.
            if (wordReviewActivity.flashAnimator != null) {
                wordReviewActivity.flashAnimator.cancel();
                wordReviewActivity.flashAnimator = null;
            }
            // Chains only while more than one URL remains ahead. For example, with 3 URLs,
            // playPosition 0 and 1 advance and 2 stops.
            if (wordReviewActivity.voiceUrls != null && wordReviewActivity.voiceUrls.size() > 1 && wordReviewActivity.playPosition < wordReviewActivity.voiceUrls.size() - 1) {
                int index = wordReviewActivity.playingIndex;
                // playingIndex must still be a valid row; otherwise playback stops without
                // advancing.
                if (index < 0 || index >= wordReviewActivity.wordBeans.size()) {
                    return;
                }
                wordReviewActivity.playPosition++;
                // The row view is null when the row is not laid out, and then the fade setup is
                // skipped.
                View findViewByPosition = wordReviewActivity.layoutManager.findViewByPosition(wordReviewActivity.playingIndex);
                wordReviewActivity.audioPlayer.startVodPlay((String) wordReviewActivity.voiceUrls.get(wordReviewActivity.playPosition));
                if (findViewByPosition != null) {
                    RecyclerView recyclerView = (RecyclerView) findViewByPosition.findViewById(R.id.mWordPhoneticList);
                    if (recyclerView != null) {
                        // After the increment, playPosition - 1 is the phonetic entry whose clip
                        // just ended.
                        BaseViewHolder baseViewHolder = (BaseViewHolder) recyclerView.findViewHolderForAdapterPosition(wordReviewActivity.playPosition - 1);
                        if (baseViewHolder != null) {
                            TextView textView = (TextView) baseViewHolder.getView(R.id.session_text);
                            ObjectAnimator ofFloat = ObjectAnimator.ofFloat(textView, "alpha", 1.0f, 0.0f);
                            // The fade is stored but not started here; the next 2004 event gives
                            // it the new clip's duration and starts it.
                            wordReviewActivity.flashAnimator = ofFloat;
                            ofFloat.addListener(new ArticleWordAlphaAnimatorListener(textView, 2));
                        }
                    }
                }
                wordReviewActivity.audioPlayer.resume();
            }
        }
    }
}
