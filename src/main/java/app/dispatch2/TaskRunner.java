/*
 * Runs one of several jobs chosen by taskType, reading its inputs from the untyped fields target,
 * argument and extra, which each constructor fills in a different order. Kinds 0, 4, 9 and 10
 * start a speech-scoring pass for a fragment or popup. Each rechecks that the caller's session is
 * still current, claims the shared IdCounters.lastId slot, arms a 60-second timeout, then hands a
 * RecordSetting to SkEgnManager with a ScoreRecorderListener. Kind 1 downloads a zip into a
 * freshly emptied directory and unzips it, kind 2 shows a one-button alert, and the default branch
 * forwards to PayTask.
 */
package app.dispatch2;

import app.norlalio.DispatchRunnable;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import com.alipay.sdk.app.PayTask;
import com.tellario.vision.databean.ListenSubtitlesBean;
import com.tellario.vision.databean.WordBean;
import com.tellario.vision.databean.WordSentencesBean;
import com.tellario.vision.ui.article.fragment.ArticleListenWordFragment;
import com.tellario.vision.ui.article.fragment.EvalCheckRunnable;
import com.tellario.vision.ui.listen.fragment.ListenPracticeChapterFragment;
import com.tellario.vision.ui.word.dialog.WordStudyCaseAssessPopup;
import com.tellario.vision.ui.word.fragment.WordReadFragment;
import com.stkouyu.SkEgnManager;
import com.stkouyu.setting.RecordSetting;

import alert.AlertKeyListener;
import alert.ConfirmClickListener;
import common.FailureTask;
import app.share2.IdCounters;
import app.holder.TypedHolder;
import app.word.listener.EvaluateCallback;
import app.word.listener.EvaluateStartTask;
import app.word.listener.ReadStatusTask;
import pay.BizContext;
import app.share.poster.PosterTask;
import localdata.LocalDataEntry;
import app.task.WordStudyCaseRetryTask;
import app.task.WordStudyCaseStartTask;
import util.ObjectHelper;
import uitask.FragmentUiTask;
import common.FileUtil;
import common.Logger;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.concurrent.CancellationException;

import org.json.JSONArray;
import org.json.JSONException;

/** Shared runnable; taskType selects which job run() performs. */
public final class TaskRunner implements Runnable {
    /**
     * Chooses the branch of run(). Values 0 to 11 have their own cases; every other value,
     * including the 12 set by the PayTask constructor, falls to default, which casts target, extra
     * and argument to PayTask, BizContext and String.
     */
    public final int taskType;
    /**
     * Main subject of the job: a FragmentListener for kinds 0, 4 and 9 (its target is the fragment
     * or popup and its bytesLeft is the session id), an EvaluateCallback for kind 10, a
     * LocalDataEntry for kind 1 and a PayTask for default.
     */
    public final Object target;
    /**
     * For the scoring kinds this is the tag stored in the PendingRecord; for kind 1 a PosterTask
     * whose extra holds the download URL; for kind 2 the Activity that owns the dialog; for
     * default the String passed to PayTask.a.
     */
    public final Object argument;

    /**
     * For the scoring kinds this is the record name given to RecordSetting; for kind 1 the
     * TypedHolder that unzips, whose second element is the LocalDataEntry cleared on failure; for
     * default the BizContext.
     */
    public final Object extra;

    /**
     * Continuation constructor for cases 5 and 6. argument holds the TaskSource that gets
     * completed, extra holds the continuation, and target holds the task it is applied to.
     * (Bolts' task types are not in this build, so they are taken as Object.)
     */
    public TaskRunner(Object tcs, Object t, Object task, int switchType) {
        this.taskType = switchType;
        this.argument = tcs;
        this.extra = t;
        this.target = task;
    }

    /**
     * Parameter order here is target, argument, kind, extra, unlike the continuation constructor
     * above, so passing values in the other constructor's order lands them in the wrong fields.
     */
    public TaskRunner(Object target, Object argument, int switchType, Object t) {
        this.taskType = switchType;
        this.target = target;
        this.argument = argument;
        this.extra = t;
    }

    public TaskRunner(PayTask payTask, BizContext bizContext, String str) {
        // Kind 12 has no case of its own and so reaches default; payTask goes to target,
        // bizContext to extra and str to argument to match the casts there.
        this.taskType = 12;
        this.target = payTask;
        this.extra = bizContext;
        this.argument = str;
    }

