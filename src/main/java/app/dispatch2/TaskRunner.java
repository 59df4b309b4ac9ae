package app.dispatch2;

import app.ui.adapter.DispatchRunnable;

import app.dispatch.TaskDispatcher;
import evaluation.EvalSession;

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

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.alipay.sdk.app.PayTask;
import com.tellario.vision.databean.ArticleSubtitlesBean;
import com.tellario.vision.databean.ListenSubtitlesBean;
import com.tellario.vision.databean.WordBean;
import com.tellario.vision.databean.WordSentencesBean;
import com.tellario.vision.ui.article.fragment.ArticleFollowReadFragment;
import com.tellario.vision.ui.article.fragment.ArticleListenWordFragment;
import com.tellario.vision.ui.article.fragment.EvalCheckRunnable;
import com.tellario.vision.ui.article.fragment.FollowEvalStatusTask;
import com.tellario.vision.ui.article.fragment.LayoutUpdateTask;
import com.tellario.vision.ui.article.fragment.EvalRequest;
import com.tellario.vision.ui.listen.fragment.ListenPracticeChapterFragment;
import com.tellario.vision.ui.word.dialog.WordStudyCaseAssessPopup;
import com.tellario.vision.ui.word.fragment.WordReadFragment;
import com.stkouyu.SkEgnManager;
import com.stkouyu.setting.RecordSetting;

