/*
 * Runs one of many unrelated deferred actions, chosen by an integer type, on a target and a
 * payload given at construction. run copies both into locals and casts them differently in each
 * case. Several cases reset a fragment or popup after a recording step, several show an
 * engine-failure toast, and others forward a value to a callback, future, dialog, registry or
 * view. Case 6 drains a LimitedTaskQueue instead: it stores the next task back into payload and
 * re-dispatches itself when a batch is cut short.
 */
package app.ui.adapter;

import android.graphics.drawable.DrawableContainer;
import android.os.ConditionVariable;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import stream.StreamParser;
import app.context.EmptyTaskContext;
import app.dispatch2.FragmentListener;
import app.dispatch2.ListenPracticeListener;
import app.dispatch2.TaskRunner;
import app.dispatcher.ExceptionHandler;
import app.dispatcher.TaskDispatcher;
import app.future.ResultFuture;
import app.holder.TypedHolder;
import app.http.ContentType;
import app.http.HttpRequest;
import app.http.RequestBuilder;
import app.http.RequestPayload;
import app.httpcore.ContentTypes;
import app.image.FirstDrawState;
import app.imagesource.ResourceSource;
import app.observe.MapChange;
import app.observe.ObservableMap;
import app.payconfig.ConfigTask;
import app.payconfig.PayConfig;
import app.paycontext.BizContext;
import app.payflow.PayFlow;
import app.payflow.PayResultCallback;
import app.paylog.EventLog;
import app.payresult.PayResults;
import app.picker.AddressProvider;
import app.preview.PreviewImageLoader;
import app.preview.PreviewLoadTask;
import app.previewconfig.PreviewSettings;
import app.scheduler.EntryRegistry;
import app.scheduler.ScheduledEntry;
import app.task.DelegatingListener;
import app.task.TaskRunnable;
import app.task.WordStudyAssessCallback;
import app.tasks.LimitedTaskQueue;
import app.threads.ThreadChecks;
import app.toast.Toasts;
import app.ui.binding.StandaloneTabBinding;
import app.util.StringUtil2;
import app.web.JavascriptResultCallback;
import app.web.NetworkStateCallback;
import app.word.listener.EvaluateCallback;
import app.word.listener.WordReadCallbacks;

import cc.shinichi.library.view.subsampling.SubsamplingScaleImageView;

import com.alipay.tscenter.biz.rpc.report.general.DataReportService;
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportRequest;
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportResult;
import com.example.core.base.BaseFragment;
import com.github.gzuliyujiang.dialog.ModalDialog;
import com.github.gzuliyujiang.wheelpicker.AddressPicker;
import com.github.gzuliyujiang.wheelpicker.LinkagePicker;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelectorFragment;
import com.luck.picture.lib.PictureSelectorPreviewFragment;
import com.luck.picture.lib.magical.MagicalView;
import com.tellario.vision.R;
import com.tellario.vision.databean.ChatRequestBean;
import com.tellario.vision.ui.article.fragment.ArticleAnalysisFragment;
import com.tellario.vision.ui.article.fragment.ArticleFollowReadFragment;
import com.tellario.vision.ui.article.fragment.ArticleListenWordFragment;
import com.tellario.vision.ui.listen.fragment.ListenPracticeChapterFragment;
import com.tellario.vision.ui.word.WordBookSearchActivity;
import com.tellario.vision.ui.word.WordSearchActivity;
import com.tellario.vision.ui.word.dialog.WordListPopupView;
import com.tellario.vision.ui.word.dialog.WordStudyCaseAssessPopup;
import com.tellario.vision.ui.word.fragment.WordReadFragment;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.regex.Pattern;

public final class DispatchRunnable implements Runnable {
  /**
   * Selects the branch in run. Types 0 to 28 have their own case, and any other value takes the
   * default failure-toast branch.
   */
  public final int type;
  /**
   * Cast differently in each case; for example, it is the script text in case 7 and the Callable
   * in case 17.
   */
  public final Object target;
  /**
   * Not final because case 6 uses it as a cursor holding the next queued task to run.
   */
  public Object payload;

