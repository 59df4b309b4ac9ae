/*
 * Acts as the follow-read fragment's single listener: subtitle row buttons, permission results,
 * word lookups, evaluation engine setup and video player events all arrive here and work on the
 * fragment's shared fields. Row buttons lead to sentence playback, follow-read recording, jumping
 * to a sentence, or cycling its speed. Follow-read needs microphone and storage permission; when
 * either is missing, an explanation dialog appears and a PermissionRequest2 reports to a new
 * instance of this class through onPermissionResult. onWordsReady sets playbackBlocked as a busy
 * flag that refresh clears, and player events keep the highlighted row and the per-sentence stop
 * in step with playback.
 */
package com.tellario.vision.ui.article.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.example.core.network.bean.BaseResponse;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.impl.ConfirmPopupView;
import com.tellario.vision.R;
import com.tellario.vision.databean.ArticleSubtitlesBean;
import com.tellario.vision.databean.ArticleSubtitlesWordsBean;
import com.tellario.vision.databean.WordBean;
import com.tellario.vision.ui.dialog.PermissionExplainDialog;
import com.stkouyu.listener.OnInitEngineListener;
import com.tencent.liteav.demo.superplayer.model.ISuperPlayerListener;
import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXVodPlayer;

import app.share2.CompletionListener;
import app.share2.UserSession;
import callback.CancelAction;
import adapter.AdapterItemView;
import api.ArticleApi;
import app.ui.binding.ArticleFollowReadFragmentBinding;
import app.article.dialog.DelegatingCallback;
import permission.PermissionChecker;
import app.popup.PopupConfig;
import helpers.Outlines;
import listener.InputCallback;
import listener.ItemClickListener;
import permission.AssessCallback;
import permission.PermissionRequest2;
import permission.PermissionNames;
import app.popup.TriggerAction;
import app.article.reading.FollowReadCallbackConsumer;
import app.article.reading.FollowReadPresenter;
import app.ui.adapter.DispatchRunnable;
import app.ui.adapter.SubtitleAdapter;
import app.ui.adapter.SubtitlesWordsCallback;
import app.task.Refreshable;
import app.util.StringUtil2;
import app.util.TimeUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Pattern;

public final class FollowReadListener implements ISuperPlayerListener, ITXVodPlayListener, OnInitEngineListener, CompletionListener, Refreshable, TriggerAction, ItemClickListener, AssessCallback, InputCallback, SubtitlesWordsCallback {
    public final ArticleFollowReadFragment fragment;

    public FollowReadListener(final ArticleFollowReadFragment articleFollowReadFragment) {
        this.fragment = articleFollowReadFragment;
    }

    @Override
    public void onPermissionResult(final ArrayList list) {
        final BasePopupView permissionDialog = this.fragment.permissionDialog;
        if (permissionDialog != null) {
            permissionDialog.c();
        }
        // A non-empty result list leads to a confirm popup with grant and refuse choices; an empty
        // one goes straight to toggleFollowRead.
        if (!list.isEmpty()) {
            Context context = this.fragment.context;
            PopupConfig popupConfig = new PopupConfig();
            String title = this.fragment.getString(R.string.permission_request_title);
            String content = this.fragment.getString(R.string.sw_apply_permission_tip_bottom);
            String grantText = this.fragment.getString(R.string.grant_authorization);
            String refuseText = this.fragment.getString(R.string.sw_refuse);
            // A fresh listener on the same fragment goes to the popup; its onTrigger is the one
            // that calls PermissionRequest2.openSettings.
            FollowReadListener confirmListener = new FollowReadListener(this.fragment);
            CancelAction cancelAction = new CancelAction(14);
            ConfirmPopupView confirmPopupView = androidx.constraintlayout.core.motion.key.b_2.f(context, title, content,
                    2131492973, null);
            confirmPopupView.A = grantText;
            confirmPopupView.B = refuseText;
            confirmPopupView.w = cancelAction;
            confirmPopupView.x = confirmListener;
            confirmPopupView.b = popupConfig;
            confirmPopupView.q();
            final BasePopupView permissionDialog2 = this.fragment.permissionDialog;
            if (permissionDialog2 != null) {
                permissionDialog2.c();
            }
        } else {
            this.fragment.toggleFollowRead();
        }
    }