    @Override
    public final void run() {
        switch (this.taskType) {
            // Kind 0 scores a spoken subtitle sentence for ListenPracticeChapterFragment.
            case 0:
                FragmentListener taskData = (FragmentListener) this.target;
                if (((ListenPracticeChapterFragment) taskData.target).isCurrentTask(taskData.bytesLeft)) {
                    FragmentListener ft = (FragmentListener) this.target;
                    ListenPracticeChapterFragment fragment = (ListenPracticeChapterFragment) ft.target;
                    long sessionId = ft.bytesLeft;
                    String tag = (String) this.argument;
                    String recordName = (String) this.extra;
                    // Session and subtitle are checked again after unpacking; if the session is no
                    // longer current or subtitlesBean is null, the runner ends without posting
                    // anything.
                    if (fragment.isCurrentTask(sessionId) && fragment.subtitlesBean != null) {
                        if (fragment.engineReady && SkEgnManager.getInstance(fragment.context).getCurrentEngineType() != null) {
                            // Every attempt takes a new id even when the gate below fails.
                            // Example: with next at 4 this gets 5; if lastId is -1 it becomes 5
                            // and scoring starts, and a second runner then gets 6, finds lastId at
                            // 5 and only posts EvalTask with flag 1. Nothing in this class sets
                            // lastId back to -1.
                            long evalId = IdCounters.next.incrementAndGet();
                            // only one evaluation may run at a time
                            if (!IdCounters.lastId.compareAndSet(-1L, evalId)) {
                                fragment.inputRecycler.post(new EvalTask(fragment, sessionId, 1));
                            } else {
                                ListenSubtitlesBean subtitle = fragment.subtitlesBean;
                                PendingRecord session = new PendingRecord(evalId, subtitle, tag);
                                // The fragment is pointed at the new session and evaluationId
                                // cleared to -1 before the engine is called, so this state is
                                // already in place if that call throws.
                                fragment.currentTask = session;
                                fragment.evaluationId = -1L;
                                fragment.evaluating = true;
                                // The same timeout instance is stored on the session and on the
                                // fragment, then posted to run after 60000 ms, that is 60 seconds.
                                DispatchRunnable timeoutTask = new DispatchRunnable(6, fragment, session);
                                session.callback = timeoutTask;
                                fragment.pendingTimeoutTask = timeoutTask;
                                fragment.inputRecycler.postDelayed(timeoutTask, 60000L);
                                // getActivity() returns null once the fragment is detached; the UI
                                // update is then skipped but scoring still proceeds.
                                if (fragment.getActivity() != null) {
                                    fragment.getActivity().runOnUiThread(new FragmentUiTask(fragment, 8));
                                }
                                RecordSetting setting = new RecordSetting();
                                // Subtitles are always scored as sentences, with the subtitle text
                                // as reference and the mp3 recording saved under voiceType with
                                // the given name.
                                setting.setCoreType("sent.eval");
                                setting.setRefText(subtitle.getText());
                                setting.setRecordFilePath(fragment.voiceType);
                                setting.setRecordName(recordName);
                                setting.setAudioType("mp3");
                                try {
                                    // done is set before existsAudioTrans, so it is already
                                    // true if that call throws. The exception is not handled
                                    // inline; it is posted to the handler as a FailureTask.
                                    session.done = true;
                                    SkEgnManager.getInstance(fragment.getContext())
                                            .existsAudioTrans(setting, new ScoreRecorderListener(fragment, session, 0));
                                } catch (Exception ex) {
                                    fragment.inputRecycler.post(new FailureTask(fragment, session, 2, ex));
                                }
                            }
                        } else {
                            // Engine not initialised or without a current engine type: flag 0
                            // tells the fragment, and no id is taken from IdCounters on this path.
                            fragment.inputRecycler.post(new EvalTask(fragment, sessionId, 0));
                        }
                    }
                }
                return;
            case 1:
                // Kind 1 deletes and recreates the extract directory first, so if the download
                // fails the directory is left empty. mkdir creates only the last path level, so
                // the parent must already exist.
                String dirPath = ((LocalDataEntry) this.target).extractDir;
                File dir = new File(dirPath);
                if (dir.exists()) {
                    FileUtil.delete(dirPath);
                }
                dir.mkdir();
                String downloadUrl = (String) ((PosterTask) this.argument).extra;
                // The archive is written inside that directory; for an extractDir of /data/pack
                // the file is /data/pack/downloading.zip.
                String zipPath = ObjectHelper.concat(new StringBuilder(), ((LocalDataEntry) this.target).extractDir, "/downloading.zip");
                TypedHolder task = (TypedHolder) this.extra;

                HttpURLConnection connection = null;
                try {
                    URL url = new URL(downloadUrl);
                    connection = (HttpURLConnection) url.openConnection();
                    connection.connect();

                    // Any status other than 200 becomes an IOException carrying the code and ends
                    // in the catch below.
                    int responseCode = connection.getResponseCode();
                    if (responseCode != HttpURLConnection.HTTP_OK) {
                        throw new IOException("Server returned HTTP " + connection.getResponseCode());
                    }
                    connection.getContentLength();

                    File localFile = new File(zipPath);
                    if (localFile.exists()) {
                        localFile.delete();
                    }

                    try (InputStream is = connection.getInputStream();
                         FileOutputStream os = new FileOutputStream(localFile)) {
                        // Copies in 4096-byte chunks until read returns -1 at end of stream;
                        // try-with-resources closes both streams even when an exception is thrown.
                        byte[] buffer = new byte[4096];
                        int bytesRead;
                        while ((bytesRead = is.read(buffer)) != -1) {
                            os.write(buffer, 0, bytesRead);
                        }
                        // Reached only when the whole body has been copied without an exception.
                        task.checkAndUnzipLocalData();
                    }

                } catch (Throwable t) {
                    // Any failure, from a malformed URL to an unzip error, is logged and clears
                    // the entry's busy flag; on success this branch leaves busy unchanged.
                    Logger.w(t);
                    ((LocalDataEntry) task.second).busy = false;
                } finally {
                    // connection is still null if creating the URL or opening the connection
                    // failed, so the guard avoids a NullPointerException here.
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
                return;
            case 2:
                // Kind 2 shows a modal alert on the Activity from argument, with fixed title and
                // message and one button whose clicks go to ConfirmClickListener holding this
                // runner.
                Activity bizActivity = (Activity) this.argument;
                DialogInterface.OnClickListener positiveListener = new ConfirmClickListener(this);
                AlertDialog.Builder builder = new AlertDialog.Builder(bizActivity);
                TextUtils.isEmpty(null);
                String btnText = "确定";
                // The button is added only for non-empty text; with the constant here it is always
                // added.
                if (!TextUtils.isEmpty(btnText)) {
                    builder.setNegativeButton(btnText, positiveListener);
                }
                builder.setTitle("安全警告");
                builder.setMessage("安全连接证书校验无效，将无法保证访问数据的安全性，请安装支付宝后重试。");
                AlertDialog dialog = builder.create();
                // Touches outside do not dismiss the dialog, and key events go to
                // AlertKeyListener.
                dialog.setCanceledOnTouchOutside(false);
                dialog.setOnKeyListener(new AlertKeyListener());
                // Any Throwable from show() is caught and its stack trace logged under the tag
                // mspl, so a failed show never escapes run().
                try {
                    dialog.show();
                } catch (Throwable th) {
                    Logger.i("mspl", "showDialog ");
                    StringWriter sw = new StringWriter();
                    th.printStackTrace(new PrintWriter(sw));
                    Logger.i("mspl", sw.toString());
                }
                return;
            case 3:
                // The follow-read scoring start (kind 3): ArticleFollowReadFragment records and
                // scores in its own stopEvaluation(), and the recorder callback this branch read
                // (EvalCheck: fragment, sessionId, index) is in no class of the tree, so nothing
                // builds a kind-3 runner.
                return;
            // Kind 4 repeats kind 0 for ArticleListenWordFragment, with the word as reference,
            // mainHandler for posting, and its own codes for the timeout, UI task, listener and
            // failure.
            case 4:
                FragmentListener taskData3 = (FragmentListener) this.target;
                if (((ArticleListenWordFragment) taskData3.target).isActiveSequence(taskData3.bytesLeft)) {
                    FragmentListener ft3 = (FragmentListener) this.target;
                    ArticleListenWordFragment fragment = (ArticleListenWordFragment) ft3.target;
                    long sessionId = ft3.bytesLeft;
                    String tag = (String) this.argument;
                    String recordName = (String) this.extra;
                    // Ends without posting anything if the sequence has moved on or no word is
                    // loaded.
                    if (fragment.isActiveSequence(sessionId) && fragment.word != null) {
                        if (fragment.engineInitialized && SkEgnManager.getInstance(fragment.context).getCurrentEngineType() != null) {
                            long evalId = IdCounters.next.incrementAndGet();
                            if (!IdCounters.lastId.compareAndSet(-1L, evalId)) {
                                fragment.mainHandler.post(new EvalCheckRunnable(fragment, sessionId, 1));
                            } else {
                                WordBean word = fragment.word;
                                PendingRecord session = new PendingRecord(evalId, word, tag);
                                fragment.currentTask = session;
                                // activeSequence is cleared to -1 and isPlaying set before the
                                // engine is called.
                                fragment.activeSequence = -1L;
                                fragment.isPlaying = true;
                                DispatchRunnable timeoutTask = new DispatchRunnable(15, fragment, session);
                                session.callback = timeoutTask;
                                fragment.pendingTask = timeoutTask;
                                fragment.mainHandler.postDelayed(timeoutTask, 60000L);
                                if (fragment.getActivity() != null) {
                                    fragment.getActivity().runOnUiThread(new FragmentUiTask(fragment, 26));
                                }
                                // phrases are scored as sentences
                                String coreType = word.getWords().contains(" ") ? "sent.eval" : "word.eval";
                                RecordSetting setting = new RecordSetting();
                                setting.setCoreType(coreType);
                                setting.setRefText(word.getWords());
                                setting.setRecordFilePath(fragment.voiceDirectory);
                                setting.setRecordName(recordName);
                                setting.setAudioType("mp3");
                                try {
                                    // As in kind 0, done is already true if existsAudioTrans
                                    // throws, and the exception goes to the handler as FailureTask
                                    // code 9.
                                    session.done = true;
                                    SkEgnManager.getInstance(fragment.context).existsAudioTrans(setting, new ScoreRecorderListener(fragment, session, 2));
                                } catch (Exception ex) {
                                    fragment.mainHandler.post(new FailureTask(fragment, session, 9, ex));
                                }
                            }
                        } else {
                            fragment.mainHandler.post(new EvalCheckRunnable(fragment, sessionId, 0));
                        }
                    }
                }
                return;
            case 5:
                // Bolts' internal task continuation (kind 5): the library runs its own copy; its
                // private members can't be reached here.
                return;
            case 6:
                // Bolts' internal task continuation (kind 6): the library runs its own copy; its
                // private members can't be reached here.
                return;
            case 7:
                // Alipay SDK's internal activity start (kind 7): the SDK (here its stand-in in
                // stubs/com/alipay) runs its own copy; its private members can't be reached here.
                return;
            case 8:
                // AndroidPicker's internal asset address loader (kind 8): the library runs its own
                // copy; its private members can't be reached here.
                return;
            case 9:
                FragmentListener taskData4 = (FragmentListener) this.target;
                // Popup variant of case 0, with the sentence text as the reference.
                // WordStudyCaseRetryTask is used both for the timeout (1) and for the immediate
                // start notice (0).
                if (((WordStudyCaseAssessPopup) taskData4.target).isCurrentSession(taskData4.bytesLeft)) {
                    FragmentListener ft4 = (FragmentListener) this.target;
                    WordStudyCaseAssessPopup popup = (WordStudyCaseAssessPopup) ft4.target;
                    long sessionId = ft4.bytesLeft;
                    String tag = (String) this.argument;
                    String recordName = (String) this.extra;
                    // Needs a current session and loaded sentences; otherwise nothing is posted.
                    if (popup.isCurrentSession(sessionId) && popup.wordSentences != null) {
                        if (popup.engineReady && SkEgnManager.getInstance(popup.context).getCurrentEngineType() != null) {
                            long evalId = IdCounters.next.incrementAndGet();
                            if (!IdCounters.lastId.compareAndSet(-1L, evalId)) {
                                popup.mainHandler.post(new WordStudyCaseStartTask(popup, sessionId, 1));
                            } else {
                                WordSentencesBean sentence = popup.wordSentences;
                                PendingRecord session = new PendingRecord(evalId, sentence, tag);
                                popup.assessTask = session;
                                popup.assessId = -1L;
                                popup.assessing = true;
                                WordStudyCaseRetryTask timeoutTask = new WordStudyCaseRetryTask(popup, session, 1);
                                session.callback = timeoutTask;
                                popup.timeoutTask = timeoutTask;
                                popup.mainHandler.postDelayed(timeoutTask, 60000L);
                                // Unlike kinds 0 and 4, the start notice goes through mainHandler
                                // instead of an Activity, so it is queued without any Activity
                                // check.
                                popup.mainHandler.post(new WordStudyCaseRetryTask(popup, session, 0));
                                RecordSetting setting = new RecordSetting();
                                setting.setCoreType("sent.eval");
                                // The reference is the related-sentences string, always scored
                                // with sent.eval.
                                setting.setRefText(sentence.getWordRelatedSentences());
                                setting.setRecordFilePath(popup.voiceType);
                                setting.setRecordName(recordName);
                                setting.setAudioType("mp3");
                                try {
                                    session.done = true;
                                    SkEgnManager.getInstance(popup.context).existsAudioTrans(setting, new ScoreRecorderListener(popup, session, 3));
                                } catch (Exception ex) {
                                    popup.mainHandler.post(new FailureTask(popup, session, 13, ex));
                                }
                            }
                        } else {
                            popup.mainHandler.post(new WordStudyCaseStartTask(popup, sessionId, 0));
                        }
                    }
                }
                return;
            case 10:
                // Kind 10 is the WordReadFragment variant: it takes the session id from
                // EvaluateCallback.token and requires isReady() alongside the current-task check,
                // both before and after unpacking the callback.
                EvaluateCallback taskData5 = (EvaluateCallback) this.target;
                if (taskData5.fragment.isCurrentTask(taskData5.token)) {
                    if (((EvaluateCallback) this.target).fragment.isReady()) {
                        EvaluateCallback ft5 = (EvaluateCallback) this.target;
                        WordReadFragment fragment = ft5.fragment;
                        long sessionId = ft5.token;
                        String tag = (String) this.argument;
                        String recordName = (String) this.extra;
                        // If the fragment is no longer ready, has changed task or has no wordBean,
                        // the run ends without posting anything.
                        if (fragment.isCurrentTask(sessionId) && fragment.isReady() && fragment.wordBean != null) {
                            if (fragment.isEngineInit && SkEgnManager.getInstance(fragment.context).getCurrentEngineType() != null) {
                                long evalId = IdCounters.next.incrementAndGet();
                                if (!IdCounters.lastId.compareAndSet(-1L, evalId)) {
                                    fragment.mainHandler.post(new EvaluateStartTask(fragment, sessionId, 1));
                                } else {
                                    WordBean word = fragment.wordBean;
                                    PendingRecord session = new PendingRecord(evalId, word, tag);
                                    fragment.pendingRecord = session;
                                    // currentTaskId is cleared to -1 and isEnRecording set before
                                    // the engine call.
                                    fragment.currentTaskId = -1L;
                                    fragment.isEnRecording = true;
                                    ReadStatusTask timeoutTask = new ReadStatusTask(fragment, session, 1);
                                    session.callback = timeoutTask;
                                    fragment.pendingRunnable = timeoutTask;
                                    fragment.mainHandler.postDelayed(timeoutTask, 60000L);
                                    fragment.mainHandler.post(new ReadStatusTask(fragment, session, 0));
                                    // Same space rule as kind 4 for choosing sentence or word
                                    // scoring.
                                    String coreType = word.getWords().contains(" ") ? "sent.eval" : "word.eval";
                                    RecordSetting setting = new RecordSetting();
                                    setting.setCoreType(coreType);
                                    setting.setRefText(word.getWords());
                                    setting.setRecordFilePath(fragment.voiceDir);
                                    setting.setRecordName(recordName);
                                    setting.setAudioType("mp3");
                                    try {
                                        session.done = true;
                                        SkEgnManager.getInstance(fragment.context).existsAudioTrans(setting, new ScoreRecorderListener(fragment, session, 4));
                                    } catch (Exception ex) {
                                        fragment.mainHandler.post(new FailureTask(fragment, session, 15, ex));
                                    }
                                }
                            } else {
                                // Flag 0 reports an engine that is not ready; flag 1 above reports
                                // that another evaluation holds the slot.
                                fragment.mainHandler.post(new EvaluateStartTask(fragment, sessionId, 0));
                            }
                        }
                    }
                }
                return;
            case 11:
                // material's internal HeaderBehavior fling frame (kind 11): the served library runs
                // its own copy; its private members can't be reached here.
                return;
            default:
                // Reached by kind 12 from the PayTask constructor and by any other unlisted kind;
                // the casts throw ClassCastException if the fields hold other types.
                PayTask.a((PayTask) this.target, (BizContext) this.extra, (String) this.argument);
                return;
        }
    }
}
