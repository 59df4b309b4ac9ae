/*
 * Runs one of many small UI and callback jobs, chosen by an integer kind, on whatever thread
 * executes this Runnable. Each instance carries three untyped slots (target, arg, extra) whose
 * meaning depends on the kind, and each branch casts them to the types it expects, so the
 * constructor call and the kind must agree. Many branches handle speech-evaluation outcomes: a
 * start failure forwards an error message to the owning screen, while a reply branch first checks
 * that its record is still the current one, then parses the JSON reply with Gson and writes scores
 * into beans, adapters and bindings. The rest forward to WebView, JS bridge, tracking, HTTP
 * callback and popup handlers, and kind 18 writes its outcome into caller-owned one-element
 * arrays.
 */
package app.dispatch;

import android.app.Activity;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.room.QueryInterceptorDatabase;

import com.google.gson.Gson;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.tellario.vision.databean.ArticleSubtitlesBean;
import com.tellario.vision.databean.ArticleSubtitlesWordsBean;
import com.tellario.vision.databean.ListenSubtitlesBean;
import com.tellario.vision.databean.WordBean;
import com.tellario.vision.databean.WordEvaluatingBean;
import com.tellario.vision.databean.WordIpaBean;
import com.tellario.vision.ui.article.fragment.ArticleFollowReadFragment;
import com.tellario.vision.ui.article.fragment.ArticleListenWordFragment;
import com.tellario.vision.ui.article.fragment.AudioAdjustTask;
import com.tellario.vision.ui.article.fragment.EvalRequest;
import com.tellario.vision.ui.article.fragment.TaggedDispatchHolder;
import com.tellario.vision.ui.fragment.ShopFragment;
import com.tellario.vision.ui.fragment.StudyFragment;
import com.tellario.vision.ui.listen.fragment.ListenPracticeChapterFragment;
import com.tellario.vision.ui.word.dialog.WordStudyCaseAssessPopup;
import com.tellario.vision.ui.word.fragment.WordReadFragment;
import com.tencent.qcloud.track.service.BeaconTrackService;
import com.tencent.qcloud.track.service.ClsTrackService;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.loader.ConfigLoader;
import app.ui.binding.AssessPopupBinding;
import app.ui.binding.FragmentWordReadBinding;
import app.ui.binding.PageItemBinding;
import app.ui.binding.WebViewBinding;
import app.dispatch2.PendingRecord;
import app.dispatch2.ScoreRecorderListener;
import http.ApiResponse;
import http.HttpCall;
import http.HttpCallback;
import app.config.ConfigItem;
import app.share2.ActivityTracker;
import app.share2.BooleanCallback;
import app.share2.RecordCallback;
import webview.bridge.ScrubSession;
import toast.ToastUtils;
import app.util.SettingsStore;
import app.util.StringUtil2;

// Tagged task dispatcher with inlined Runnable bodies
public final class TaskDispatcher implements Runnable {
    /**
     * Selects the branch in run; values 0 to 22 have their own cases, and any other value falls to
     * the default branch, which reports a speech-session failure.
     */
    public final int kind;
    /**
     * Usually the object being acted on, such as a fragment, popup, listener or service; kind 18
     * stores an int array here and kind 20 a View whose width is measured.
     */
    public final Object target;
    /**
     * Per-kind payload: an evaluation JSON string, a start exception, an action name, a log
     * message, a config path or an HTTP response, as each branch casts it.
     */
    public final Object arg;
    /**
     * Second payload, for example the pending record or evaluation request that started the work,
     * a WebView, a Map or an HTTP callback.
     */
    public final Object extra;