    @Override
    public void onComplete() {
        // Fills the Max_1_NRecording format string with 60 and shows it as a toast.
        this.fragment.showToast(this.fragment.getString(R.string.Max_1_NRecording, new Object[]{60}));
    }

    /**
     * Dispatches on the clicked child's view id. iv_sentence_play plays sentence n, and
     * iv_sentence_follow_read starts or stops recording for it. iv_jumpstome_time resumes playback
     * at n, and iv_read_based_on_speed cycles that sentence's speed; any other id is ignored.
     */
    @Override
    public void onChildClick(final int n, final View view) {
        final int id = view.getId();
        if (id != R.id.iv_sentence_play) {
            if (id != R.id.iv_sentence_follow_read) {
                if (id != R.id.iv_jumpstome_time) {
                    if (id == R.id.iv_read_based_on_speed) {
                        final ArticleFollowReadFragment fragment = this.fragment;
                        final ArrayList subtitles = fragment.englishSubtitles;
                        if (fragment.isValidPosition(n)) {
                            if (fragment.subtitleAdapter != null) {
                                float speedNum = ((ArticleSubtitlesBean) subtitles.get(n)).getSpeedNum();
                                // Speed cycles from 1.0 to 0.75 to 0.5 and back to 1.0. Any value
                                // other than 0.5 or 0.75, including an unset 0, moves to 0.75.
                                // Exact float comparison works because this branch only ever
                                // stores these literals.
                                if (speedNum == 0.5f) {
                                    // 切换回原速播放
                                    ((ArticleSubtitlesBean) subtitles.get(n)).setSpeedNum(1.0f);
                                } else if (speedNum == 0.75f) {
                                    // 切换到0.5倍速播放
                                    ((ArticleSubtitlesBean) subtitles.get(n)).setSpeedNum(0.5f);
                                } else {
                                    // 切换到0.75倍速播放
                                    ((ArticleSubtitlesBean) subtitles.get(n)).setSpeedNum(0.75f);
                                }
                                // Only row n is rebound, so the adapter shows its new speed.
                                fragment.subtitleAdapter.notifyItemChanged(n);
                            }
                        }
                    }
                }
                else {
                    // Jumping to a sentence goes through the static resumePlaybackAt with this
                    // fragment and the row index.
                    ArticleFollowReadFragment.resumePlaybackAt(this.fragment, n);
                }
            }
            else {
                final ArticleFollowReadFragment fragment = this.fragment;
                // Playback is paused first, even when the tap is then refused.
                fragment.pauseAllPlayback();
                if (fragment.isReady() && fragment.isValidPosition(n)) {
                    // While an evaluation runs, type 1 only refuses with a toast. Type 0 cancels
                    // the countdown and, unless recognition is already under way, calls
                    // stopEvaluation, so a second tap ends the recording.
                    if (fragment.type == 1 && fragment.evaluating) {
                        fragment.showToast(fragment.getString(R.string.Already_being_recognized_try_later));
                    } else if (fragment.type == 0 && fragment.evaluating) {
                        if (fragment.countDownTimer != null) {
                            fragment.countDownTimer.cancel();
                        }
                        if (fragment.recognizing) {
                            fragment.showToast(fragment.getString(R.string.Already_being_recognized_try_later));
                        } else {
                            fragment.stopEvaluation();
                        }
                    } else {
                        // A new recording resets the playing-item animation to frame 0, records n
                        // as currentPosition and pauses the video before any permission check.
                        if (fragment.itemAnimation != null) {
                            fragment.itemAnimation.selectDrawable(0);
                            fragment.itemAnimation.stop();
                        }
                        fragment.currentPosition = n;
                        ((ArticleFollowReadFragmentBinding) fragment.binding).superPlayerView.onPause();
                        final ArrayList<String> list2 = new ArrayList<String>();
                        list2.add(PermissionNames.microphone());
                        list2.add(PermissionNames.storage());
                        // Microphone and storage must both be granted before toggleFollowRead.
                        // Otherwise the explanation dialog is built once, kept on the fragment and
                        // reused on later taps.
                        if (PermissionChecker.hasPermissions(fragment.context, list2)) {
                            fragment.toggleFollowRead();
                        } else {
                            if (fragment.permissionDialog == null) {
                                fragment.permissionDialog = new PermissionExplainDialog(fragment.context, fragment.getString(R.string.user_apply_permission_tip));
                            }
                            final PopupConfig o = new PopupConfig();
                            o.dismissOnBackPressed = Boolean.FALSE;
                            o.requestFocus = true;
                            o.popupPosition = 1;
                            o.offsetY = 12;
                            o.animationDuration = 200;
                            fragment.permissionDialog.b = o;
                            fragment.permissionDialog.q();
                            final ArrayList<String> list3 = new ArrayList<String>();
                            list3.add(PermissionNames.microphone());
                            list3.add(PermissionNames.storage());
                            // The permission result goes to a new FollowReadListener, whose
                            // onPermissionResult carries on the flow.
                            PermissionRequest2 request = new PermissionRequest2(fragment);
                            request.setPermissions(list3);
                            request.request(new FollowReadListener(fragment));
                        }
                    }
                }
            }
        }
        else {
            final ArticleFollowReadFragment fragment = this.fragment;
            fragment.pauseAllPlayback();
            // Play is refused while playbackBlocked is set; onWordsReady sets it and refresh
            // clears it.
            if (fragment.isReady() && fragment.isValidPosition(n) && !fragment.playbackBlocked) {
                // Sentence playback is also refused while an evaluation is running, with a toast
                // instead.
                if (fragment.evaluating) {
                    fragment.showToast(fragment.getString(R.string.Already_being_recognized_try_later));
                } else {
                    if (fragment.itemAnimation != null) {
                        fragment.itemAnimation.selectDrawable(0);
                        fragment.itemAnimation.stop();
                    }
                    fragment.playRadio(n);
                }
            }
        }
    }