import address.AddressParser;
import alert.AlertKeyListener;
import alert.ConfirmClickListener;
import async.ChainContinuation;
import async.PendingTask;
import async.TaskContinuation;
import async.TaskSource;
import behavior.ScrollingHeaderBehavior;
import common.FailureTask;
import app.share2.IdCounters;
import download.DownloadJob;
import followread.EvalCheck;
import app.word.listener.EvaluateCallback;
import app.word.listener.EvaluateStartTask;
import app.word.listener.ReadStatusTask;
import loader.ImageLoader;
import pay.BizContext;
import app.share.poster.PosterTask;
import resource.ResourceManager;
import stats.StatRecorder;
import app.task.WordStudyCaseRetryTask;
import app.task.WordStudyCaseStartTask;
import text.Strings;
import uitask.FragmentUiTask;
import util.ActivityStarter;
import util.FileUtil;
import util.JumpHelper;
import util.LogUtil;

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
     * Selects the branch in run(). Values 0 to 11 have their own case; any other value, including
     * the 12 set by the pay constructor, falls through to the default branch.
     */
    public final int taskType;
    /**
     * target, argument and extra mean different things per taskType, and each branch casts them to
     * its own types. A runner built with the wrong combination fails with ClassCastException only
     * when run() executes.
     */
    public final Object target;
    public final Object argument;

    public final Object extra;

    /**
     * Continuation constructor for cases 5 and 6. argument holds the TaskSource that gets
     * completed, extra holds the continuation, and target holds the task it is applied to.
     */
    public TaskRunner(TaskSource tcs, TaskContinuation t, PendingTask task, int switchType) {
        this.taskType = switchType;
        this.argument = tcs;
        this.extra = t;
        this.target = task;
    }

    /**
     * Note the parameter order: target, argument, switchType, then extra. It differs from the
     * other two constructors.
     */
    public TaskRunner(Object target, Object argument, int switchType, Object t) {
        this.taskType = switchType;
        this.target = target;
        this.argument = argument;
        this.extra = t;
    }

    /**
     * Always produces taskType 12, which run() sends to the default branch as a PayTask.a call.
     */
    public TaskRunner(PayTask payTask, BizContext bizContext, String str) {
        this.taskType = 12;
        this.target = payTask;
        this.extra = bizContext;
        this.argument = str;
    }

    @Override
    public final void run() {
        switch (this.taskType) {
            case 0:
                FragmentListener taskData = (FragmentListener) this.target;
                // The session is checked twice: once here, and again just before starting. A
                // runner whose session id is no longer current does nothing and posts no status.
                if (((ListenPracticeChapterFragment) taskData.target).isCurrentTask(taskData.bytesLeft)) {
                    FragmentListener ft = (FragmentListener) this.target;
                    ListenPracticeChapterFragment fragment = (ListenPracticeChapterFragment) ft.target;
                    long sessionId = ft.bytesLeft;
                    String tag = (String) this.argument;
                    String recordName = (String) this.extra;
                    if (fragment.isCurrentTask(sessionId) && fragment.currentSubtitle != null) {
                        if (fragment.engineReady && SkEgnManager.getInstance(fragment.context).getCurrentEngineType() != null) {
                            // The sequence is incremented even when the compare-and-set below
                            // fails. Ids stay unique but can skip numbers. For example, 5 is taken
                            // and lost, and the next winner gets 6.
                            long evalId = IdCounters.idSequence.incrementAndGet();
                            // only one evaluation may run at a time
                            if (!IdCounters.activeId.compareAndSet(-1L, evalId)) {
                                // Status 1 is posted when another evaluation holds activeId.
                                // Status 0 (below) is posted when the engine is not ready or has
                                // no engine type.
                                fragment.handler.post(new EvalStatusTask(fragment, sessionId, 1));
                            } else {
                                ListenSubtitlesBean subtitle = fragment.currentSubtitle;
                                EvalSession session = new EvalSession(evalId, subtitle, tag);
                                fragment.evalSession = session;
                                fragment.pendingEvalId = -1L;
                                fragment.evaluating = true;
                                // The 60000 ms timeout is armed before the engine call. An
                                // evaluation that never reports back still gets a timeout. The
                                // task is stored on both the session and the fragment, so either
                                // one can reach it.
                                TaskDispatcher timeoutTask = new TaskDispatcher(6, fragment, session);
                                session.timeoutTask = timeoutTask;
                                fragment.timeoutTask = timeoutTask;
                                fragment.handler.postDelayed(timeoutTask, 60000L);
                                if (fragment.getActivity() != null) {
                                    fragment.getActivity().runOnUiThread(new FragmentUiTask(fragment, 8));
                                }
                                RecordSetting setting = new RecordSetting();
                                setting.setCoreType("sent.eval");
                                setting.setRefText(subtitle.getText());
                                setting.setRecordFilePath(fragment.recordPath);
                                setting.setRecordName(recordName);
                                setting.setAudioType("mp3");
                                try {
                                    // started is set before existsAudioTrans, so it is already
                                    // true if that call throws. The exception is not handled
                                    // inline; it is posted to the handler as a FailureTask.
                                    session.started = true;
                                    SkEgnManager.getInstance(fragment.getContext())
                                            .existsAudioTrans(setting, new EvalResultCallback(fragment, session, 0));
                                } catch (Exception ex) {
                                    fragment.handler.post(new FailureTask(fragment, session, 2, ex));
                                }
                            }
                        } else {
                            fragment.handler.post(new EvalStatusTask(fragment, sessionId, 0));
                        }
                    }
                }
                return;
            case 1:
                String dirPath = ((ResourceManager) this.target).dirPath;
                // An existing directory is deleted and recreated, so every download starts from an
                // empty directory. mkdir creates only the last path component, and its result is
                // not checked.
                File dir = new File(dirPath);
                if (dir.exists()) {
                    FileUtil.deleteFile(dirPath);
                }
                dir.mkdir();
                String downloadUrl = (String) ((PosterTask) this.argument).extra;
                String zipPath = Strings.concat(new StringBuilder(), ((ResourceManager) this.target).dirPath, "/downloading.zip");
                DownloadJob task = (DownloadJob) this.extra;

                try {
                    URL url = new URL(downloadUrl);
                    HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                    connection.connect();

                    int responseCode = connection.getResponseCode();
                    // Any status other than 200 is turned into an IOException and goes to the
                    // catch below, just like network errors.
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
                        // Only bytesRead bytes are written because the last read is usually
                        // partial. For example, a 10000-byte body arrives as reads of 4096, 4096
                        // and 1808.
                        byte[] buffer = new byte[4096];
                        int bytesRead;
                        while ((bytesRead = is.read(buffer)) != -1) {
                            os.write(buffer, 0, bytesRead);
                        }
                        // Unzipping starts only after the whole body has been copied without an
                        // exception.
                        task.checkAndUnzipLocalData();
                    }

                } catch (Throwable t) {
                    // Any Throwable, including one from the unzip, is logged. It also clears the
                    // loading flag on task.second. On success this branch does not touch the flag.
                    LogUtil.logException(t);
                    ((ResourceManager) task.second).loading = false;
                }
                return;
            case 2:
                Activity bizActivity = (Activity) this.argument;
                DialogInterface.OnClickListener positiveListener = new ConfirmClickListener(this);
                AlertDialog.Builder builder = new AlertDialog.Builder(bizActivity);
                TextUtils.isEmpty(null);
                String btnText = "确定";
                if (!TextUtils.isEmpty(btnText)) {
                    builder.setNegativeButton(btnText, positiveListener);
                }
                builder.setTitle("安全警告");
                builder.setMessage("安全连接证书校验无效，将无法保证访问数据的安全性，请安装支付宝后重试。");
                AlertDialog dialog = builder.create();
                // Together with the key listener, this stops the dialog from being dismissed by
                // touching outside it.
                dialog.setCanceledOnTouchOutside(false);
                dialog.setOnKeyListener(new AlertKeyListener());
                try {
                    // show() can throw when the activity's window is no longer valid. The error is
                    // logged and not rethrown.
                    dialog.show();
                } catch (Throwable th) {
                    LogUtil.logError("mspl", "showDialog ");
                    StringWriter sw = new StringWriter();
                    th.printStackTrace(new PrintWriter(sw));
                    sw.toString();
                }
                return;
            case 3:
                EvalCheck taskData2 = (EvalCheck) this.target;
                // This follows the same pattern as case 0, keyed by a subtitle index. It also
                // requires isReady() and isValidIndex(index) before fragment.subtitles.get(index)
                // is used.
                if (((ArticleFollowReadFragment) taskData2.fragment).isCurrentSession(taskData2.sessionId)) {
                    if (((ArticleFollowReadFragment) ((EvalCheck) this.target).fragment).isReady()) {
                        EvalCheck ft2 = (EvalCheck) this.target;
                        ArticleFollowReadFragment fragment = (ArticleFollowReadFragment) ft2.fragment;
                        long sessionId = ft2.sessionId;
                        int index = ft2.index;
                        String tag = (String) this.argument;
                        String recordName = (String) this.extra;
                        if (fragment.isCurrentSession(sessionId) && fragment.isReady() && fragment.isValidIndex(index)) {
                            if (fragment.engineReady && SkEgnManager.getInstance(fragment.context).getCurrentEngineType() != null) {
                                long evalId = IdCounters.idSequence.incrementAndGet();
                                if (!IdCounters.activeId.compareAndSet(-1L, evalId)) {
                                    fragment.handler.post(new FollowEvalStatusTask(fragment, sessionId, 1));
                                } else {
                                    EvalRequest request = new EvalRequest(evalId, index, tag);
                                    fragment.evalRequest = request;
                                    fragment.pendingEvalId = -1L;
                                    if (fragment.adapter != null && fragment.getActivity() != null) {
                                        // Runs only when both the adapter and the activity exist.
                                        // Without them the evaluation still starts, just without
                                        // this layout update.
                                        fragment.getActivity().runOnUiThread(new LayoutUpdateTask(fragment, 1));
                                    }
                                    fragment.evaluating = true;
                                    TaskDispatcher timeoutTask = new TaskDispatcher(14, fragment, request);
                                    request.timeoutTask = timeoutTask;
                                    fragment.timeoutTask = timeoutTask;
                                    fragment.handler.postDelayed(timeoutTask, 60000L);
                                    RecordSetting setting = new RecordSetting();
                                    setting.setCoreType("sent.eval");
                                    setting.setRefText(((ArticleSubtitlesBean) fragment.subtitles.get(index)).getText());
                                    setting.setRecordFilePath(fragment.recordPath);
                                    setting.setRecordName(recordName);
                                    setting.setAudioType("mp3");
                                    try {
                                        request.started = true;
                                        SkEgnManager.getInstance(fragment.context).existsAudioTrans(setting, new EvalResultCallback(fragment, request, 1));
                                    } catch (Exception ex) {
                                        fragment.handler.post(new FailureTask(fragment, request, 7, ex));
                                    }
                                }
                            } else {
                                fragment.handler.post(new FollowEvalStatusTask(fragment, sessionId, 0));
                            }
                        } else {
                            // Only a failed inner recheck clears evaluating and recording. If the
                            // outer checks fail, both flags are left as they were.
                            fragment.evaluating = false;
                            fragment.recording = false;
                        }
                    }
                }
                return;
            case 4:
                FragmentListener taskData3 = (FragmentListener) this.target;
                // Word variant of case 0. The reference text is the word itself, and currentWord
                // must be non-null.
                if (((ArticleListenWordFragment) taskData3.target).isActiveSequence(taskData3.bytesLeft)) {
                    FragmentListener ft3 = (FragmentListener) this.target;
                    ArticleListenWordFragment fragment = (ArticleListenWordFragment) ft3.target;
                    long sessionId = ft3.bytesLeft;
                    String tag = (String) this.argument;
                    String recordName = (String) this.extra;
                    if (fragment.isActiveSequence(sessionId) && fragment.currentWord != null) {
                        if (fragment.engineReady && SkEgnManager.getInstance(fragment.context).getCurrentEngineType() != null) {
                            long evalId = IdCounters.idSequence.incrementAndGet();
                            if (!IdCounters.activeId.compareAndSet(-1L, evalId)) {
                                fragment.handler.post(new EvalCheckRunnable(fragment, sessionId, 1));
                            } else {
                                WordBean word = fragment.currentWord;
                                EvalSession session = new EvalSession(evalId, word, tag);
                                fragment.evalSession = session;
                                fragment.pendingEvalId = -1L;
                                fragment.evaluating = true;
                                TaskDispatcher timeoutTask = new TaskDispatcher(15, fragment, session);
                                session.timeoutTask = timeoutTask;
                                fragment.timeoutTask = timeoutTask;
                                fragment.handler.postDelayed(timeoutTask, 60000L);
                                if (fragment.getActivity() != null) {
                                    fragment.getActivity().runOnUiThread(new FragmentUiTask(fragment, 26));
                                }
                                // phrases are scored as sentences
                                String coreType = word.getWords().contains(" ") ? "sent.eval" : "word.eval";
                                RecordSetting setting = new RecordSetting();
                                setting.setCoreType(coreType);
                                setting.setRefText(word.getWords());
                                setting.setRecordFilePath(fragment.recordPath);
                                setting.setRecordName(recordName);
                                setting.setAudioType("mp3");
                                try {
                                    session.started = true;
                                    SkEgnManager.getInstance(fragment.context).existsAudioTrans(setting, new EvalResultCallback(fragment, session, 2));
                                } catch (Exception ex) {
                                    fragment.handler.post(new FailureTask(fragment, session, 9, ex));
                                }
                            }
                        } else {
                            fragment.handler.post(new EvalCheckRunnable(fragment, sessionId, 0));
                        }
                    }
                }
                return;
            case 5:
                // Success completes tcs with null. A CancellationException marks it cancelled, and
                // any other Exception becomes its error. The CancellationException catch must stay
                // above the Exception catch, because it is a subclass of Exception.
                TaskSource tcs = (TaskSource) this.argument;
                try {
                    ((ChainContinuation) this.extra).then((PendingTask) this.target);
                    tcs.setResult(null);
                    return;
                } catch (CancellationException ex) {
                    tcs.setCancelled();
                    return;
                } catch (Exception ex) {
                    tcs.setError(ex);
                    return;
                }
            case 6:
                try {
                    // The continuation returns the next PendingTask. A null return completes the
                    // TaskSource with null immediately. Otherwise this runner, and with it the
                    // same TaskSource, is handed on to the next step.
                    PendingTask task2 = (PendingTask) ((TaskContinuation) this.extra).then((PendingTask) this.target);
                    if (task2 == null) {
                        ((TaskSource) this.argument).setResult(null);
                        return;
                    } else {
                        task2.continueWith(new ChainContinuation(this));
                        return;
                    }
                } catch (CancellationException ex) {
                    ((TaskSource) this.argument).setCancelled();
                    return;
                } catch (Exception ex) {
                    ((TaskSource) this.argument).setError(ex);
                    return;
                }
            case 7:
                try {
                    // The activity is preferred. Without one, ErrActNull2 is recorded and the
                    // context from bizContext is used. If both are null, nothing is started and no
                    // waiter is notified.
                    Activity activity = ((ActivityStarter) this.target).activity;
                    if (activity != null) {
                        activity.startActivity((Intent) this.argument);
                    } else {
                        StatRecorder.recordEvent(((ActivityStarter) this.target).bizContext, "biz", "ErrActNull2", "");
                        Context ctx = ((ActivityStarter) this.target).bizContext.context;
                        if (ctx != null) {
                            // Starting an activity from a non-Activity context without
                            // FLAG_ACTIVITY_NEW_TASK throws. That exception lands in the catch
                            // below.
                            ctx.startActivity((Intent) this.argument);
                        }
                    }
                    return;
                } catch (Throwable ex) {
                    StatRecorder.recordError(((ActivityStarter) this.target).bizContext, "biz", "ErrActEx2", ex);
                    ActivityStarter starter = (ActivityStarter) this.target;
                    JumpHelper.handleStartFailure(starter.activity, starter.bizContext, "startActivityEx");
                    // Only the failure path sets result and notifies here. notify() must be called
                    // while holding extra's monitor, otherwise it throws
                    // IllegalMonitorStateException.
                    synchronized (this.extra) {
                        try {
                            ((ActivityStarter) this.target).result = "scheme_failed";
                            this.extra.notify();
                        } catch (Throwable inner) {
                            StatRecorder.recordError(((ActivityStarter) this.target).bizContext, "biz", "BSAResultEx", inner);
                        }
                    }
                    return;
                }
            case 8:
                final ImageLoader imageLoader = (ImageLoader) this.target;
                String jsonStr = "";
                StringBuilder addressBuilder = new StringBuilder();
                AssetManager assets = imageLoader.context.getAssets();
                // readLine drops line terminators. This is harmless for JSON because newlines
                // outside strings carry no meaning.
                try (BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(assets.open("china_address.json")))) {
                    String line;
                    while ((line = bufferedReader.readLine()) != null) {
                        addressBuilder.append(line);
                    }
                    jsonStr = addressBuilder.toString();
                } catch (IOException ex) {
                    jsonStr = "";
                }

                ArrayList allAddress;
                // A missing asset, an unreadable asset or malformed JSON all yield an empty list,
                // never null.
                if (TextUtils.isEmpty(jsonStr)) {
                    allAddress = new ArrayList();
                } else {
                    AddressParser addressController = (AddressParser) this.argument;
                    // Throws NullPointerException here when argument is null, before any parsing
                    // starts.
                    addressController.getClass();

                    try {
                        allAddress = addressController.parse(new JSONArray(jsonStr));
                    } catch (JSONException ex) {
                        allAddress = new ArrayList();
                    }
                }
                // The list is delivered on the main looper, whichever thread ran this case.
                new Handler(Looper.getMainLooper()).post(new DispatchRunnable(23, this, allAddress));
                return;
            case 9:
                FragmentListener taskData4 = (FragmentListener) this.target;
                // Popup variant of case 0, with the sentence text as the reference.
                // WordStudyCaseStartTask is used both for the timeout (1) and for the immediate
                // start notice (0).
                if (((WordStudyCaseAssessPopup) taskData4.target).isCurrentSession(taskData4.bytesLeft)) {
                    FragmentListener ft4 = (FragmentListener) this.target;
                    WordStudyCaseAssessPopup popup = (WordStudyCaseAssessPopup) ft4.target;
                    long sessionId = ft4.bytesLeft;
                    String tag = (String) this.argument;
                    String recordName = (String) this.extra;
                    if (popup.isCurrentSession(sessionId) && popup.currentSentence != null) {
                        if (popup.engineReady && SkEgnManager.getInstance(popup.context).getCurrentEngineType() != null) {
                            long evalId = IdCounters.idSequence.incrementAndGet();
                            if (!IdCounters.activeId.compareAndSet(-1L, evalId)) {
                                popup.handler.post(new WordStudyCaseRetryTask(popup, sessionId, 1));
                            } else {
                                WordSentencesBean sentence = popup.currentSentence;
                                EvalSession session = new EvalSession(evalId, sentence, tag);
                                popup.evalSession = session;
                                popup.pendingEvalId = -1L;
                                popup.evaluating = true;
                                WordStudyCaseStartTask timeoutTask = new WordStudyCaseStartTask(popup, session, 1);
                                session.timeoutTask = timeoutTask;
                                popup.timeoutTask = timeoutTask;
                                popup.handler.postDelayed(timeoutTask, 60000L);
                                // Posted after the timeout, so the handler already has the timeout
                                // queued when the start notice runs.
                                popup.handler.post(new WordStudyCaseStartTask(popup, session, 0));
                                RecordSetting setting = new RecordSetting();
                                setting.setCoreType("sent.eval");
                                setting.setRefText(sentence.getWordRelatedSentences());
                                setting.setRecordFilePath(popup.recordPath);
                                setting.setRecordName(recordName);
                                setting.setAudioType("mp3");
                                try {
                                    session.started = true;
                                    SkEgnManager.getInstance(popup.context).existsAudioTrans(setting, new EvalResultCallback(popup, session, 3));
                                } catch (Exception ex) {
                                    popup.handler.post(new FailureTask(popup, session, 13, ex));
                                }
                            }
                        } else {
                            popup.handler.post(new WordStudyCaseRetryTask(popup, sessionId, 0));
                        }
                    }
                }
                return;
            case 10:
                EvaluateCallback taskData5 = (EvaluateCallback) this.target;
                // Word-reading variant. It needs the session to be current and isReady() both
                // before and after the fields are read, plus a non-null currentWord.
                if (taskData5.fragment.isCurrentSession(taskData5.sessionId)) {
                    if (((EvaluateCallback) this.target).fragment.isReady()) {
                        EvaluateCallback ft5 = (EvaluateCallback) this.target;
                        WordReadFragment fragment = ft5.fragment;
                        long sessionId = ft5.sessionId;
                        String tag = (String) this.argument;
                        String recordName = (String) this.extra;
                        if (fragment.isCurrentSession(sessionId) && fragment.isReady() && fragment.currentWord != null) {
                            if (fragment.engineReady && SkEgnManager.getInstance(fragment.context).getCurrentEngineType() != null) {
                                long evalId = IdCounters.idSequence.incrementAndGet();
                                if (!IdCounters.activeId.compareAndSet(-1L, evalId)) {
                                    fragment.handler.post(new ReadStatusTask(fragment, sessionId, 1));
                                } else {
                                    WordBean word = fragment.currentWord;
                                    EvalSession session = new EvalSession(evalId, word, tag);
                                    fragment.evalSession = session;
                                    fragment.pendingEvalId = -1L;
                                    fragment.evaluating = true;
                                    EvaluateStartTask timeoutTask = new EvaluateStartTask(fragment, session, 1);
                                    session.timeoutTask = timeoutTask;
                                    fragment.timeoutTask = timeoutTask;
                                    fragment.handler.postDelayed(timeoutTask, 60000L);
                                    fragment.handler.post(new EvaluateStartTask(fragment, session, 0));
                                    // Text containing a space is scored as a sentence. For
                                    // example, "ice cream" gets sent.eval and "apple" gets
                                    // word.eval.
                                    String coreType = word.getWords().contains(" ") ? "sent.eval" : "word.eval";
                                    RecordSetting setting = new RecordSetting();
                                    setting.setCoreType(coreType);
                                    setting.setRefText(word.getWords());
                                    setting.setRecordFilePath(fragment.recordPath);
                                    setting.setRecordName(recordName);
                                    setting.setAudioType("mp3");
                                    try {
                                        session.started = true;
                                        SkEgnManager.getInstance(fragment.context).existsAudioTrans(setting, new EvalResultCallback(fragment, session, 4));
                                    } catch (Exception ex) {
                                        fragment.handler.post(new FailureTask(fragment, session, 15, ex));
                                    }
                                }
                            } else {
                                fragment.handler.post(new ReadStatusTask(fragment, sessionId, 0));
                            }
                        }
                    }
                }
                return;
            case 11:
                CoordinatorLayout parent = (CoordinatorLayout) this.argument;
                ScrollingHeaderBehavior flingRunnable = (ScrollingHeaderBehavior) this.target;
                View layout = (View) this.extra;
                // One fling frame. While the scroller is still running, the header is scrolled to
                // getCurrY() and this runner reposts itself for the next frame. onFlingFinished is
                // called once, on the first frame after the scroller stops. A null layout or
                // scroller ends the loop without calling onFlingFinished.
                if (layout != null && flingRunnable.scroller != null) {
                    if (flingRunnable.scroller.computeScrollOffset()) {
                        flingRunnable.scrollHeader(parent, layout, flingRunnable.scroller.getCurrY());
                        layout.postOnAnimation(this);
                    } else {
                        flingRunnable.onFlingFinished(parent, layout);
                    }
                }
                return;
            default:
                // Reached for taskType 12 from the pay constructor, and also for any other value
                // outside 0 to 11.
                PayTask.a((PayTask) this.target, (BizContext) this.extra, (String) this.argument);
                return;
        }
    }
}