  /**
   * Takes payload before target; the four-argument constructor takes them in the opposite order.
   */
  public DispatchRunnable(int type, Object payload, Object target) {
    this.type = type;
    this.payload = payload;
    this.target = target;
  }

  @Override
  public final void run() {
    int type = this.type;
    String toastText;
    Object shared = target;
    Object param = payload;
    switch (type) {
      case 0:
        ((WordChipAdapter) param).updateWords((ArrayList) shared);
        break;
      case 1:
        try {
          // On success, the service's reply is stored in the static reportResult. The service
          // itself is read from the holder's second slot.
          TypedHolder.reportResult =
              ((DataReportService) ((TypedHolder) shared).second).reportData((DataReportRequest) param);
          Log.d("APSecuritySdk", "rpc success");
        } catch (Throwable t) {
          // Any Throwable, errors included, becomes a failed result whose resultCode carries the
          // full stack trace. Readers of reportResult therefore find a result object rather than
          // the thrown error.
          DataReportResult dataReportResult = new DataReportResult();
          TypedHolder.reportResult = dataReportResult;
          dataReportResult.success = false;
          StringWriter sw = new StringWriter();
          t.printStackTrace(new PrintWriter(sw));
          String errorCode = "static data rpc upload error, " + sw.toString();
          dataReportResult.resultCode = errorCode;
          StringWriter sw2 = new StringWriter();
          t.printStackTrace(new PrintWriter(sw2));
          Log.d("APSecuritySdk", "rpc failed:" + sw2.toString());
        }
        break;
      case 2:
        ((PictureSelectorFragment) param).h0((ArrayList) shared);
        break;
      case 3:
        // The payload must be an int array with at least two values, passed in order (index 0,
        // then index 1).
        MagicalView magicalView = ((PictureSelectorPreviewFragment) target).k;
        int[] coords = (int[]) payload;
        magicalView.k(coords[0], coords[1]);
        break;
      case 4:
        // Types 4, 11, 13, 25 and the default build the same toast text. They append the detail
        // after the prefix when it is not blank, and use a fixed retry message otherwise. They
        // differ only in which callback holds the owner and in how the toast is shown.
        BaseFragment baseFragment = ((ListenPracticeListener) shared).fragment;
        String errorDetail = (String) param;
        if (!StringUtil2.isBlank(errorDetail)) {
          StringBuilder sb = new StringBuilder("评测引擎初始化失败：");
          sb.append(errorDetail);
          toastText = sb.toString();
        } else {
          toastText = "评测引擎初始化失败，请返回重试";
        }
        baseFragment.showToast(toastText);
        break;
      case 5:
        ListenPracticeChapterFragment listenPracticeChapterFragment =
            (ListenPracticeChapterFragment) ((FragmentListener) shared).target;
        // Types 5, 14, 26 and 28 share a reset. Each cancels the countdown if one exists, shows
        // frame 0 of the animation and stops it, then posts a follow-up step on the UI thread only
        // while getHostActivity is non-null.
        CountDownTimer countDownTimer = listenPracticeChapterFragment.countDownTimer;
        if (countDownTimer != null) {
          countDownTimer.cancel();
        }
        DrawableContainer drawableContainer = listenPracticeChapterFragment.manAnimation;
        if (drawableContainer != null) {
          drawableContainer.selectDrawable(0);
          listenPracticeChapterFragment.manAnimation.stop();
        }
        if (listenPracticeChapterFragment.getHostActivity() != null) {
          listenPracticeChapterFragment
              .getHostActivity()
              .runOnUiThread(new DispatchTask(this, 6));
        }
        break;
      case 6:
        LimitedTaskQueue taskQueue = (LimitedTaskQueue) shared;
        TaskDispatcher dispatcher = taskQueue.dispatcher;
        int count = 0;
        // Runs queued tasks in place; after 16 of them, hands the rest back to the dispatcher if it asks for it
        do {
          // A failing task is handed to ExceptionHandler, so one exception does not stop the rest
          // of the queue.
          try {
            ((Runnable) payload).run();
          } catch (Throwable runError) {
            ExceptionHandler.handle(EmptyTaskContext.INSTANCE, runError);
          }
          // An empty queue ends the method with a plain return, so the dispatch after the loop is
          // reached only when tasks remain.
          Runnable runnable = taskQueue.nextTask();
          if (runnable == null) {
            return;
          }
          // The next task is stored before the loop test. If the batch is cut off here, the
          // re-dispatched runnable starts with that unrun task.
          payload = runnable;
        } while (++count < 16 || !dispatcher.isDispatchNeeded(taskQueue));
        dispatcher.dispatch(taskQueue, this);
        break;
      case 7:
        ((WebView) param).evaluateJavascript((String) shared, new JavascriptResultCallback());
        break;
      case 8:
        ((NetworkStateCallback) shared).connectivityManager.unregisterNetworkCallback((NetworkStateCallback) param);
        break;
      case 9:
        // getClass on the singleton only forces a NullPointerException if it is missing.
        // ThreadChecks.verify runs before the drawn flag is set.
        FirstDrawState drawState = FirstDrawState.getInstance();
        drawState.getClass();
        ThreadChecks.verify();
        drawState.drawn.set(true);
        ((com.bumptech.glide.manager.f) shared).c.c = true;
        ((com.bumptech.glide.manager.f) shared)
            .b
            .getViewTreeObserver()
            .removeOnDrawListener((com.bumptech.glide.manager.f) param);
        ((com.bumptech.glide.manager.f) shared).c.b.clear();
        break;
      case 10:
        ArticleAnalysisFragment articleAnalysisFragment = (ArticleAnalysisFragment) shared;
        StreamParser streamParser = articleAnalysisFragment.chatSession;
        String apiKey = articleAnalysisFragment.apiKey;
        ChatRequestBean chatRequestBean = (ChatRequestBean) param;
        // getClass acts as a null check on chatSession before any request is built.
        streamParser.getClass();
        Pattern pattern = ContentType.PATTERN;
        // The bean is serialised with a fresh Gson and sent as a UTF-8 JSON body, with a bearer
        // token taken from the fragment's apiKey.
        String chatRequestJson =
            new Gson().toJson(chatRequestBean);
        RequestPayload chatRequestBody =
            RequestPayload.create(ContentTypes.parse("application/json; charset=utf-8"), chatRequestJson);
        RequestBuilder chatRequestBuilder = new RequestBuilder();
        // System property tellario.aiUrl points the AI chat endpoint elsewhere (a local stand-in, a test).
        chatRequestBuilder.url(System.getProperty("tellario.aiUrl", "https://ark.cn-beijing.volces.com/api/v3/chat/completions"));
        chatRequestBuilder.addHeader("Content-Type", "application/json");
        chatRequestBuilder.addHeader("Authorization", "Bearer " + apiKey);
        chatRequestBuilder.post(chatRequestBody);
        HttpRequest chatRequest = chatRequestBuilder.build();
        // A message with what set to 2 goes to the parser's handler before the call is enqueued.
        // The asynchronous reply goes to a DelegatingListener built with the parser and 8.
        Handler handler = streamParser.handler;
        Message message = handler.obtainMessage();
        message.what = 2;
        handler.sendMessage(message);
        streamParser.httpClient.newCall(chatRequest).enqueue(new DelegatingListener(streamParser, 8));
        break;
      case 11:
        BaseFragment baseFragment2 =
            ((com.tellario.vision.ui.article.fragment.FollowReadListener) shared).fragment;
        String errorDetail2 = (String) param;
        if (!StringUtil2.isBlank(errorDetail2)) {
          StringBuilder sb2 = new StringBuilder("评测引擎初始化失败：");
          sb2.append(errorDetail2);
          toastText = sb2.toString();
        } else {
          toastText = "评测引擎初始化失败，请返回重试";
        }
        baseFragment2.showToast(toastText);
        break;
      case 12:
        String failureMessage = (String) param;
        ArticleFollowReadFragment fragment =
            (ArticleFollowReadFragment) target;
        // Does nothing while isActive is false, so no views are touched then.
        if (fragment.isActive()) {
          CountDownTimer countDownTimer2 = fragment.countDownTimer;
          if (countDownTimer2 != null) {
            countDownTimer2.cancel();
          }
          DrawableContainer drawableContainer2 = fragment.voiceAnimation;
          if (drawableContainer2 != null) {
            drawableContainer2.selectDrawable(0);
            fragment.voiceAnimation.stop();
          }
          TextView textView = fragment.followTextView;
          if (textView != null) {
            textView.setText("点击跟读");
          }
          if (!StringUtil2.isBlank(failureMessage)) {
            fragment.showToast(failureMessage);
          }
          // Refreshes only the current row, and only when currentPosition falls within the English
          // subtitle list.
          if (fragment.subtitleAdapter != null) {
            int currentPosition = fragment.currentPosition;
            if (currentPosition >= 0
                && currentPosition < fragment.englishSubtitles.size()) {
              fragment.subtitleAdapter.notifyItemChanged(fragment.currentPosition);
            }
          }
        }
        break;
      case 13:
        BaseFragment baseFragment3 =
            ((com.tellario.vision.ui.article.fragment.ListenEngineCallback) shared).fragment;
        String errorDetail3 = (String) param;
        if (!StringUtil2.isBlank(errorDetail3)) {
          StringBuilder sb3 = new StringBuilder("评测引擎初始化失败：");
          sb3.append(errorDetail3);
          toastText = sb3.toString();
        } else {
          toastText = "评测引擎初始化失败，请返回重试";
        }
        baseFragment3.showToast(toastText);
        break;
      case 14:
        ArticleListenWordFragment articleListenWordFragment =
            (ArticleListenWordFragment) ((FragmentListener) shared).target;
        CountDownTimer countDownTimer3 = articleListenWordFragment.timeoutTimer;
        if (countDownTimer3 != null) {
          countDownTimer3.cancel();
        }
        DrawableContainer drawableContainer3 = articleListenWordFragment.loadingAnimation;
        if (drawableContainer3 != null) {
          drawableContainer3.selectDrawable(0);
          articleListenWordFragment.loadingAnimation.stop();
        }
        if (articleListenWordFragment.getHostActivity() != null) {
          articleListenWordFragment
              .getHostActivity()
              .runOnUiThread(new DispatchTask(this, 23));
        }
        break;
      case 15:
        WordBookSearchActivity wordBookSearchActivity =
            (WordBookSearchActivity) target;
        int viewHeight = ((View) param).getHeight();
        int bookDefaultValue = WordBookSearchActivity.DEFAULT_TYPE;
        // The icon shows when the view's height plus ledge_10 exceeds ledge_32, that is, when the
        // view is taller than ledge_32 minus ledge_10. A visibility of 0 is VISIBLE and 8 is GONE.
        if (wordBookSearchActivity.context.getResources().getDimensionPixelSize(R.dimen.ledge_10)
                + viewHeight
            > wordBookSearchActivity
                .context
                .getResources()
                .getDimensionPixelSize(R.dimen.ledge_32)) {
          wordBookSearchActivity.isHistoryShown = true;
          ((StandaloneTabBinding) wordBookSearchActivity.binding).actionIcon.setVisibility(0);
        } else {
          wordBookSearchActivity.isHistoryShown = false;
          ((StandaloneTabBinding) wordBookSearchActivity.binding).actionIcon.setVisibility(8);
        }
        // Receives the negation of the flag just set, so a view under the threshold is expanded
        // and a taller one is not.
        WordBookSearchActivity.setHistoryExpanded(
            wordBookSearchActivity, !wordBookSearchActivity.isHistoryShown);
        break;
      case 16:
        WordSearchActivity wordSearchActivity =
            (WordSearchActivity) target;
        int viewHeight2 = ((View) param).getHeight();
        int defaultValue = WordSearchActivity.DEFAULT_VALUE;
        // Applies the same height rule as the word-book search case.
        if (wordSearchActivity.context.getResources().getDimensionPixelSize(R.dimen.ledge_10)
                + viewHeight2
            > wordSearchActivity
                .context
                .getResources()
                .getDimensionPixelSize(R.dimen.ledge_32)) {
          wordSearchActivity.isHistoryShown = true;
          ((StandaloneTabBinding) wordSearchActivity.binding).actionIcon.setVisibility(0);
        } else {
          wordSearchActivity.isHistoryShown = false;
          ((StandaloneTabBinding) wordSearchActivity.binding).actionIcon.setVisibility(8);
        }
        WordSearchActivity.setHistoryExpanded(
            wordSearchActivity, !wordSearchActivity.isHistoryShown);
        break;
      case 17:
        ResultFuture future = (ResultFuture) param;
        try {
          // CancellationException must be caught before Exception because it is a subclass.
          // Throwables that are not Exceptions escape run and leave the future unset.
          Object callableResult = ((Callable) shared).call();
          future.set(callableResult);
        } catch (CancellationException cancelled) {
          future.cancel();
        } catch (Exception error) {
          future.setException(error);
        }
        break;
      case 18:
        ((ModalDialog) shared).i.setText((CharSequence) param);
        break;
      case 19:
        ((ObservableMap) shared)
            .observer.onChange((MapChange) param);
        break;
      case 20:
        BizContext bizContext = ((PayFlow) shared).bizContext;
        // Only a context whose activity was never created is handled. The event is logged, and
        // when fallback is enabled the context is marked handled and the callback receives the
        // default result.
        if (!bizContext.activityCreated) {
          EventLog.record(bizContext, "biz", "ErrActNotCreated", "");
          if (PayConfig.getInstance().fallbackEnabled) {
            bizContext.fallbackHandled = true;
            String result = PayResults.defaultResult();
            ((PayResultCallback) param).onResult(result);
          }
        }
        break;
      case 21:
        // open sits in finally, so any thread waiting on the ConditionVariable is released even if
        // the config task throws.
        try {
          ((ConfigTask) param).run();
        } finally {
          ((ConditionVariable) shared).open();
        }
        break;
      case 22:
        ScheduledEntry entry = (ScheduledEntry) param;
        // The entry is flagged cancelled before it leaves the registry, so any holder of the entry
        // can see that it was cancelled.
        entry.cancelled = true;
        ((EntryRegistry) shared).entries.remove(entry);
        break;
      case 23:
        // The payload's extra is taken as the picker, and the target list becomes its data through
        // a new AddressProvider.
        LinkagePicker addressPicker = (AddressPicker) ((TaskRunner) param).extra;
        ArrayList addresses = (ArrayList) shared;
        addressPicker.n.i.setVisibility(8);
        addressPicker.n.setData(new AddressProvider(addresses));
        break;
      case 24:
        WordListPopupView wordListPopupView =
            (WordListPopupView) shared;
        int defaultPosition = WordListPopupView.DEFAULT_POSITION;
        ArrayList list = wordListPopupView.wordList;
        // Scrolls only when a list exists and selectedIndex lies inside it. After the smooth
        // scroll starts, the layout manager pins that row at offset 0.
        if (list != null) {
          int selectedIndex = wordListPopupView.selectedIndex;
          if (selectedIndex >= 0 && selectedIndex < list.size()) {
            ((RecyclerView) wordListPopupView.binding.extra)
                .smoothScrollToPosition(wordListPopupView.selectedIndex);
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) param;
            linearLayoutManager.scrollToPositionWithOffset(wordListPopupView.selectedIndex, 0);
          }
        }
        break;
      case 25:
        WordStudyCaseAssessPopup wordStudyCaseAssessPopup =
            ((WordStudyAssessCallback) shared).popup;
        String errorDetail4 = (String) param;
        if (!StringUtil2.isBlank(errorDetail4)) {
          StringBuilder sb4 = new StringBuilder("评测引擎初始化失败：");
          sb4.append(errorDetail4);
          toastText = sb4.toString();
        } else {
          toastText = "评测引擎初始化失败，请返回重试";
        }
        // Unlike the fragment variants, this case shows the toast through Toasts.show. getClass
        // only null-checks the popup.
        wordStudyCaseAssessPopup.getClass();
        Toasts.show(toastText);
        break;
      case 26:
        WordStudyCaseAssessPopup wordStudyCaseAssessPopup2 =
            (WordStudyCaseAssessPopup) ((FragmentListener) shared).target;
        CountDownTimer countDownTimer4 = wordStudyCaseAssessPopup2.countdownTimer;
        if (countDownTimer4 != null) {
          countDownTimer4.cancel();
        }
        DrawableContainer drawableContainer4 = wordStudyCaseAssessPopup2.playingAnimation;
        if (drawableContainer4 != null) {
          drawableContainer4.selectDrawable(0);
          wordStudyCaseAssessPopup2.playingAnimation.stop();
        }
        if (wordStudyCaseAssessPopup2.getHostActivity() != null) {
          wordStudyCaseAssessPopup2
              .getHostActivity()
              .runOnUiThread(new TaskRunnable(this, 1));
        }
        break;
      case 27:
        PreviewLoadTask loadTask = (PreviewLoadTask) ((TaskRunnable) param).target;
        File file = (File) shared;
        // A missing or zero-length file shows the error image instead. The loading and plain image
        // views are hidden, and the zoom-disabled scale view shows the error resource from
        // PreviewSettings.
        if (file != null && file.exists() && file.length() > 0L) {
          PreviewImageLoader.load(
              loadTask.activity,
              loadTask.imageUrl,
              (File) shared,
              loadTask.scaleImageView,
              loadTask.imageView,
              loadTask.loadingView);
        } else {
          SubsamplingScaleImageView subsamplingScaleImageView = loadTask.scaleImageView;
          ImageView imageView = loadTask.imageView;
          loadTask.loadingView.setVisibility(8);
          imageView.setVisibility(8);
          subsamplingScaleImageView.setVisibility(0);
          subsamplingScaleImageView.setZoomEnabled(false);
          int errorImageRes = PreviewSettings.INSTANCE.errorImageRes;
          subsamplingScaleImageView.setImage(new ResourceSource(errorImageRes));
        }
        break;
      case 28:
        WordReadFragment wordReadFragment =
            ((EvaluateCallback) shared).fragment;
        CountDownTimer countDownTimer5 = wordReadFragment.countDownTimer;
        if (countDownTimer5 != null) {
          countDownTimer5.cancel();
        }
        DrawableContainer drawableContainer5 = wordReadFragment.recordAnimation;
        if (drawableContainer5 != null) {
          drawableContainer5.selectDrawable(0);
          wordReadFragment.recordAnimation.stop();
        }
        if (wordReadFragment.getHostActivity() != null) {
          wordReadFragment
              .getHostActivity()
              .runOnUiThread(new TaskRunnable(this, 4));
        }
        break;
      default:
        BaseFragment baseFragment4 =
            ((WordReadCallbacks) shared).fragment;
        String errorDetail5 = (String) param;
        if (!StringUtil2.isBlank(errorDetail5)) {
          StringBuilder sb5 = new StringBuilder("评测引擎初始化失败：");
          sb5.append(errorDetail5);
          toastText = sb5.toString();
        } else {
          toastText = "评测引擎初始化失败，请返回重试";
        }
        baseFragment4.showToast(toastText);
        break;
    }
  }

  /**
   * Sets the same fields as the first constructor but takes target before payload. The boolean is
   * not read.
   */
  public DispatchRunnable(int type, Object target, Object payload, boolean unused) {
    this.type = type;
    this.payload = payload;
    this.target = target;
  }
}