    /**
     * Looks up a tapped word: it trims punctuation, requires at least one letter, then queries the
     * word API and sends the answer to the presenter. playbackBlocked is set first, so a second
     * lookup or a play tap is ignored while it is set. It is cleared here only when the word is
     * rejected; otherwise refresh clears it.
     */
    @Override
    public void onWordsReady(ArticleSubtitlesWordsBean wordsBean) {
        ArticleFollowReadFragment articleFollowReadFragment = this.fragment;
        if (articleFollowReadFragment.playbackBlocked || wordsBean == null) {
            return;
        }
        articleFollowReadFragment.playbackBlocked = true;
        String word = wordsBean.getName();
        // read but not used here
        Pattern pattern = StringUtil2.pattern;
        // Leading and trailing punctuation other than the apostrophe is trimmed, then the next
        // step also trims leading apostrophes. For example, "(don't!)" becomes "don't", and
        // "'tis," becomes "'tis", then "tis".
        String cleanedWord = !TextUtils.isEmpty(word) ?
                word.replaceAll("^[\\p{Punct}&&[^']]+", "")
                        .replaceAll("[\\p{Punct}&&[^']]+$", "") : "";

        String finalWord = cleanedWord.replaceAll("^[\\p{Punct}]+", "");
        // The \p{L} test rejects text with no letter, such as "1990", or "--", which trims to
        // empty. playbackBlocked is released so later taps still work.
        if (finalWord == null || finalWord.isEmpty() || !finalWord.matches(".*\\p{L}.*")) {
            articleFollowReadFragment.playbackBlocked = false;
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        // The cleaned word is the only request parameter, under "en_words".
        map.put("en_words", finalWord);
        FollowReadPresenter presenter = (FollowReadPresenter) articleFollowReadFragment.presenter;
        W4.e<BaseResponse<WordBean>> observable = ((ArticleApi) androidx.constraintlayout.core.motion.key.b_2.h(presenter.api)).queryWord(map);
        Object target = presenter.view;
        observable.getClass();
        // subscribe on the io scheduler, observe on the main thread
        W4.h_2 ioScheduler = l5.g_2.b;
        // The query is wrapped with Outlines.subscribeOn. A null main scheduler or a buffer size
        // of 0 or less throws here, before any observer is attached.
        g5.h_2 subscribed = Outlines.subscribeOn(ioScheduler, "scheduler is null", observable, ioScheduler);
        X4.f mainScheduler = X4.c_2.b;
        if (mainScheduler == null) {
            throw new NullPointerException("scheduler == null");
        }
        int bufferSize = W4.c_2.b;
        if (bufferSize <= 0) {
            throw new IllegalArgumentException(Outlines.concat(bufferSize, "bufferSize > 0 required but it was "));
        }
        g5.f observedOn = new g5.f(subscribed, mainScheduler, bufferSize);
        // The response passes through a DelegatingCallback bound to the presenter's view, then
        // reaches two FollowReadCallbackConsumer instances bound to the presenter.
        DelegatingCallback mapper = new DelegatingCallback(target, 4);
        W4.e dataObservable = new g5.h_2(observedOn, mapper, 0);
        FollowReadCallbackConsumer onNext = new FollowReadCallbackConsumer(presenter, 6);
        FollowReadCallbackConsumer onError = new FollowReadCallbackConsumer(presenter, 7);
        e5.c_2 observer = new e5.c_2(onNext, onError);
        dataObservable.b(observer);
        // The observer is handed to the presenter's addDisposable right after subscribing.
        presenter.addDisposable(observer);
    }

    @Override
    public void onTrigger() {
        PermissionRequest2.openSettings(this.fragment.context);
    }

    /**
     * Releases the playbackBlocked guard that onWordsReady and the play button both check.
     */
    @Override
    public void refresh() {
        this.fragment.playbackBlocked = false;
    }

    /**
     * A row click, a word click and a word highlight all just resume playback at that position;
     * onWordHighlighted reuses onWordClick, so the two stay identical.
     */
    @Override
    public void onItemClick(AdapterItemView adapterItemView, View view, int position) {
        ArticleFollowReadFragment.resumePlaybackAt(this.fragment, position);
    }

    @Override
    public void onWordClick(ArticleSubtitlesWordsBean wordsBean, int position) {
        ArticleFollowReadFragment.resumePlaybackAt(this.fragment, position);
    }

    @Override
    public void onWordHighlighted(ArticleSubtitlesWordsBean wordsBean, int position) {
        onWordClick(wordsBean, position);
    }

    /** A double tap on a word of a subtitle strip looks the word up (as onWordsReady does). */
    public void onWordDoubleClick(ArticleSubtitlesWordsBean wordsBean) {
        onWordsReady(wordsBean);
    }

    /**
     * engineReady is cleared at once on the calling thread, while the message goes to a
     * DispatchRunnable run on the UI thread. If the fragment has no activity, the failure is
     * recorded but nothing is posted.
     */
    @Override
    public void onInitEngineFailed(String message) {
        this.fragment.engineReady = false;
        if (this.fragment.getActivity() != null) {
            this.fragment.getActivity().runOnUiThread(new DispatchRunnable(11, this, message, false));
        }
    }

    /**
     * Sets the flag that onInitEngineFailed clears.
     */
    @Override
    public void onInitEngineSuccess() {
        this.fragment.engineReady = true;
    }

    @Override
    public void onNetStatus(TXVodPlayer player, Bundle bundle) {}

    /**
     * On event 2006 or any negative event, the highlight is cleared with setSelectedPosition(-1),
     * and the current row is rebound when currentPosition is valid.
     */
    @Override
    public void onPlayEvent(TXVodPlayer player, int event, Bundle bundle) {
        ArticleFollowReadFragment fragment = this.fragment;
        if (fragment.isReady()) {
            SubtitleAdapter adapter = fragment.subtitleAdapter;
            // 2006: playback ended, negative: error
            if (adapter != null && (event == 2006 || event < 0)) {
                adapter.setSelectedPosition(-1);
                if (fragment.isValidPosition(fragment.currentPosition)) {
                    fragment.subtitleAdapter.notifyItemChanged(fragment.currentPosition);
                }
            }
        }
    }

    @Override
    public void onStartInitEngine() {}

    /**
     * Only three events matter. On 2004, a guest or a buyStatus of 0 pauses the player at once. On
     * 2005, playback pauses and the item animation resets once EVT_PLAY_PROGRESS_MS reaches the
     * current sentence's end_time, so one sentence plays at a time. On 2013, the duration is
     * captured and an out-of-range currentPosition is reset.
     */
    @Override
    public void onVodPlayEvent(TXVodPlayer player, int event, Bundle bundle) {
        ArticleFollowReadFragment fragment = this.fragment;
        if (fragment.isReady()) {
            if (event != 2004) {
                if (event != 2005) {
                    if (event == 2013) {
                        // A videoDuration of 0 means no duration has been stored yet, so this
                        // block runs until the player reports a non-zero one.
                        if (fragment.videoDuration == 0.0F) {
                            float duration = fragment.videoDuration = player.getDuration();
                            SubtitleAdapter adapter = fragment.subtitleAdapter;
                            if (adapter != null) {
                                adapter.defaultEndTime = TimeUtils.formatFloatDuration(duration);
                                if (!StringUtil2.isEmpty(fragment.englishSubtitles)) {
                                    // Only the last row is rebound when defaultEndTime changes;
                                    // the StringUtil2.isEmpty check keeps size() - 1 from being
                                    // -1.
                                    fragment.subtitleAdapter.notifyItemChanged(fragment.englishSubtitles.size() - 1);
                                }
                            }
                        }
                        // This check runs on every such event; for example, with 5 subtitles and
                        // currentPosition 7, it becomes 0. On an empty list, size() - 1 is -1, so
                        // any position resets to 0.
                        if (fragment.currentPosition > fragment.englishSubtitles.size() - 1) {
                            fragment.currentPosition = 0;
                            return;
                        }
                    }
                } else if (fragment.isValidPosition(fragment.currentPosition) && bundle.getInt("EVT_PLAY_PROGRESS_MS")
                        >= TimeUtils.parseDurationMillis(((ArticleSubtitlesBean) fragment.englishSubtitles.get(fragment.currentPosition)).getEnd_time())) {
                    ((ArticleFollowReadFragmentBinding) fragment.binding).superPlayerView.mSuperPlayer.pause();
                    if (fragment.itemAnimation != null) {
                        fragment.itemAnimation.selectDrawable(0);
                        fragment.itemAnimation.stop();
                        return;
                    }
                }
            } else if (!UserSession.isLoggedIn() || fragment.buyStatus == 0) {
                ((ArticleFollowReadFragmentBinding) fragment.binding).superPlayerView.mSuperPlayer.pause();
                return;
            }
        }
    }

    /**
     * Live-stream and net-status callbacks are left empty; only VOD play events drive the subtitle
     * list.
     */
    @Override
    public void onLiveNetStatus(Bundle bundle) {}

    @Override
    public void onLivePlayEvent(int event, Bundle bundle) {}

    @Override
    public void onVodNetStatus(TXVodPlayer player, Bundle bundle) {}
}