    /**
     * Takes the kind first and arg typed as String; the second constructor is the one to use when
     * arg is an exception, response, View or callback.
     */
    public TaskDispatcher(int kind, String arg, Object target, Object extra) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
        this.extra = extra;
    }

    /**
     * Each case casts the slots without checking, so a TaskDispatcher built with mismatched
     * objects fails with ClassCastException here rather than at construction.
     */
    @Override
    public final void run() {
        switch (kind) {
            // The branch does nothing once the fragment's binding is gone or now holds a different
            // WebView, so a job queued for an earlier WebView cannot act on its replacement.
            case 0: {
                final ShopFragment shopFragment = (ShopFragment) target;
                WebView webView = (WebView) extra;
                String message = (String) arg;
                if (shopFragment.binding == null || ((WebViewBinding) shopFragment.binding).webView != webView) {
                    return;
                }
                webView.requestLayout();
                webView.invalidate();
                try {
                    // The script fires resize and orientationchange events inside the page, then
                    // returns a JSON string with the window's inner size and its visual viewport
                    // size, using 0 for the latter when the page has no visualViewport; the
                    // callback receives that string together with message.
                    webView.evaluateJavascript("(function(){window.dispatchEvent(new Event('resize'));window.dispatchEvent(new Event('orientationchange'));return JSON.stringify({innerWidth:window.innerWidth,innerHeight:window.innerHeight,visualWidth:window.visualViewport?window.visualViewport.width:0,visualHeight:window.visualViewport?window.visualViewport.height:0});})()", new ViewportLogCallback(message));
                } catch (IllegalStateException e) {
                    // If the WebView rejects the script call with IllegalStateException, only a
                    // warning is logged and the branch ends.
                    Log.w("WebViewFullscreen", "Unable to refresh H5 viewport: ".concat(message), e);
                }
                return;
            }
            // Routes a JS bridge action to the study fragment the bridge holds; one action opens
            // the LSRW study screen and three favourite actions share one handler, while any other
            // action, including null, matches nothing and is ignored.
            case 1: {
                StudyJsBridge studyBridge = (StudyJsBridge) target;
                String action = (String) arg;
                String payload = (String) extra;
                StudyFragment studyFragment = studyBridge.fragment;
                if ("open_lsrw_study".equals(action)) {
                    StudyFragment.openLsrwStudy(studyFragment, payload);
                } else if ("open_favorite_material_h5".equals(action) || "open_favorite_lecture_h5".equals(action)
                        || "open_favorite_think_h5".equals(action)) {
                    StudyFragment.openFavoriteH5(studyFragment, payload);
                }
                return;
            }
            // Start failure for the chapter practice screen: the task is stopped with a fixed
            // prefix followed by the exception's message, which string concatenation renders as
            // "null" when the exception has none; the reply branch below instead passes null and
            // false.
            case 2: {
                final ListenPracticeChapterFragment practiceChapterFragment = (ListenPracticeChapterFragment) target;
                final PendingRecord pendingRecord = (PendingRecord) extra;
                Exception error = (Exception) arg;
                practiceChapterFragment.stopTask(pendingRecord, "评测启动失败：" + error.getMessage(), true);
                return;
            }
            // Handles an evaluation reply for the chapter practice screen, with arg as the JSON
            // reply and extra as the record that started the recording.
            case 3: {
                String key = (String) arg;
                final ScoreRecorderListener scoreRecorderListener = (ScoreRecorderListener) target;
                PendingRecord pendingRecord2 = (PendingRecord) extra;
                ListenPracticeChapterFragment listenPracticeChapterFragment = (ListenPracticeChapterFragment) scoreRecorderListener.fragment;
                // A reply for a record that is no longer current is dropped without stopping
                // anything, so a late callback from an earlier attempt cannot end the newer one.
                if (listenPracticeChapterFragment.currentTask != pendingRecord2) {
                    return;
                }
                // The task is stopped before the reply is inspected, so each early return below
                // still leaves the task ended.
                listenPracticeChapterFragment.stopTask(pendingRecord2, null, false);
                // Compared by reference: if the screen has moved to another sentence bean since
                // recording began, the scores are not written anywhere.
                if (listenPracticeChapterFragment.subtitlesBean != (ListenSubtitlesBean) pendingRecord2.data) {
                    return;
                }
                if (listenPracticeChapterFragment.binding == null) {
                    return;
                }
                // Gson returns null for a null or empty reply, which the next check reports like
                // an unusable result.
                final WordEvaluatingBean wordEvaluatingBean = new Gson().fromJson(key, WordEvaluatingBean.class);
                // Each failure path below and the success path set textLabel to the same resource
                // string, so the label ends with that text on every outcome past this point.
                if (wordEvaluatingBean == null) {
                    ((PageItemBinding) listenPracticeChapterFragment.binding).textLabel.setText(listenPracticeChapterFragment.getString(2131886182));
                    listenPracticeChapterFragment.showToast(listenPracticeChapterFragment.getString(2131886241));
                    return;
                }
                if (!StringUtil2.isBlank(wordEvaluatingBean.getError())) {
                    // Error id 40092 gets a fixed resource message; any other error shows the
                    // reply's own error text.
                    if (wordEvaluatingBean.getErrId() == 40092) {
                        listenPracticeChapterFragment.showToast(listenPracticeChapterFragment.getString(2131886243));
                    } else {
                        listenPracticeChapterFragment.showToast(wordEvaluatingBean.getError());
                    }
                    ((PageItemBinding) listenPracticeChapterFragment.binding).textLabel.setText(listenPracticeChapterFragment.getString(2131886182));
                    return;
                }
                // A reply without a result object shows the same generic message as an unparseable
                // reply.
                if (wordEvaluatingBean.getResult() == null) {
                    listenPracticeChapterFragment.showToast(listenPracticeChapterFragment.getString(2131886241));
                    ((PageItemBinding) listenPracticeChapterFragment.binding).textLabel.setText(listenPracticeChapterFragment.getString(2131886182));
                    return;
                }
                ((ListenSubtitlesBean) pendingRecord2.data).setScore(wordEvaluatingBean.getResult().getOverall());
                ((ListenSubtitlesBean) pendingRecord2.data).setFluency(wordEvaluatingBean.getResult().getFluency());
                ((ListenSubtitlesBean) pendingRecord2.data).setAccuracy(wordEvaluatingBean.getResult().getPronunciation());
                ((ListenSubtitlesBean) pendingRecord2.data).setCompletion(wordEvaluatingBean.getResult().getIntegrity());
                ((ListenSubtitlesBean) pendingRecord2.data).setEvaluateWord(wordEvaluatingBean.getResult().getWords());
                ((ListenSubtitlesBean) pendingRecord2.data).setRadioUrl(pendingRecord2.text);
                // word is the fragment's own evaluated-word list, so the clear and adds below
                // change that list in place.
                ArrayList<ArticleSubtitlesWordsBean> word = listenPracticeChapterFragment.evaluatedWords;
                ((PageItemBinding) listenPracticeChapterFragment.binding).textLabel.setText(listenPracticeChapterFragment.getString(2131886182));
                // The scores were already written into the record's bean above, so this return
                // only skips the screen update.
                if (listenPracticeChapterFragment.subtitlesBean == null) {
                    return;
                }
                // Below, fluency, accuracy and completion each pick one of three colours: 75 or
                // more the first, 25 to 74 the second, under 25 the third; for example fluency 60
                // gets the second colour and 20 the third.
                word.clear();
                ((PageItemBinding) listenPracticeChapterFragment.binding).textCount.setText(listenPracticeChapterFragment.getString(2131886693, listenPracticeChapterFragment.subtitlesBean.getScore()));
                ((PageItemBinding) listenPracticeChapterFragment.binding).textSubtitle.setText(listenPracticeChapterFragment.getString(2131886260, listenPracticeChapterFragment.subtitlesBean.getFluency()));
                ((PageItemBinding) listenPracticeChapterFragment.binding).textSubtitle.setTextColor((int)((listenPracticeChapterFragment.subtitlesBean.getFluency() >= 75) ? Color.parseColor("#187AFE"):(listenPracticeChapterFragment.subtitlesBean.getFluency() >= 25) ? Color.parseColor("#FFAD00"):Color.parseColor("#FF2900")));
                ((PageItemBinding) listenPracticeChapterFragment.binding).textTitle.setText(listenPracticeChapterFragment.getString(2131886260, listenPracticeChapterFragment.subtitlesBean.getAccuracy()));
                ((PageItemBinding) listenPracticeChapterFragment.binding).textTitle.setTextColor((int)((listenPracticeChapterFragment.subtitlesBean.getAccuracy() >= 75) ? Color.parseColor("#187AFE"):(listenPracticeChapterFragment.subtitlesBean.getAccuracy() >= 25) ? Color.parseColor("#FFAD00"):Color.parseColor("#FF2900")));
                ((PageItemBinding) listenPracticeChapterFragment.binding).textName.setText(listenPracticeChapterFragment.getString(2131886260, listenPracticeChapterFragment.subtitlesBean.getCompletion()));
                ((PageItemBinding) listenPracticeChapterFragment.binding).textName.setTextColor((int)((listenPracticeChapterFragment.subtitlesBean.getCompletion() >= 75) ? Color.parseColor("#187AFE"):(listenPracticeChapterFragment.subtitlesBean.getCompletion() >= 25) ? Color.parseColor("#FFAD00"):Color.parseColor("#FF2900")));
                // An overall score of 80 or more plays result sound 0; 79 plays nothing.
                if (listenPracticeChapterFragment.subtitlesBean.getScore() >= 80) {
                    listenPracticeChapterFragment.playResultSound(0);
                }
                if (!StringUtil2.isListEmpty(listenPracticeChapterFragment.subtitlesBean.getEvaluateWord())) {
                    for (int i = 0; i < listenPracticeChapterFragment.subtitlesBean.getEvaluateWord().size(); i++) {
                        final WordEvaluatingBean.WordPhonemesBean wordPhonemesBean = (WordEvaluatingBean.WordPhonemesBean) listenPracticeChapterFragment.subtitlesBean.getEvaluateWord().get(i);
                        word.add(new ArticleSubtitlesWordsBean(wordPhonemesBean.getWord(), wordPhonemesBean.getScores().getOverall()));
                    }
                }
                else {
                    for (String s3 : listenPracticeChapterFragment.subtitlesBean.getText().split("\\s")) {
                        word.add(new ArticleSubtitlesWordsBean(s3, -1));
                    }
                }
                // Justify mode 0 is applied only when a layout manager exists, while the adapter
                // is switched to display mode 1 either way.
                if (listenPracticeChapterFragment.wordLayoutManager != null) {
                    listenPracticeChapterFragment.wordLayoutManager.setJustifyContent(0);
                }
                listenPracticeChapterFragment.wordAdapter.displayMode = 1;
                listenPracticeChapterFragment.wordAdapter.notifyDataSetChanged();
                // The word list gets gravity 3 and both side margins from one dimension resource;
                // the price text gets the same gravity.
                final LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)((PageItemBinding) listenPracticeChapterFragment.binding).listThird.getLayoutParams();
                layoutParams.gravity = 3;
                layoutParams.leftMargin = (int)listenPracticeChapterFragment.context.getResources().getDimension(2131165389);
                layoutParams.rightMargin = (int)listenPracticeChapterFragment.context.getResources().getDimension(2131165389);
                ((PageItemBinding) listenPracticeChapterFragment.binding).listThird.setLayoutParams(layoutParams);
                ((PageItemBinding) listenPracticeChapterFragment.binding).textPrice.setGravity(3);
                // Only practice type 1 reveals the content and shape layouts; other types end here
                // with them unchanged.
                if (listenPracticeChapterFragment.practiceType == 1) {
                    ((PageItemBinding) listenPracticeChapterFragment.binding).layoutContent.setVisibility(0);
                    ((PageItemBinding) listenPracticeChapterFragment.binding).shapeLayout.setVisibility(0);
                    return;
                }
                // Leaving the switch with break ends run just as a return would, since nothing
                // follows the switch.
                break;
            }
            case 4: {
                // room's internal query-callback relay (kind 4): the served library runs its own copy; its private members can't be reached here.
                return;
            }
            case 5: {
                // room's internal query-callback relay (kind 5): the served library runs its own copy; its private members can't be reached here.
                return;
            }
            // Resets the follow-read controls after a session ends, with arg as an optional error
            // text; nothing happens once the fragment is no longer ready.
            case 6: {
                final ArticleFollowReadFragment followReadFragment = (ArticleFollowReadFragment) target;
                final EvalRequest evalRequest = (EvalRequest) extra;
                final String errorInfo = (String) arg;
                if (!followReadFragment.isReady()) {
                    return;
                }
                // The voice animation is moved back to its first frame before stopping, so it
                // rests on that frame rather than wherever playback was.
                if (followReadFragment.voiceAnimation != null) {
                    followReadFragment.voiceAnimation.selectDrawable(0);
                    followReadFragment.voiceAnimation.stop();
                }
                if (followReadFragment.followTextView != null) {
                    followReadFragment.followTextView.setText("点击跟读");
                }
                // A null or blank error text shows no toast.
                if (!StringUtil2.isBlank(errorInfo)) {
                    followReadFragment.showToast(errorInfo);
                }
                // The row is refreshed only if the request index is still a valid position, so an
                // index beyond a list that has since shrunk is skipped.
                if (followReadFragment.subtitleAdapter != null && followReadFragment.isValidPosition(evalRequest.index)) {
                    followReadFragment.subtitleAdapter.notifyItemChanged(evalRequest.index);
                }
                return;
            }
            // Follow-read start failure: the session is stopped with the prefixed exception
            // message, in the same form as the other start-failure branches.
            case 7: {
                ArticleFollowReadFragment followReadFragment2 = (ArticleFollowReadFragment)target;
                EvalRequest evalRequest2 = (EvalRequest) extra;
                followReadFragment2.stopSession(evalRequest2, "评测启动失败：" + ((Exception) arg).getMessage(), true);
                return;
            }
            // Handles a follow-read evaluation reply; the request carries the subtitle index and
            // the text later used as the recording file path.
            case 8: {
                String s4 = (String) arg;
                final ScoreRecorderListener scoreRecorderListener2 = (ScoreRecorderListener) target;
                EvalRequest evalRequest3 = (EvalRequest) extra;
                final ArticleFollowReadFragment articleFollowReadFragment = (ArticleFollowReadFragment) scoreRecorderListener2.fragment;
                final ArrayList<ArticleSubtitlesBean> englishSubtitles = articleFollowReadFragment.englishSubtitles;
                // As in the other reply branches, a reply for any session other than the current
                // one is dropped before anything is stopped.
                if (articleFollowReadFragment.playSession != evalRequest3) {
                    return;
                }
                // stopSession runs before the readiness and index checks, so the session ends even
                // when the reply is then discarded.
                articleFollowReadFragment.stopSession(evalRequest3, null, false);
                if (!articleFollowReadFragment.isReady()) {
                    return;
                }
                // index and text come from the request, not the fragment, so they describe the
                // subtitle that was recorded even if the selection has changed since.
                final int index = evalRequest3.index;
                final String text = evalRequest3.text;
                if (!articleFollowReadFragment.isValidPosition(index)) {
                    return;
                }
                // Unlike the listening branches, every error here shows a resource string rather
                // than the reply's own error text, and no label is reset.
                final WordEvaluatingBean wordEvaluatingBean2 = new Gson().fromJson(s4, WordEvaluatingBean.class);
                if (wordEvaluatingBean2 == null) {
                    articleFollowReadFragment.showToast(articleFollowReadFragment.getString(2131886241));
                    return;
                }
                if (!StringUtil2.isBlank(wordEvaluatingBean2.getError())) {
                    if (wordEvaluatingBean2.getErrId() == 40092) {
                        articleFollowReadFragment.showToast(articleFollowReadFragment.getString(2131886243));
                        return;
                    }
                    // Error ids other than 40092 get the same generic message as an unparseable
                    // reply.
                    articleFollowReadFragment.showToast(articleFollowReadFragment.getString(2131886241));
                    return;
                }
                else if (wordEvaluatingBean2.getResult() == null) {
                    articleFollowReadFragment.showToast(articleFollowReadFragment.getString(2131886241));
                    return;
                }
                else if (articleFollowReadFragment.subtitleAdapter == null) {
                    return;
                }
                else {
                    // The five scores are written into the subtitle at the request index, read
                    // from englishSubtitles for each setter.
                    englishSubtitles.get(index).setScore(wordEvaluatingBean2.getResult().getOverall());
                    englishSubtitles.get(index).setFluency(wordEvaluatingBean2.getResult().getFluency());
                    englishSubtitles.get(index).setAccuracy(wordEvaluatingBean2.getResult().getPronunciation());
                    englishSubtitles.get(index).setCompletion(wordEvaluatingBean2.getResult().getIntegrity());
                    englishSubtitles.get(index).setEvaluateWord(wordEvaluatingBean2.getResult().getWords());
                    // For any type other than 1 the score is final: the recording is attached, the
                    // row refreshed, playback starts only when the stored followPlayback setting
                    // is 1 (default 0), and onEvaluated receives the index.
                    if (articleFollowReadFragment.type != 1) {
                        englishSubtitles.get(index).setRadioUrl(text);
                        articleFollowReadFragment.subtitleAdapter.notifyItemChanged(index);
                        if (SettingsStore.getInt("followPlayback", 0) == 1) {
                            articleFollowReadFragment.playRadio(index);
                        }
                        articleFollowReadFragment.onEvaluated(index);
                        return;
                    }
                    else {
                        // Type 1 goes on to the recording itself: the progress value is reset to 0
                        // and the readiness, index and adapter checks are repeated before the file
                        // is touched.
                        englishSubtitles.get(index).setProgressNum(0);
                        if (!articleFollowReadFragment.isReady()) {
                            return;
                        }
                        if (!articleFollowReadFragment.isValidPosition(index)) {
                            return;
                        }
                        else if (articleFollowReadFragment.subtitleAdapter == null) {
                            return;
                        }
                        else if (StringUtil2.isBlank(text)) {
                            // A blank path and a missing file show different messages, with the
                            // blank case tested first.
                            articleFollowReadFragment.showToast(articleFollowReadFragment.getString(2131886263));
                            return;
                        }
                        else if (StringUtil2.isBlank(text) || !new File(text).exists()) {
                            articleFollowReadFragment.showToast(articleFollowReadFragment.getString(2131886265));
                            return;
                        }
                        else {
                            // Only a readable recording with a known duration is accepted
                            try {
                                // The retriever is released in finally, so it is freed whether
                                // reading succeeds or throws.
                                final MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
                                final String value;
                                try {
                                    mediaMetadataRetriever.setDataSource(text);
                                    value = mediaMetadataRetriever.extractMetadata(9);
                                } finally {
                                    mediaMetadataRetriever.release();
                                }
                                // A null metadata value counts as unreadable and gets the same
                                // message as a missing file.
                                if (value == null) {
                                    articleFollowReadFragment.showToast(articleFollowReadFragment.getString(2131886265));
                                    return;
                                }
                                // The parsed number is discarded; parsing only proves the metadata
                                // value is numeric, and a NumberFormatException lands in the catch
                                // below as a RuntimeException.
                                Long.parseLong(value);
                            }
                            catch (RuntimeException | IOException ex) {
                                // A file the retriever cannot open, or metadata that fails to
                                // parse, gets the same message as a missing file.
                                articleFollowReadFragment.showToast(articleFollowReadFragment.getString(2131886265));
                                return;
                            }
                            final ArticleSubtitlesBean articleSubtitlesBean = englishSubtitles.get(index);
                            // At speed 1.0 the recording is uploaded directly; any other speed
                            // shows loading and hands the file to AudioAdjustTask on a new thread,
                            // with 0 as its last argument.
                            if (articleSubtitlesBean.getSpeedNum() != 1.0f) {
                                articleFollowReadFragment.showLoading();
                                new Thread(new AudioAdjustTask(articleFollowReadFragment, text, articleSubtitlesBean, index, 0)).start();
                            }
                            else {
                                articleFollowReadFragment.uploadRecording(index, text);
                            }
                            // The recording path is attached and the row refreshed at once in both
                            // cases, without waiting for the upload or the speed adjustment.
                            englishSubtitles.get(index).setRadioUrl(text);
                            articleFollowReadFragment.subtitleAdapter.notifyItemChanged(index);
                            return;
                        }
                    }
                }
            }
            // Every path of the case above ends in return, so control never falls into this
            // word-listening start failure; a new branch there without a return would run this
            // case as well.
            case 9: {
                Exception error = (Exception) arg;
                final ArticleListenWordFragment articleListenWordFragment = (ArticleListenWordFragment) target;
                PendingRecord pendingRecord3 = (PendingRecord) extra;
                articleListenWordFragment.cancelTask(pendingRecord3, "评测启动失败：" + error.getMessage(), true);
                return;
            }
            // Handles a word evaluation reply for the listen-word screen; extra is the record
            // whose data must still be the screen's current word.
            case 10: {
                String s6 = (String) arg;
                final ScoreRecorderListener scoreRecorderListener3 = (ScoreRecorderListener) target;
                PendingRecord pendingRecord4 = (PendingRecord) extra;
                final ArticleListenWordFragment articleListenWordFragment2 = (ArticleListenWordFragment) scoreRecorderListener3.fragment;
                // relatedWords is the fragment's own list, cleared and refilled in place once the
                // reply proves usable.
                final ArrayList<WordIpaBean> relatedWords = (ArrayList) articleListenWordFragment2.relatedWords;
                if (articleListenWordFragment2.currentTask != pendingRecord4) {
                    return;
                }
                articleListenWordFragment2.cancelTask(pendingRecord4, null, false);
                if (articleListenWordFragment2.word != (WordBean) pendingRecord4.data) {
                    return;
                }
                if (articleListenWordFragment2.binding == null) {
                    return;
                }
                // Parse failures, errors and a missing result all end with textLabel reset, as in
                // the chapter reply branch.
                final WordEvaluatingBean wordEvaluatingBean3 = new Gson().fromJson(s6, WordEvaluatingBean.class);
                if (wordEvaluatingBean3 == null) {
                    ((PageItemBinding) articleListenWordFragment2.binding).textLabel.setText(articleListenWordFragment2.getString(2131886182));
                    articleListenWordFragment2.showToast(articleListenWordFragment2.getString(2131886241));
                    return;
                }
                if (!StringUtil2.isBlank(wordEvaluatingBean3.getError())) {
                    if (wordEvaluatingBean3.getErrId() == 40092) {
                        articleListenWordFragment2.showToast(articleListenWordFragment2.getString(2131886243));
                    } else {
                        articleListenWordFragment2.showToast(wordEvaluatingBean3.getError());
                    }
                    ((PageItemBinding) articleListenWordFragment2.binding).textLabel.setText(articleListenWordFragment2.getString(2131886182));
                    return;
                }
                if (wordEvaluatingBean3.getResult() == null) {
                    articleListenWordFragment2.showToast(articleListenWordFragment2.getString(2131886241));
                    ((PageItemBinding) articleListenWordFragment2.binding).textLabel.setText(articleListenWordFragment2.getString(2131886182));
                    return;
                }
                ((WordBean) pendingRecord4.data).setRadioUrl(pendingRecord4.text);
                articleListenWordFragment2.hintText = pendingRecord4.text;
                relatedWords.clear();
                // An overall score of 80 or more picks the first image and plays feedback 0; for
                // example 80 does both, while 79 shows the other image with no sound.
                final int overall = wordEvaluatingBean3.getResult().getOverall();
                ((PageItemBinding) articleListenWordFragment2.binding).imageCover.setImageResource((overall >= 80) ? 2131231446 : 2131231456);
                ((PageItemBinding) articleListenWordFragment2.binding).textStatus.setText(articleListenWordFragment2.getString(2131886900, wordEvaluatingBean3.getResult().getOverall()));
                if (overall >= 80) {
                    articleListenWordFragment2.playFeedback(0);
                }
                articleListenWordFragment2.symbolAdapter.score = overall;
                // Phoneme rows are built only when there is at least one word and the first word
                // has phonics; every phonic of every word then becomes one entry with its score,
                // spelling and first phoneme, so one word with three phonics yields three entries,
                // and each phonic needs a non-empty phoneme list since index 0 is read.
                if (!StringUtil2.isListEmpty(wordEvaluatingBean3.getResult().getWords()) && !StringUtil2.isListEmpty(((WordEvaluatingBean.WordPhonemesBean) wordEvaluatingBean3.getResult().getWords().get(0)).getPhonics())) {
                    for (int i2 = 0; i2 < wordEvaluatingBean3.getResult().getWords().size(); i2++) {
                        for (int j = 0; j < ((WordEvaluatingBean.WordPhonemesBean) wordEvaluatingBean3.getResult().getWords().get(i2)).getPhonics().size(); ++j) {
                            final WordIpaBean wordIpaBean = new WordIpaBean();
                            wordIpaBean.setReadNum(((WordEvaluatingBean.WordsResultBean) ((WordEvaluatingBean.WordPhonemesBean) wordEvaluatingBean3.getResult().getWords().get(i2)).getPhonics().get(j)).getOverall());
                            wordIpaBean.setReadSymbol(((WordEvaluatingBean.WordsResultBean) ((WordEvaluatingBean.WordPhonemesBean) wordEvaluatingBean3.getResult().getWords().get(i2)).getPhonics().get(j)).getSpell());
                            wordIpaBean.setSymbol((String) ((WordEvaluatingBean.WordsResultBean) ((WordEvaluatingBean.WordPhonemesBean) wordEvaluatingBean3.getResult().getWords().get(i2)).getPhonics().get(j)).getPhoneme().get(0));
                            relatedWords.add(wordIpaBean);
                        }
                    }
                }
                // All three adapters are refreshed even if no phoneme rows were added, so a
                // cleared list is shown as empty.
                articleListenWordFragment2.subtitleAdapter.displayMode = 1;
                articleListenWordFragment2.subtitleAdapter.notifyDataSetChanged();
                articleListenWordFragment2.symbolAdapter.notifyDataSetChanged();
                articleListenWordFragment2.relatedWordAdapter.notifyDataSetChanged();
                ((PageItemBinding) articleListenWordFragment2.binding).textLabel.setText(articleListenWordFragment2.getString(2131886182));
                // Same practice-type rule as the chapter screen: only type 1 reveals the content
                // and list layouts.
                if (articleListenWordFragment2.practiceType == 1) {
                    ((PageItemBinding) articleListenWordFragment2.binding).layoutContent.setVisibility(0);
                    ((PageItemBinding) articleListenWordFragment2.binding).layoutList.setVisibility(0);
                    return;
                }
                break;
            }
            // Passes arg as the String and extra as the Map to the static method of the tracking
            // service given as target.
            case 11: {
                BeaconTrackService.b((BeaconTrackService) target, (String) arg, (Map) extra);
                break;
            }
            // Same forwarding as kind 11, for the other tracking service class.
            case 12: {
                ClsTrackService.b((ClsTrackService) target, (String) arg, (Map) extra);
                break;
            }
            // Start failure for the assessment popup, handled like the other start failures but
            // through releaseAssessTask.
            case 13: {
                Exception error = (Exception) arg;
                final WordStudyCaseAssessPopup wordStudyCaseAssessPopup = (WordStudyCaseAssessPopup) target;
                final PendingRecord pendingRecord5 = (PendingRecord) extra;
                wordStudyCaseAssessPopup.releaseAssessTask(pendingRecord5, "评测启动失败：" + error.getMessage(), true);
                return;
            }
            // Handles an assessment popup reply; failures here toast through ToastUtils and hide
            // the result layout with visibility 4 instead of resetting a label.
            case 14: {
                String s8 = (String) arg;
                final ScoreRecorderListener scoreRecorderListener4 = (ScoreRecorderListener) target;
                PendingRecord pendingRecord6 = (PendingRecord) extra;
                final WordStudyCaseAssessPopup wordStudyCaseAssessPopup3 = (WordStudyCaseAssessPopup) scoreRecorderListener4.fragment;
                final ArrayList<ArticleSubtitlesWordsBean> subtitleItems = wordStudyCaseAssessPopup3.subtitleItems;
                if (wordStudyCaseAssessPopup3.assessTask != pendingRecord6) {
                    return;
                }
                wordStudyCaseAssessPopup3.releaseAssessTask(pendingRecord6, null, false);
                // The record's data must be the same sentences object the popup still holds,
                // compared by reference.
                if (wordStudyCaseAssessPopup3.wordSentences != pendingRecord6.data) {
                    return;
                }
                if (wordStudyCaseAssessPopup3.binding == null) {
                    return;
                }
                final WordEvaluatingBean wordEvaluatingBean4 = new Gson().fromJson(s8, WordEvaluatingBean.class);
                if (wordEvaluatingBean4 == null) {
                    ToastUtils.show(wordStudyCaseAssessPopup3.getString(2131886241));
                    ((AssessPopupBinding) wordStudyCaseAssessPopup3.binding).layoutResult.setVisibility(4);
                    return;
                }
                if (wordEvaluatingBean4.getError() != null && !wordEvaluatingBean4.getError().isEmpty()) {
                    if (wordEvaluatingBean4.getErrId() == 40092) {
                        ToastUtils.show(wordStudyCaseAssessPopup3.getString(2131886243));
                    } else {
                        ToastUtils.show(wordEvaluatingBean4.getError());
                    }
                    ((AssessPopupBinding) wordStudyCaseAssessPopup3.binding).layoutResult.setVisibility(4);
                    return;
                }
                if (wordEvaluatingBean4.getResult() == null) {
                    ToastUtils.show(wordStudyCaseAssessPopup3.getString(2131886241));
                    ((AssessPopupBinding) wordStudyCaseAssessPopup3.binding).layoutResult.setVisibility(4);
                    return;
                }
                // text and the word list change only once the reply has a result, so a failed
                // reply keeps the previous recording.
                wordStudyCaseAssessPopup3.text = pendingRecord6.text;
                subtitleItems.clear();
                ((AssessPopupBinding) wordStudyCaseAssessPopup3.binding).textScore.setText(wordStudyCaseAssessPopup3.getString(2131886693, wordEvaluatingBean4.getResult().getOverall()));
                ((AssessPopupBinding) wordStudyCaseAssessPopup3.binding).textFluency.setText(wordStudyCaseAssessPopup3.getString(2131886260, wordEvaluatingBean4.getResult().getFluency()));
                ((AssessPopupBinding) wordStudyCaseAssessPopup3.binding).textFluency.setTextColor((int)((wordEvaluatingBean4.getResult().getFluency() >= 75) ? Color.parseColor("#2188FF"):(wordEvaluatingBean4.getResult().getFluency() >= 25) ? Color.parseColor("#FFAD00"):Color.parseColor("#FF2900")));
                ((AssessPopupBinding) wordStudyCaseAssessPopup3.binding).textAccuracy.setText(wordStudyCaseAssessPopup3.getString(2131886260, wordEvaluatingBean4.getResult().getPronunciation()));
                ((AssessPopupBinding) wordStudyCaseAssessPopup3.binding).textAccuracy.setTextColor((int)((wordEvaluatingBean4.getResult().getPronunciation() >= 75) ? Color.parseColor("#2188FF"):(wordEvaluatingBean4.getResult().getPronunciation() >= 25) ? Color.parseColor("#FFAD00"):Color.parseColor("#FF2900")));
                ((AssessPopupBinding) wordStudyCaseAssessPopup3.binding).textCompletion.setText(wordStudyCaseAssessPopup3.getString(2131886260, wordEvaluatingBean4.getResult().getIntegrity()));
                ((AssessPopupBinding) wordStudyCaseAssessPopup3.binding).textCompletion.setTextColor((int)((wordEvaluatingBean4.getResult().getIntegrity() >= 75) ? Color.parseColor("#2188FF"):(wordEvaluatingBean4.getResult().getIntegrity() >= 25) ? Color.parseColor("#FFAD00"):Color.parseColor("#FF2900")));
                // Colours use the same 75 and 25 thresholds as the chapter screen with a different
                // first colour, and scores come straight from the reply rather than a stored bean;
                // words are added only when the reply lists some, with no text fallback.
                if (!StringUtil2.isListEmpty(wordEvaluatingBean4.getResult().getWords())) {
                    for (int k = 0; k < wordEvaluatingBean4.getResult().getWords().size(); ++k) {
                        final WordEvaluatingBean.WordPhonemesBean wordPhonemesBean2 = (WordEvaluatingBean.WordPhonemesBean) wordEvaluatingBean4.getResult().getWords().get(k);
                        subtitleItems.add(new ArticleSubtitlesWordsBean(wordPhonemesBean2.getWord(), wordPhonemesBean2.getScores().getOverall()));
                    }
                }
                // The result and word layouts are made visible only on this success path.
                wordStudyCaseAssessPopup3.sentenceAdapter.notifyDataSetChanged();
                ((AssessPopupBinding) wordStudyCaseAssessPopup3.binding).layoutResult.setVisibility(0);
                ((AssessPopupBinding) wordStudyCaseAssessPopup3.binding).layoutWords.setVisibility(0);
                return;
            }
            // Start failure for the word-reading screen, handled through stopTask like the chapter
            // screen.
            case 15: {
                Exception error = (Exception) arg;
                final WordReadFragment wordReadFragment = (WordReadFragment) target;
                final PendingRecord pendingRecord7 = (PendingRecord) extra;
                wordReadFragment.stopTask(pendingRecord7, "评测启动失败：" + error.getMessage(), true);
                return;
            }
            // Handles the word-reading reply; extra is the record that started the recording and
            // wordBeanList is the list refilled with phoneme rows.
            case 16: {
                String s10 = (String) arg;
                final ScoreRecorderListener scoreRecorderListener5 = (ScoreRecorderListener) target;
                PendingRecord pendingRecord8 = (PendingRecord) extra;
                final WordReadFragment wordReadFragment3 = (WordReadFragment) scoreRecorderListener5.fragment;
                final ArrayList<WordIpaBean> relatedWords2 = (ArrayList) wordReadFragment3.wordBeanList;
                // The pending record is compared against pendingRecord, which plays the role of
                // the current task here.
                if (wordReadFragment3.pendingRecord != pendingRecord8) {
                    return;
                }
                // Stopping comes before the readiness check, so a reply arriving after the
                // fragment stops being ready still ends the task.
                wordReadFragment3.stopTask(pendingRecord8, null, false);
                if (!wordReadFragment3.isReady()) {
                    return;
                }
                if (wordReadFragment3.wordBean != (WordBean) pendingRecord8.data) {
                    return;
                }
                // recordPath is stored before the reply is parsed, so it changes even when the
                // evaluation fails below.
                wordReadFragment3.recordPath = pendingRecord8.text;
                final WordEvaluatingBean wordEvaluatingBean5 = new Gson().fromJson(s10, WordEvaluatingBean.class);
                if (wordEvaluatingBean5 == null) {
                    ((FragmentWordReadBinding) wordReadFragment3.binding).textLabel.setText(wordReadFragment3.getString(2131886182));
                    wordReadFragment3.showToast(wordReadFragment3.getString(2131886241));
                    return;
                }
                // A null or empty error leads into the success path inside this if; error handling
                // follows after it.
                if (wordEvaluatingBean5.getError() == null || wordEvaluatingBean5.getError().isEmpty()) {
                    if (wordEvaluatingBean5.getResult() == null) {
                        wordReadFragment3.showToast(wordReadFragment3.getString(2131886241));
                        ((FragmentWordReadBinding) wordReadFragment3.binding).textLabel.setText(wordReadFragment3.getString(2131886182));
                        return;
                    }
                    relatedWords2.clear();
                    // Same 80 threshold for the image as the listen-word screen, but no feedback
                    // sound is played here.
                    final int overall2 = wordEvaluatingBean5.getResult().getOverall();
                    ((FragmentWordReadBinding) wordReadFragment3.binding).imageCover.setImageResource((overall2 >= 80) ? 2131231446 : 2131231456);
                    ((FragmentWordReadBinding) wordReadFragment3.binding).textStatus.setText(wordReadFragment3.getString(2131886900, wordEvaluatingBean5.getResult().getOverall()));
                    wordReadFragment3.adapter.score = overall2;
                    // Phoneme rows are expanded exactly as in kind 10, with the same need for a
                    // non-empty phoneme list per phonic.
                    if (!StringUtil2.isListEmpty(wordEvaluatingBean5.getResult().getWords()) && !StringUtil2.isListEmpty(((WordEvaluatingBean.WordPhonemesBean) wordEvaluatingBean5.getResult().getWords().get(0)).getPhonics())) {
                        for (int l = 0; l < wordEvaluatingBean5.getResult().getWords().size(); ++l) {
                            for (int n = 0; n < ((WordEvaluatingBean.WordPhonemesBean) wordEvaluatingBean5.getResult().getWords().get(l)).getPhonics().size(); ++n) {
                                final WordIpaBean wordIpaBean2 = new WordIpaBean();
                                wordIpaBean2.setReadNum(((WordEvaluatingBean.WordsResultBean) ((WordEvaluatingBean.WordPhonemesBean) wordEvaluatingBean5.getResult().getWords().get(l)).getPhonics().get(n)).getOverall());
                                wordIpaBean2.setReadSymbol(((WordEvaluatingBean.WordsResultBean) ((WordEvaluatingBean.WordPhonemesBean) wordEvaluatingBean5.getResult().getWords().get(l)).getPhonics().get(n)).getSpell());
                                wordIpaBean2.setSymbol((String) ((WordEvaluatingBean.WordsResultBean) ((WordEvaluatingBean.WordPhonemesBean) wordEvaluatingBean5.getResult().getWords().get(l)).getPhonics().get(n)).getPhoneme().get(0));
                                relatedWords2.add(wordIpaBean2);
                            }
                        }
                    }
                    wordReadFragment3.adapter.notifyDataSetChanged();
                    wordReadFragment3.relatedAdapter.notifyDataSetChanged();
                    ((FragmentWordReadBinding) wordReadFragment3.binding).layoutResult.setVisibility(0);
                    return;
                }
                // Neither error path resets textLabel, unlike the null-reply and missing-result
                // paths above.
                if (wordEvaluatingBean5.getErrId() == 40092) {
                    wordReadFragment3.showToast(wordReadFragment3.getString(2131886241));
                    wordReadFragment3.showToast(wordReadFragment3.getString(2131886243));
                    return;
                }
                wordReadFragment3.showToast(wordEvaluatingBean5.getError());
                return;
            }
            // Passes arg and extra, both as Strings, to the record callback's onSuccess.
            case 17:
                ((RecordCallback) target).onSuccess((String) arg, (String) extra);
                return;
            // Loads the config at path and reports through one-element arrays owned by the caller:
            // array[0] becomes 0 when the returned item exists with code 0, and -1 otherwise,
            // including when the item is null.
            case 18: {
                String path = (String) arg;
                int[] array = (int[])target;
                Throwable[] errors = (Throwable[])extra;
                try {
                    ConfigItem j = ConfigLoader.execute(path).returnCode;
                    int i3;
                    if (j != null && j.code == 0) {
                        i3 = 1;
                    }
                    else {
                        i3 = 0;
                    }
                    int n2;
                    if (i3 != 0) {
                        n2 = 0;
                    }
                    else {
                        n2 = -1;
                    }
                    array[0] = n2;
                    return;
                }
                catch (Throwable t) {
                    // Any Throwable, errors included, is caught into errors[0] and array[0] is
                    // left as the caller set it, so a failure can be told from a -1 result only by
                    // checking errors.
                    errors[0] = t;
                    return;
                }
            }
            // Calls the tracker's tryShowPopup with the Activity from extra, the View from arg and
            // 0.
            case 19: {
                ((ActivityTracker) target).tryShowPopup((Activity)extra, (View)arg, 0);
                return;
            }
            // Reports true when target has a nonzero width and extra is at least half as wide, the
            // half kept as a float: target 300 needs 150, target 301 needs 151, and a zero-width
            // target always gives false.
            case 20: {
                ((BooleanCallback)arg).onResult(((View)target).getWidth() != 0 && ((ShapeLinearLayout) extra).getWidth() >= ((View)target).getWidth() / 2.0f);
                return;
            }
            // Delivers an HTTP response to the callback unless the underlying call was canceled
            // meanwhile; then the callback gets onFailure with an IOException reading "Canceled"
            // and never sees the response.
            case 21: {
                TaggedDispatchHolder holder = (TaggedDispatchHolder) target;
                HttpCallback callback = (HttpCallback) extra;
                ApiResponse apiResponse = (ApiResponse) arg;
                HttpCall rawCall = (HttpCall) holder.target;
                if (rawCall.delegate.isCanceled())
                    callback.onFailure(rawCall, new IOException("Canceled"));
                else
                    callback.onResponse(rawCall, apiResponse);
                return;
            }
            // Delivers a failure to the callback unchanged, with the holder's target cast to
            // HttpCall as the call.
            case 22: {
                TaggedDispatchHolder holderE = (TaggedDispatchHolder) target;
                HttpCallback callbackE = (HttpCallback) extra;
                Throwable throwable = (Throwable) arg;
                callbackE.onFailure((HttpCall) holderE.target, throwable);
                return;
            }
            // Any kind without its own case lands here, reporting a failure for taskId whose
            // message is the fixed "no-final-result: " prefix followed by extra.
            default: {
                ScrubSession speechSession = (ScrubSession) target;
                String taskId = (String) arg;
                String reason = (String) extra;
                speechSession.reportFailure(taskId, "no-final-result: " + reason);
                return;
            }
        }
    }

    /**
     * Same slots as the first constructor, but with kind third and arg accepting any object, as
     * the exception, response, View and callback kinds need.
     */
    public TaskDispatcher(Object target, Object extra, int kind, Object arg) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
        this.arg = arg;
    }

    /**
     * Fixes kind 18: target receives the status and extra any thrown Throwable, both at index 0.
     */
    public TaskDispatcher(String arg, int[] target, Throwable[] extra) {
        this.kind = 18;
        this.arg = arg;
        this.target = target;
        this.extra = extra;
    }
}
