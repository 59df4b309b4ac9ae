/*
 * Routes the WebView callbacks of several unrelated screens through one WebViewClient, choosing
 * each branch by the integer kind fixed at construction and casting the stored host to the type
 * that kind stands for. A page load moves through the hooks in order. onPageStarted saves the URL
 * on the host, and onPageCommitVisible reveals the web view unless the host has set an error flag.
 * onPageFinished injects JavaScript bridge shims or queues follow-up work, and the error callbacks
 * decide whether a failure belongs to the page before showing an error. Kind 4 locks a shared
 * object in most of its branches while it records stat events, serves files from local storage and
 * dispatches custom URL schemes. Kind 8 fetches its document itself over HttpURLConnection.
 */
package app.webview;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import app.ui.binding.ArcProgressBinding;
import binding.WebActivityBinding;
import app.ui.binding.WebProgressBinding;
import app.ui.binding.WebViewBinding;

import com.tellario.vision.R;
import com.tellario.vision.ui.article.fragment.ArticleLectureFragment;
import com.tellario.vision.ui.article.fragment.ArticleQuestionsFragment;
import com.tellario.vision.ui.article.fragment.ArticleReadTextbookFragment;
import com.tellario.vision.ui.article.fragment.ArticleTextbookFragment;
import com.tellario.vision.ui.article.fragment.ArticleThinkFragment;
import com.tellario.vision.ui.article.fragment.ConnectionClosingInputStream;
import com.tellario.vision.ui.auxiliary.WebViewActivity;
import com.tellario.vision.ui.fragment.ShopFragment;
import com.tellario.vision.ui.fragment.StudyFragment;
import com.tellario.vision.ui.fragment.WordsFragment;

import common.PostedAction;
import common.ToastUtils;

import app.norlalio.DispatchRunnable;

import localpay.LocalWebPayManager;

import paycommon.PayLog;
import paycommon.PayUrlUtils;

import paysession.PaySession;

import paystats.StatCollector;
import paystats.StatReporter;

import prompt.SslPromptTask;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import webview.bridge.ScrubSession;
import webview.bridge.ScrubStateController;
import webview.bridge.ScrubUrlParser;

/**
 * Each callback switches on kind and casts host without checking it: 0 WebViewActivity, 1
 * ShopFragment, 2 StudyFragment, 3 WordsFragment, 4 the e type whose field i is cast to d, 5
 * ArticleLectureFragment, 6 ArticleQuestionsFragment, 7 ArticleReadTextbookFragment, 8
 * ArticleTextbookFragment, 9 ArticleThinkFragment. onPageStarted and the four-argument
 * onReceivedError send every kind not listed in their switch to the ArticleThinkFragment branch.
 */
public final class MultiHostWebViewClient extends WebViewClient {
    // Selects which host (activity, fragment or pay view) the callbacks are routed to
    public final int kind;
    /**
     * Screen object whose fields and views the callbacks read and write. Its runtime type must be
     * the one that kind selects, or the first callback that reaches a cast throws
     * ClassCastException.
     */
    public final Object host;

    /**
     * Nothing is validated here. A mismatched kind and host only fails once WebView invokes a
     * callback whose branch casts.
     */
    public MultiHostWebViewClient(Object obj, int i) {
        this.kind = i;
        this.host = obj;
    }

    @Override // android.webkit.WebViewClient
    public void onPageCommitVisible(WebView webView, String str) {
        // Runs when the new page is about to draw its first frame. Each screen branch reveals the
        // web view and hides the close button or toolbar overlay only while the host's error flag
        // is clear. This keeps an error view shown earlier in the same load on top. super is
        // called in every branch.
        switch (this.kind) {
            case 0:
                WebViewActivity webViewActivity = (WebViewActivity) this.host;
                // WebViewActivity also requires isPageAlive() to return true before any view is
                // touched.
                if (!webViewActivity.errorShown && webViewActivity.isPageAlive()) {
                    webView.setVisibility(View.VISIBLE);
                    // The close button is looked up by id under the binding's root. findViewById
                    // returns null when the layout has no such view, hence the null check.
                    View findViewById = ((WebActivityBinding) webViewActivity.binding).root.findViewById(R.id.btn_close);
                    if (findViewById != null) {
                        findViewById.setVisibility(View.GONE);
                    }
                }
                // super runs even when the error flag blocked the reveal.
                super.onPageCommitVisible(webView, str);
                return;
            case 1:
                ShopFragment shopFragment = (ShopFragment) this.host;
                if (!shopFragment.errorShown) {
                    ViewBinding shopBinding = shopFragment.binding;
                    // With a null binding this branch only calls super and leaves view state
                    // alone; the same guard appears in each fragment branch.
                    if (shopBinding != null) {
                        ((WebViewBinding) shopBinding).webView.setVisibility(View.VISIBLE);
                        View findViewById2 = ((WebViewBinding) shopFragment.binding).root.findViewById(R.id.btn_close);
                        if (findViewById2 != null) {
                            findViewById2.setVisibility(View.GONE);
                        }
                    }
                }
                super.onPageCommitVisible(webView, str);
                return;
            case 2:
                StudyFragment studyFragment = (StudyFragment) this.host;
                // StudyFragment and WordsFragment keep their flag in loadFailed, and
                // ArticleReadTextbookFragment keeps it in loadFail; each serves the same guard as
                // errorShown.
                if (!studyFragment.loadFailed) {
                    ViewBinding studyBinding = studyFragment.binding;
                    if (studyBinding != null) {
                        ((WebViewBinding) studyBinding).webView.setVisibility(View.VISIBLE);
                        View findViewById3 = ((WebViewBinding) studyFragment.binding).root.findViewById(R.id.btn_close);
                        if (findViewById3 != null) {
                            findViewById3.setVisibility(View.GONE);
                        }
                    }
                }
                super.onPageCommitVisible(webView, str);
                return;
            case 3:
                WordsFragment wordsFragment = (WordsFragment) this.host;
                if (!wordsFragment.loadFailed) {
                    ViewBinding wordsBinding = wordsFragment.binding;
                    // WordsFragment and the article fragments hide the toolbar overlay layer where
                    // the first three kinds hide a close button.
                    if (wordsBinding != null) {
                        ((ArcProgressBinding) wordsBinding).webView.setVisibility(View.VISIBLE);
                        ((RelativeLayout) ((ArcProgressBinding) wordsFragment.binding).toolbar.overlay).setVisibility(View.GONE);
                    }
                }
                super.onPageCommitVisible(webView, str);
                return;
            case 5:
                ArticleLectureFragment articleLectureFragment = (ArticleLectureFragment) this.host;
                if (!articleLectureFragment.errorShown) {
                    ViewBinding webProgressBinding = articleLectureFragment.binding;
                    if (webProgressBinding != null) {
                        ((WebProgressBinding) webProgressBinding).webView.setVisibility(View.VISIBLE);
                        ((RelativeLayout) ((WebProgressBinding) articleLectureFragment.binding).toolbar.overlay).setVisibility(View.GONE);
                    }
                }
                super.onPageCommitVisible(webView, str);
                return;
            case 6:
                ArticleQuestionsFragment articleQuestionsFragment = (ArticleQuestionsFragment) this.host;
                if (!articleQuestionsFragment.errorShown) {
                    ViewBinding webProgressBinding2 = articleQuestionsFragment.binding;
                    if (webProgressBinding2 != null) {
                        ((WebProgressBinding) webProgressBinding2).webView.setVisibility(View.VISIBLE);
                        ((RelativeLayout) ((WebProgressBinding) articleQuestionsFragment.binding).toolbar.overlay).setVisibility(View.GONE);
                    }
                }
                super.onPageCommitVisible(webView, str);
                return;
            case 7:
                ArticleReadTextbookFragment articleReadTextbookFragment = (ArticleReadTextbookFragment) this.host;
                if (!articleReadTextbookFragment.loadFail) {
                    ViewBinding webProgressBinding3 = articleReadTextbookFragment.binding;
                    if (webProgressBinding3 != null) {
                        ((WebProgressBinding) webProgressBinding3).webView.setVisibility(View.VISIBLE);
                        ((RelativeLayout) ((WebProgressBinding) articleReadTextbookFragment.binding).toolbar.overlay).setVisibility(View.GONE);
                    }
                }
                super.onPageCommitVisible(webView, str);
                return;
            case 8:
                ArticleTextbookFragment articleTextbookFragment = (ArticleTextbookFragment) this.host;
                // For a local PDF no view changes here; onPageFinished queues a delayed action for
                // that case instead. For remote content the loading bar is hidden as well.
                if (!articleTextbookFragment.isLocalPdf && !articleTextbookFragment.loadFailed) {
                    ViewBinding webProgressBinding4 = articleTextbookFragment.binding;
                    if (webProgressBinding4 != null) {
                        ((WebProgressBinding) webProgressBinding4).webView.setVisibility(View.VISIBLE);
                        ((RelativeLayout) ((WebProgressBinding) articleTextbookFragment.binding).toolbar.overlay).setVisibility(View.GONE);
                        ((WebProgressBinding) articleTextbookFragment.binding).loadingBar.setVisibility(View.GONE);
                    }
                }
                super.onPageCommitVisible(webView, str);
                return;
            case 9:
                ArticleThinkFragment articleThinkFragment = (ArticleThinkFragment) this.host;
                if (!articleThinkFragment.errorShown) {
                    ViewBinding webProgressBinding5 = articleThinkFragment.binding;
                    if (webProgressBinding5 != null) {
                        ((WebProgressBinding) webProgressBinding5).webView.setVisibility(View.VISIBLE);
                        ((RelativeLayout) ((WebProgressBinding) articleThinkFragment.binding).toolbar.overlay).setVisibility(View.GONE);
                    }
                }
                super.onPageCommitVisible(webView, str);
                return;
            default:
                super.onPageCommitVisible(webView, str);
                return;
        }
    }

    @Override // android.webkit.WebViewClient
    public void onPageFinished(WebView webView, String str) {
        // The place of super relative to the host work differs by kind, and kind 4 is the only
        // branch that never calls super.
        switch (this.kind) {
            // Argument 8 is View.GONE, the counterpart of the 0 (View.VISIBLE) passed from
            // onPageStarted, so the progress indicator is visible only between start and finish of
            // a load.
            case 0:
                ((WebViewActivity) this.host).setProgressVisibility(8);
                super.onPageFinished(webView, str);
                return;
            case 1:
                super.onPageFinished(webView, str);
                ViewBinding shopBinding = ((ShopFragment) this.host).binding;
                // The script defines window-level entry points for login, shop order and
                // composition app download. Each one forwards to the first of NativeBridge,
                // AppBridge and AndroidInterface that exposes a function of that name. The payload
                // is turned into a string with JSON.stringify, or with String() if that throws.
                // The download entry tries two bridge method names and returns an object whose
                // reason is 'native_bridge_unavailable' when neither exists. It is re-run on every
                // finished page because a navigation replaces the window object and its globals.
                if (shopBinding != null) {
                    ((WebViewBinding) shopBinding).webView.evaluateJavascript("(function(){function toPayload(payload){try{return typeof payload==='string'?payload:JSON.stringify(payload||{});}catch(e){return String(payload||'');}}function callBridge(name,payload){var data=toPayload(payload);if(window.NativeBridge&&typeof window.NativeBridge[name]==='function'){window.NativeBridge[name](data);return true;}if(window.AppBridge&&typeof window.AppBridge[name]==='function'){window.AppBridge[name](data);return true;}if(window.AndroidInterface&&typeof window.AndroidInterface[name]==='function'){window.AndroidInterface[name](data);return true;}return false;}window.openLoginFromH5=function(payload){return callBridge('openLoginFromH5',payload||{});};window.open_login=function(payload){return callBridge('open_login',payload||{});};window.openShopOrderFromH5=function(payload){callBridge('openShopOrderFromH5',payload);};window.open_shop_order=function(payload){callBridge('open_shop_order',payload);};window.openNativeCompositionAppDownload=function(payload){var opened=callBridge('downloadCompositionAppFromH5',payload||{});if(!opened){opened=callBridge('download_composition_app',payload||{});}return {opened:opened,reason:opened?'':'native_bridge_unavailable'};};window.downloadCompositionAppFromH5=function(payload){return window.openNativeCompositionAppDownload(payload);};window.download_composition_app=function(payload){return window.openNativeCompositionAppDownload(payload);};})();", null);
                }
                // The PostedAction goes onto the view's message queue, so it runs after this
                // callback has returned and after the script above has been submitted.
                webView.post(new PostedAction(webView, 6));
                return;
            case 2:
                ViewBinding studyBinding = ((StudyFragment) this.host).binding;
                // Kind 2 injects before calling super. Its shim checks only NativeBridge and
                // AppBridge and stringifies the payload for each call. callAppMethod goes to
                // NativeBridge alone and coerces a missing method name to an empty string.
                if (studyBinding != null) {
                    ((WebViewBinding) studyBinding).webView.evaluateJavascript("(function(){function toPayload(payload){try{return typeof payload==='string'?payload:JSON.stringify(payload||{});}catch(e){return String(payload||'');}}function callBridge(name,payload){if(window.NativeBridge&&typeof window.NativeBridge[name]==='function'){window.NativeBridge[name](toPayload(payload));return true;}if(window.AppBridge&&typeof window.AppBridge[name]==='function'){window.AppBridge[name](toPayload(payload));return true;}return false;}window.openLsrwStudyFromH5=function(payload){callBridge('openLsrwStudyFromH5',payload);};window.open_lsrw_study=function(payload){callBridge('open_lsrw_study',payload);};window.openFavoriteMaterialH5FromH5=function(payload){callBridge('openFavoriteMaterialH5FromH5',payload);};window.open_favorite_material_h5=function(payload){callBridge('open_favorite_material_h5',payload);};window.openFavoriteLectureH5FromH5=function(payload){callBridge('openFavoriteLectureH5FromH5',payload);};window.open_favorite_lecture_h5=function(payload){callBridge('open_favorite_lecture_h5',payload);};window.openFavoriteThinkH5FromH5=function(payload){callBridge('openFavoriteThinkH5FromH5',payload);};window.open_favorite_think_h5=function(payload){callBridge('open_favorite_think_h5',payload);};window.callAppMethod=function(method,payload){if(window.NativeBridge&&typeof window.NativeBridge.callAppMethod==='function'){window.NativeBridge.callAppMethod(String(method||''),toPayload(payload));}};})();", null);
                }
                super.onPageFinished(webView, str);
                return;
            case 3:
                super.onPageFinished(webView, str);
                ScrubSession scrubSession = ((WordsFragment) this.host).mediaBridge;
                // Only a non-null session whose ready flag is set gets scheduleResume; both return
                // paths end the callback the same way.
                if (scrubSession != null && scrubSession.ready) {
                    scrubSession.scheduleResume("loaded-while-obscured");
                    return;
                }
                return;
            case 4:
                com.alipay.sdk.m.c0.e eVar = (com.alipay.sdk.m.c0.e) this.host;
                com.alipay.sdk.m.c0.d dVar = (com.alipay.sdk.m.c0.d) eVar.i;
                // All kind 4 work runs while holding the monitor of the object in eVar.i. The same
                // lock is taken in onPageStarted, the four-argument onReceivedError,
                // onReceivedSslError and shouldOverrideUrlLoading, so their updates to it do not
                // interleave.
                synchronized (dVar) {
                    // The value is elapsedRealtime milliseconds, a pipe and the trimmed URL, for
                    // example 52000|followed by the URL. onPageStarted records its own event for
                    // the same URL under the key h5ld, so the pair brackets each load.
                    StatReporter.recordEvent(dVar.h, "biz", "h5ldd", SystemClock.elapsedRealtime() + "|" + PayUrlUtils.trimForLog(str));
                    dVar.k();
                    // 0 is View.VISIBLE, so the refresh button is shown after every finished page
                    // in this view.
                    eVar.getRefreshButton().setVisibility(0);
                }
                return;
            case 5:
                super.onPageFinished(webView, str);
                ArticleLectureFragment articleLectureFragment = (ArticleLectureFragment) this.host;
                if (articleLectureFragment.binding != null) {
                    WebProgressBinding webProgressBinding = (WebProgressBinding) articleLectureFragment.binding;
                }
                // The shim is injected into the controller's own webView, not into the webView
                // argument. It defines reportAudioScrubStateFromH5, which stringifies its payload
                // and forwards it to AudioScrubNativeBridge only when that object and method
                // exist. Any error is swallowed, and the script evaluates to 'ok'.
                ScrubStateController scrubStateController = articleLectureFragment.audioController;
                if (scrubStateController != null) {
                    scrubStateController.webView.evaluateJavascript("(function(){window.reportAudioScrubStateFromH5=function(payload){try{var data=typeof payload==='string'?payload:JSON.stringify(payload||{});if(window.AudioScrubNativeBridge&&window.AudioScrubNativeBridge.reportAudioScrubStateFromH5){window.AudioScrubNativeBridge.reportAudioScrubStateFromH5(data);}}catch(e){}};return 'ok';})();", null);
                    return;
                }
                return;
            case 6:
                super.onPageFinished(webView, str);
                Log.d("ArticleQuestionsFragment", "onPageFinished: " + str + ", title=" + webView.getTitle() + ", progress=" + webView.getProgress());
                ArticleQuestionsFragment articleQuestionsFragment = (ArticleQuestionsFragment) this.host;
                if (articleQuestionsFragment.binding != null) {
                    WebProgressBinding webProgressBinding = (WebProgressBinding) articleQuestionsFragment.binding;
                }
                ScrubStateController scrubStateController2 = articleQuestionsFragment.webTouchHelper;
                if (scrubStateController2 != null) {
                    scrubStateController2.webView.evaluateJavascript("(function(){window.reportAudioScrubStateFromH5=function(payload){try{var data=typeof payload==='string'?payload:JSON.stringify(payload||{});if(window.AudioScrubNativeBridge&&window.AudioScrubNativeBridge.reportAudioScrubStateFromH5){window.AudioScrubNativeBridge.reportAudioScrubStateFromH5(data);}}catch(e){}};return 'ok';})();", null);
                }
                ArticleQuestionsFragment.reportDiagnostics(articleQuestionsFragment, webView, "onPageFinished");
                // DispatchRunnable is queued 1500 ms after finish on the view's queue. It keeps
                // this client and the view referenced until it runs.
                webView.postDelayed(new DispatchRunnable(16, this, webView), 1500L);
                return;
            case 7:
                super.onPageFinished(webView, str);
                return;
            case 8:
                final ArticleTextbookFragment articleTextbookFragment = (ArticleTextbookFragment) this.host;
                // A remote textbook page only needs super. The delayed action below is queued only
                // for a local PDF and only while binding is non-null.
                if (!articleTextbookFragment.isLocalPdf) {
                    super.onPageFinished(webView, str);
                    return;
                }
                // PostedAction(this, 27) is posted with a 1200 ms delay on the binding's web view
                // rather than on the webView argument.
                if (articleTextbookFragment.binding != null) {
                    ((WebProgressBinding) articleTextbookFragment.binding).webView.postDelayed(new PostedAction(this, 27), 1200L);
                }
                super.onPageFinished(webView, str);
                return;
            case 9:
                super.onPageFinished(webView, str);
                ArticleThinkFragment articleThinkFragment = (ArticleThinkFragment) this.host;
                if (articleThinkFragment.binding != null) {
                    WebProgressBinding webProgressBinding = (WebProgressBinding) articleThinkFragment.binding;
                }
                // Same scrub-state shim as for ArticleLectureFragment, injected into the
                // controller's view after every finished page.
                ScrubStateController scrubStateController3 = articleThinkFragment.audioController;
                if (scrubStateController3 != null) {
                    scrubStateController3.webView.evaluateJavascript("(function(){window.reportAudioScrubStateFromH5=function(payload){try{var data=typeof payload==='string'?payload:JSON.stringify(payload||{});if(window.AudioScrubNativeBridge&&window.AudioScrubNativeBridge.reportAudioScrubStateFromH5){window.AudioScrubNativeBridge.reportAudioScrubStateFromH5(data);}}catch(e){}};return 'ok';})();", null);
                    return;
                }
                return;
            default:
                super.onPageFinished(webView, str);
                return;
        }
    }

    @Override // android.webkit.WebViewClient
    public final void onPageStarted(WebView webView, String str, Bitmap bitmap) {
        // Each branch stores the starting URL in a host field, whatever that field is named. The
        // four-argument onReceivedError later compares the failing URL against this value to
        // decide whether the failure belongs to the page itself.
        switch (this.kind) {
            case 0:
                WebViewActivity webViewActivity = (WebViewActivity) this.host;
                webViewActivity.extraText = str;
                // 0 is View.VISIBLE. onPageFinished passes 8 to hide the indicator again.
                webViewActivity.setProgressVisibility(0);
                super.onPageStarted(webView, str, bitmap);
                return;
            case 1:
                super.onPageStarted(webView, str, bitmap);
                ((ShopFragment) this.host).currentUrl = str;
                return;
            case 2:
                super.onPageStarted(webView, str, bitmap);
                ((StudyFragment) this.host).cachedUrl = str;
                return;
            case 3:
                WordsFragment wordsFragment = (WordsFragment) this.host;
                wordsFragment.pendingToken = str;
                ScrubSession scrubSession = wordsFragment.mediaBridge;
                // On each navigation the session first drops pending work and state left from the
                // previous page. Only then is it told the new URL, so stale state never mixes with
                // the new page.
                if (scrubSession != null) {
                    scrubSession.clearPending();
                    scrubSession.resetState();
                    // A null URL is never parsed, so isSameOrigin receives null in that case.
                    Uri parse = str == null ? null : Uri.parse(str);
                    ScrubUrlParser scrubStateController = scrubSession.parser;
                    // The parser gets the URL only when isSameOrigin accepts it; otherwise
                    // updateWordsMode receives null. The second argument is always true here.
                    scrubStateController.updateWordsMode(scrubSession.isSameOrigin(parse) ? str : null, true);
                }
                super.onPageStarted(webView, str, bitmap);
                return;
            case 4:
                com.alipay.sdk.m.c0.d dVar = (com.alipay.sdk.m.c0.d) ((com.alipay.sdk.m.c0.e) this.host).i;
                synchronized (dVar) {
                    // The start event uses the key h5ld and the same elapsedRealtime|URL format as
                    // the finish event.
                    StatReporter.recordEvent(dVar.h, "biz", "h5ld", SystemClock.elapsedRealtime() + "|" + PayUrlUtils.trimForLog(str));
                    // dVar.k() is skipped for an empty URL and for one ending in .apk. A URL
                    // ending in /app.apk, for example, only records the event.
                    if (!TextUtils.isEmpty(str) && !str.endsWith(".apk")) {
                        dVar.k();
                    }
                }
                super.onPageFinished(webView, str);
                return;
            case 5:
                ((ArticleLectureFragment) this.host).textbook = str;
                super.onPageStarted(webView, str, bitmap);
                return;
            case 6:
                Log.d("ArticleQuestionsFragment", "onPageStarted: " + str);
                ArticleQuestionsFragment articleQuestionsFragment = (ArticleQuestionsFragment) this.host;
                articleQuestionsFragment.pageTitle = str;
                super.onPageStarted(webView, str, bitmap);
                return;
            case 7:
                ((ArticleReadTextbookFragment) this.host).unusedText = str;
                super.onPageStarted(webView, str, bitmap);
                return;
            case 8:
                ((ArticleTextbookFragment) this.host).lecture = str;
                super.onPageStarted(webView, str, bitmap);
                return;
            // Kind 9 and every kind not matched above land here and cast host to
            // ArticleThinkFragment.
            default:
                ((ArticleThinkFragment) this.host).title = str;
                super.onPageStarted(webView, str, bitmap);
                return;
        }
    }

    @Override // android.webkit.WebViewClient
    public final void onReceivedError(WebView webView, int i, String str, String str2) {
        // Legacy overload that reports a code, a description and the failing URL. Each screen
        // branch shows an error only when the failing URL equals the URL saved in onPageStarted or
        // the view's current URL. A failed subresource on a loaded page therefore leaves the page
        // visible: with page P started and image Q failing, no error appears.
        switch (this.kind) {
            case 0:
                WebViewActivity webViewActivity = (WebViewActivity) this.host;
                // A null failing URL never matches in this branch, because the equals checks run
                // only on a non-null URL.
                if (str2 != null && (str2.equals(webViewActivity.extraText) || (webView != null && str2.equals(webView.getUrl())))) {
                    // ToastUtils.errorMessage turns the numeric WebView error code into the text
                    // that is shown.
                    webViewActivity.showError(ToastUtils.errorMessage(i));
                }
                super.onReceivedError(webView, i, str, str2);
                return;
            case 1:
                ToastUtils.logReceivedError("ShopFragment", i, str, str2);
                ShopFragment shopFragment = (ShopFragment) this.host;
                // TextUtils.equals treats two nulls as equal. A null failing URL therefore matches
                // while currentUrl is also null, unlike the branches that require a non-null URL
                // first.
                if (TextUtils.equals(str2, shopFragment.currentUrl) || (webView != null && TextUtils.equals(str2, webView.getUrl()))) {
                    ShopFragment.showLoadError(shopFragment, ToastUtils.errorMessage(i));
                }
                super.onReceivedError(webView, i, str, str2);
                return;
            case 2:
                ToastUtils.logReceivedError("StudyFragment", i, str, str2);
                StudyFragment studyFragment = (StudyFragment) this.host;
                if (TextUtils.equals(str2, studyFragment.cachedUrl) || (webView != null && TextUtils.equals(str2, webView.getUrl()))) {
                    StudyFragment.showLoadError(studyFragment, ToastUtils.errorMessage(i));
                }
                super.onReceivedError(webView, i, str, str2);
                return;
            case 3:
                ToastUtils.logReceivedError("WordsFragment", i, str, str2);
                WordsFragment wordsFragment = (WordsFragment) this.host;
                if (str2 != null && (str2.equals(wordsFragment.pendingToken) || (webView != null && str2.equals(webView.getUrl())))) {
                    WordsFragment.showErrorOverlay(wordsFragment, ToastUtils.errorMessage(i));
                }
                super.onReceivedError(webView, i, str, str2);
                return;
            case 4:
                com.alipay.sdk.m.c0.e eVar = (com.alipay.sdk.m.c0.e) this.host;
                com.alipay.sdk.m.c0.d dVar = (com.alipay.sdk.m.c0.d) eVar.i;
                // Kind 4 does no URL matching. Any reported error sets dVar.i to true, records the
                // code and URL joined by a pipe, and shows the refresh button (0 is View.VISIBLE).
                synchronized (dVar) {
                    dVar.i = true;
                    StatReporter.recordError(dVar.h, "net", "webError", "onReceivedError:" + i + "|" + str2);
                    eVar.getRefreshButton().setVisibility(0);
                }
                super.onReceivedError(webView, i, str, str2);
                return;
            case 5:
                ToastUtils.logReceivedError("ArticleLectureFragment", i, str, str2);
                ArticleLectureFragment articleLectureFragment = (ArticleLectureFragment) this.host;
                if (str2 != null && (str2.equals(articleLectureFragment.textbook) || (webView != null && str2.equals(webView.getUrl())))) {
                    ArticleLectureFragment.showLoadError(articleLectureFragment, ToastUtils.errorMessage(i));
                }
                super.onReceivedError(webView, i, str, str2);
                return;
            case 6:
                ToastUtils.logReceivedError("ArticleQuestionsFragment", i, str, str2);
                ArticleQuestionsFragment articleQuestionsFragment = (ArticleQuestionsFragment) this.host;
                if (str2 != null && (str2.equals(articleQuestionsFragment.pageTitle) || (webView != null && str2.equals(webView.getUrl())))) {
                    // Kind 6 puts its own message text in front of the mapped error text.
                    ArticleQuestionsFragment.showLoadError(articleQuestionsFragment, "答题页面加载失败：" + ToastUtils.errorMessage(i));
                }
                super.onReceivedError(webView, i, str, str2);
                return;
            case 7:
                ToastUtils.logReceivedError("ArticleReadTextbookFragment", i, str, str2);
                ArticleReadTextbookFragment articleReadTextbookFragment = (ArticleReadTextbookFragment) this.host;
                if (str2 != null && (str2.equals(articleReadTextbookFragment.unusedText) || (webView != null && str2.equals(webView.getUrl())))) {
                    ArticleReadTextbookFragment.showLoadError(articleReadTextbookFragment, ToastUtils.errorMessage(i));
                }
                super.onReceivedError(webView, i, str, str2);
                return;
            case 8:
                ArticleTextbookFragment articleTextbookFragment = (ArticleTextbookFragment) this.host;
                // For a local PDF every error is reported, whatever its URL, with code -1 and a
                // message that carries the raw code and description. Remote loads use the usual
                // URL match and the mapped message.
                if (articleTextbookFragment.isLocalPdf) {
                    articleTextbookFragment.notifyError(-1, "errorCode=" + i + ", description=" + str);
                } else if (str2 != null && (str2.equals(articleTextbookFragment.lecture) || (webView != null && str2.equals(webView.getUrl())))) {
                    articleTextbookFragment.notifyError(-1, ToastUtils.errorMessage(i));
                }
                super.onReceivedError(webView, i, str, str2);
                return;
            default:
                // Reached by kind 9 and by any kind not matched above.
                ArticleThinkFragment articleThinkFragment = (ArticleThinkFragment) this.host;
                if (str2 != null && (str2.equals(articleThinkFragment.title) || (webView != null && str2.equals(webView.getUrl())))) {
                    ArticleThinkFragment.showError(articleThinkFragment, ToastUtils.errorMessage(i));
                }
                super.onReceivedError(webView, i, str, str2);
                return;
        }
    }

    @Override // android.webkit.WebViewClient
    public void onReceivedHttpError(WebView webView, WebResourceRequest webResourceRequest, WebResourceResponse webResourceResponse) {
        // HTTP status errors are acted on only for main-frame requests, so a failing image or
        // script does not replace the page. The message embeds the status; a 404, for example,
        // ends in (404).
        switch (this.kind) {
            case 0:
                if (webResourceRequest.isForMainFrame()) {
                    WebViewActivity webViewActivity = (WebViewActivity) this.host;
                    String str = "请求失败 (" + webResourceResponse.getStatusCode() + ")";
                    webViewActivity.showError(str);
                }
                super.onReceivedHttpError(webView, webResourceRequest, webResourceResponse);
                return;
            case 1:
                // Every HTTP error is logged before the main-frame check, main frame or not. Kinds
                // 0, 8 and 9 skip this logging.
                ToastUtils.logHttpError("ShopFragment", webResourceRequest, webResourceResponse);
                if (webResourceRequest.isForMainFrame()) {
                    ShopFragment.showLoadError((ShopFragment) this.host, "请求失败 (" + webResourceResponse.getStatusCode() + ")");
                }
                super.onReceivedHttpError(webView, webResourceRequest, webResourceResponse);
                return;
            case 2:
                ToastUtils.logHttpError("StudyFragment", webResourceRequest, webResourceResponse);
                if (webResourceRequest.isForMainFrame()) {
                    StudyFragment.showLoadError((StudyFragment) this.host, "请求失败 (" + webResourceResponse.getStatusCode() + ")");
                }
                super.onReceivedHttpError(webView, webResourceRequest, webResourceResponse);
                return;
            case 3:
                ToastUtils.logHttpError("WordsFragment", webResourceRequest, webResourceResponse);
                if (webResourceRequest.isForMainFrame()) {
                    WordsFragment.showErrorOverlay((WordsFragment) this.host, "请求失败 (" + webResourceResponse.getStatusCode() + ")");
                }
                super.onReceivedHttpError(webView, webResourceRequest, webResourceResponse);
                return;
            // Kind 4 and unlisted kinds pass straight to super.
            case 4:
                super.onReceivedHttpError(webView, webResourceRequest, webResourceResponse);
                return;
            case 5:
                ToastUtils.logHttpError("ArticleLectureFragment", webResourceRequest, webResourceResponse);
                if (webResourceRequest.isForMainFrame()) {
                    ArticleLectureFragment.showLoadError((ArticleLectureFragment) this.host, "请求失败 (" + webResourceResponse.getStatusCode() + ")");
                }
                super.onReceivedHttpError(webView, webResourceRequest, webResourceResponse);
                return;
            case 6:
                ToastUtils.logHttpError("ArticleQuestionsFragment", webResourceRequest, webResourceResponse);
                if (webResourceRequest.isForMainFrame()) {
                    ArticleQuestionsFragment.showLoadError((ArticleQuestionsFragment) this.host, "答题页面请求失败：" + webResourceResponse.getStatusCode());
                }
                super.onReceivedHttpError(webView, webResourceRequest, webResourceResponse);
                return;
            case 7:
                ToastUtils.logHttpError("ArticleReadTextbookFragment", webResourceRequest, webResourceResponse);
                if (webResourceRequest.isForMainFrame()) {
                    ArticleReadTextbookFragment.showLoadError((ArticleReadTextbookFragment) this.host, "请求失败 (" + webResourceResponse.getStatusCode() + ")");
                }
                super.onReceivedHttpError(webView, webResourceRequest, webResourceResponse);
                return;
            case 8:
                ArticleTextbookFragment articleTextbookFragment = (ArticleTextbookFragment) this.host;
                // Kind 8 passes the HTTP status as notifyError's code, where its other error paths
                // pass -1. It ignores HTTP errors while a local PDF is shown.
                if (!articleTextbookFragment.isLocalPdf && webResourceRequest.isForMainFrame()) {
                    articleTextbookFragment.notifyError(webResourceResponse.getStatusCode(), "请求失败");
                }
                super.onReceivedHttpError(webView, webResourceRequest, webResourceResponse);
                return;
            case 9:
                if (webResourceRequest.isForMainFrame()) {
                    ArticleThinkFragment.showError((ArticleThinkFragment) this.host, "请求失败 (" + webResourceResponse.getStatusCode() + ")");
                }
                super.onReceivedHttpError(webView, webResourceRequest, webResourceResponse);
                return;
            default:
                super.onReceivedHttpError(webView, webResourceRequest, webResourceResponse);
                return;
        }
    }

    @Override // android.webkit.WebViewClient
    public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
        // Only kinds 4, 6 and 8 replace the default handling. The default WebViewClient
        // implementation cancels the load.
        switch (this.kind) {
            case 4:
                com.alipay.sdk.m.c0.d dVar = (com.alipay.sdk.m.c0.d) ((com.alipay.sdk.m.c0.e) this.host).i;
                synchronized (dVar) {
                    // With a null activity this branch records nothing and starts no prompt.
                    Activity activity = dVar.b;
                    if (activity != null) {
                        StatReporter.recordError(dVar.h, "net", "SSLError", "2-" + sslError);
                        // The handler is handed to SslPromptTask, which runOnUiThread executes on
                        // the activity's UI thread. The same 2 appears as the prefix of the
                        // recorded error text.
                        activity.runOnUiThread(new SslPromptTask(dVar, activity, 2, sslErrorHandler));
                    }
                }
                return;
            case 6:
                Log.e("ArticleQuestionsFragment", "onReceivedSslError: primaryError=" + sslError.getPrimaryError() + ", url=" + sslError.getUrl());
                // The certificate failure message is shown first, then super cancels the request.
                ArticleQuestionsFragment.showLoadError((ArticleQuestionsFragment) this.host, "答题页面证书校验失败");
                super.onReceivedSslError(webView, sslErrorHandler, sslError);
                return;
            case 8:
                // Kind 8 cancels directly, without calling super and without showing a message
                // here.
                sslErrorHandler.cancel();
                return;
            default:
                super.onReceivedSslError(webView, sslErrorHandler, sslError);
                return;
        }
    }

    @Override // android.webkit.WebViewClient
    public WebResourceResponse shouldInterceptRequest(WebView webView, String str) {
        // String overload. Only kind 4 can serve a response, and only while LocalWebPayManager
        // reports enabled. A null return lets WebView fetch the URL from the network.
        switch (this.kind) {
            case 4:
                ((com.alipay.sdk.m.c0.d) ((com.alipay.sdk.m.c0.e) this.host).i).getClass();
                // Process-wide singleton whose rootPath and fileMap decide which URLs have a local
                // file.
                LocalWebPayManager manager = LocalWebPayManager.Holder.INSTANCE;
                WebResourceResponse webResourceResponse = null;
                if (manager.isEnabled()) {
                    String localFilePath;
                    if (manager.isEnabled()) {
                        // Local files are keyed by the URL without its query string
                        String key;
                        int indexOf;
                        // 63 is the char code of '?', so the key drops everything from the first
                        // question mark on. A URL ending main.js?v=3 is looked up as the same URL
                        // ending main.js. An empty URL is used as the key unchanged.
                        if (!TextUtils.isEmpty(str) && (indexOf = str.indexOf(63)) != -1) {
                            key = str.substring(0, indexOf);
                        } else {
                            key = str;
                        }
                        // A mapped name resolves to rootPath plus a slash plus that name. A
                        // missing or empty mapping yields an empty path, which skips the file
                        // step.
                        if (!TextUtils.isEmpty((String) manager.fileMap.get(key))) {
                            localFilePath = manager.rootPath + "/" + (String) manager.fileMap.get(key);
                        } else {
                            PayLog.debug("LocalWebPayManager", "getLocalFilePath get null, url：" + str);
                            localFilePath = "";
                        }
                    } else {
                        localFilePath = "";
                    }
                    PayLog.debug("LocalWebPayManager", "getLocalFilePath result:" + localFilePath);
                    if (!TextUtils.isEmpty(localFilePath)) {
                        File file = new File(localFilePath);
                        // A mapped path whose file does not exist also leaves the response null,
                        // so the request goes to the network.
                        if (file.exists()) {
                            try {
                                FileInputStream fileInputStream = new FileInputStream(file);
                                // The extension is whatever follows the last dot, so style.css
                                // gives css for MimeTypeMap. With no dot, lastIndexOf returns -1
                                // and the whole path is used. An unknown extension yields a null
                                // MIME type.
                                String substring = localFilePath.substring(localFilePath.lastIndexOf(".") + 1);
                                String mimeTypeFromExtension = MimeTypeMap.getSingleton().getMimeTypeFromExtension(substring);
                                HashMap<String, String> hashMap = new HashMap<>();
                                // The wildcard CORS header lets scripts from any origin read these
                                // locally served responses.
                                hashMap.put("Access-Control-Allow-Origin", "*");
                                // WebView reads the stream after this method returns. If anything
                                // here throws, the Throwable is logged and the response stays
                                // null.
                                webResourceResponse = new WebResourceResponse(mimeTypeFromExtension, "UTF-8", fileInputStream);
                                webResourceResponse.setResponseHeaders(hashMap);
                            } catch (Throwable th) {
                                PayLog.error(th);
                            }
                        }
                    }
                    if (webResourceResponse != null) {
                        PayLog.debug("mspl", "shouldInterceptRequest return not null, url=" + str);
                    }
                }
                return webResourceResponse;
            default:
                return super.shouldInterceptRequest(webView, str);
        }
    }

    @Override // android.webkit.WebViewClient
    public boolean shouldOverrideUrlLoading(WebView webView, String str) {
        // Kind 4 returns true for every non-empty URL, so WebView never navigates to one itself.
        // The order of the checks decides which handler takes it.
        switch (this.kind) {
            case 4:
                com.alipay.sdk.m.c0.d dVar = (com.alipay.sdk.m.c0.d) ((com.alipay.sdk.m.c0.e) this.host).i;
                synchronized (dVar) {
                    if (!TextUtils.isEmpty(str)) {
                        Activity activity = dVar.b;
                        // Without an activity the URL is swallowed and nothing handles it.
                        if (activity == null) {
                            return true;
                        }
                        // PayUrlUtils.interceptSchemeUrl gets the first chance. When it returns
                        // true, no later check runs.
                        if (PayUrlUtils.interceptSchemeUrl(activity, str, dVar.h)) {
                            return true;
                        }
                        // substring(17) cuts exactly the 17-character bridge scheme prefix and
                        // passes the remainder to dVar.g. The exact quit URL instead calls
                        // dVar.e(false).
                        if (str.startsWith("alipayjsbridge://")) {
                            dVar.g(str.substring(17));
                        } else if (!TextUtils.equals(str, "sdklite://h5quit")) {
                            // http and https URLs go to dVar.k.c instead of being loaded by this
                            // WebView.
                            boolean startsWith = str.startsWith("http://");
                            boolean z = true;
                            if (!startsWith && !str.startsWith("https://")) {
                                z = false;
                            }
                            if (z) {
                                dVar.k.c(str);
                                return true;
                            }
                            try {
                                // Any other scheme is offered to the system as ACTION_VIEW. If no
                                // app accepts it, startActivity throws ActivityNotFoundException.
                                // The exception is caught and, when a session exists, added to its
                                // stat collector.
                                Intent intent = new Intent();
                                intent.setAction("android.intent.action.VIEW");
                                intent.setData(Uri.parse(str));
                                activity.startActivity(intent);
                            } catch (Throwable th) {
                                PaySession paySession = dVar.h;
                                if (paySession != null) {
                                    paySession.statCollector.addError("biz", th.getClass().getSimpleName(), StatCollector.describe(th));
                                }
                            }
                        } else {
                            dVar.e(false);
                        }
                        return true;
                    }
                }
                // An empty URL leaves the lock and gets the default handling.
                return super.shouldOverrideUrlLoading(webView, str);
            default:
                return super.shouldOverrideUrlLoading(webView, str);
        }
    }

    @Override // android.webkit.WebViewClient
    public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest) {
        // Kind 8 proxies only the request whose URL equals the fragment's url field. Every other
        // request, and any failure, returns super's result so WebView loads it normally. WebView
        // calls this overload off the UI thread, so the blocking connect and read here do not
        // stall drawing.
        switch (this.kind) {
            case 8:
                ArticleTextbookFragment articleTextbookFragment = (ArticleTextbookFragment) this.host;
                WebResourceResponse webResourceResponse = null;
                if (webResourceRequest != null && webResourceRequest.getUrl() != null) {
                    // An empty target URL turns the proxy off entirely.
                    if (TextUtils.isEmpty(articleTextbookFragment.url)) {
                        return super.shouldInterceptRequest(webView, webResourceRequest);
                    }
                    String uri = webResourceRequest.getUrl().toString();
                    // The document is fetched here so the Referer and User-Agent can be set
                    if (TextUtils.equals(uri, articleTextbookFragment.url)) {
                        HttpURLConnection httpURLConnection = null;
                        try {
                            httpURLConnection = (HttpURLConnection) new URL(uri).openConnection();
                            httpURLConnection.setRequestMethod("GET");
                            // Connect and read time out after 10 s and 20 s, and caches are
                            // bypassed.
                            httpURLConnection.setConnectTimeout(10000);
                            httpURLConnection.setReadTimeout(20000);
                            httpURLConnection.setUseCaches(false);
                            Map<String, String> requestHeaders = webResourceRequest.getRequestHeaders();
                            // The page's own request headers are copied first, skipping entries
                            // with an empty name or value. The two properties set next then
                            // replace any copied values of the same name.
                            if (requestHeaders != null && !requestHeaders.isEmpty()) {
                                for (Map.Entry<String, String> entry : requestHeaders.entrySet()) {
                                    String key = entry.getKey();
                                    String value = entry.getValue();
                                    if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                                        httpURLConnection.setRequestProperty(key, value);
                                    }
                                }
                            }
                            httpURLConnection.setRequestProperty("Referer", "https://reader.example");
                            // The entire User-Agent value is the fragment's userAgentSuffix field;
                            // nothing from the WebView's own agent string is kept.
                            httpURLConnection.setRequestProperty("User-Agent", articleTextbookFragment.userAgentSuffix);
                            int responseCode = httpURLConnection.getResponseCode();
                            // From status 400 up the error body is read, so WebView receives the
                            // server's error page with its real status. A null stream disconnects
                            // and falls back to super.
                            InputStream errorStream = responseCode >= 400 ? httpURLConnection.getErrorStream() : httpURLConnection.getInputStream();
                            if (errorStream == null) {
                                httpURLConnection.disconnect();
                            } else {
                                Map<String, String> responseHeaders = ArticleTextbookFragment.getResponseHeaders(httpURLConnection);
                                // Parameters after ';' (char 59) are dropped, so application/pdf;
                                // charset=binary becomes application/pdf. An absent type defaults
                                // to application/pdf. The encoding passed below is the
                                // Content-Encoding header, which can be null.
                                String contentType = httpURLConnection.getContentType();
                                if (TextUtils.isEmpty(contentType)) {
                                    contentType = "application/pdf";
                                } else {
                                    int indexOf = contentType.indexOf(59);
                                    if (indexOf >= 0) {
                                        contentType = contentType.substring(0, indexOf).trim();
                                    }
                                }
                                String str = null;
                                try {
                                    str = httpURLConnection.getResponseMessage();
                                } catch (IOException unused) {
                                }
                                // WebResourceResponse rejects an empty reason phrase, so a blank
                                // server message is replaced with Partial Content for 206 and OK
                                // for any other status.
                                if (TextUtils.isEmpty(str)) {
                                    str = responseCode == 206 ? "Partial Content" : "OK";
                                }
                                // The body stream is wrapped together with the connection instead
                                // of disconnecting here. WebView reads the body after this method
                                // returns, and disconnecting now would cut the body off.
                                webResourceResponse = new WebResourceResponse(contentType, httpURLConnection.getContentEncoding(), responseCode, str, responseHeaders, new ConnectionClosingInputStream(errorStream, httpURLConnection));
                            }
                        } catch (Exception unused2) {
                            // Any exception, including one from the response constructor,
                            // disconnects and leaves the response null, so super's result is
                            // returned.
                            if (httpURLConnection != null) {
                                httpURLConnection.disconnect();
                            }
                        }
                    }
                }
                if (webResourceResponse == null) {
                    return super.shouldInterceptRequest(webView, webResourceRequest);
                }
                return webResourceResponse;
            default:
                return super.shouldInterceptRequest(webView, webResourceRequest);
        }
    }

    @Override // android.webkit.WebViewClient
    public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
        // Newer overload. Each branch acts only for main-frame requests instead of comparing URLs.
        // Kinds 1 to 3 and 5 to 7 log every failure first. Kind 4 and unmatched kinds only call
        // super, so kind 4 does not show its refresh button from here.
        switch (this.kind) {
            case 0:
                if (webResourceRequest.isForMainFrame()) {
                    WebViewActivity webViewActivity = (WebViewActivity) this.host;
                    webResourceError.getDescription();
                    String message = ToastUtils.errorMessage(webResourceError.getErrorCode());
                    webViewActivity.showError(message);
                }
                super.onReceivedError(webView, webResourceRequest, webResourceError);
                return;
            case 1:
                ToastUtils.logResourceError("ShopFragment", webResourceRequest, webResourceError);
                if (webResourceRequest.isForMainFrame()) {
                    ShopFragment shopFragment = (ShopFragment) this.host;
                    webResourceError.getDescription();
                    ShopFragment.showLoadError(shopFragment, ToastUtils.errorMessage(webResourceError.getErrorCode()));
                }
                super.onReceivedError(webView, webResourceRequest, webResourceError);
                return;
            case 2:
                ToastUtils.logResourceError("StudyFragment", webResourceRequest, webResourceError);
                if (webResourceRequest.isForMainFrame()) {
                    StudyFragment studyFragment = (StudyFragment) this.host;
                    webResourceError.getDescription();
                    StudyFragment.showLoadError(studyFragment, ToastUtils.errorMessage(webResourceError.getErrorCode()));
                }
                super.onReceivedError(webView, webResourceRequest, webResourceError);
                return;
            case 3:
                ToastUtils.logResourceError("WordsFragment", webResourceRequest, webResourceError);
                if (webResourceRequest.isForMainFrame()) {
                    WordsFragment wordsFragment = (WordsFragment) this.host;
                    webResourceError.getDescription();
                    WordsFragment.showErrorOverlay(wordsFragment, ToastUtils.errorMessage(webResourceError.getErrorCode()));
                }
                super.onReceivedError(webView, webResourceRequest, webResourceError);
                return;
            case 5:
                ToastUtils.logResourceError("ArticleLectureFragment", webResourceRequest, webResourceError);
                if (webResourceRequest.isForMainFrame()) {
                    ArticleLectureFragment articleLectureFragment = (ArticleLectureFragment) this.host;
                    webResourceError.getDescription();
                    ArticleLectureFragment.showLoadError(articleLectureFragment, ToastUtils.errorMessage(webResourceError.getErrorCode()));
                }
                super.onReceivedError(webView, webResourceRequest, webResourceError);
                return;
            case 6:
                ToastUtils.logResourceError("ArticleQuestionsFragment", webResourceRequest, webResourceError);
                if (webResourceRequest.isForMainFrame()) {
                    ArticleQuestionsFragment articleQuestionsFragment = (ArticleQuestionsFragment) this.host;
                    webResourceError.getDescription();
                    ArticleQuestionsFragment.showLoadError(articleQuestionsFragment, "答题页面加载失败：" + ToastUtils.errorMessage(webResourceError.getErrorCode()));
                }
                super.onReceivedError(webView, webResourceRequest, webResourceError);
                return;
            case 7:
                ToastUtils.logResourceError("ArticleReadTextbookFragment", webResourceRequest, webResourceError);
                if (webResourceRequest.isForMainFrame()) {
                    ArticleReadTextbookFragment articleReadTextbookFragment = (ArticleReadTextbookFragment) this.host;
                    webResourceError.getDescription();
                    ArticleReadTextbookFragment.showLoadError(articleReadTextbookFragment, ToastUtils.errorMessage(webResourceError.getErrorCode()));
                }
                super.onReceivedError(webView, webResourceRequest, webResourceError);
                return;
            case 8:
                ArticleTextbookFragment articleTextbookFragment = (ArticleTextbookFragment) this.host;
                // As in the HTTP error path, kind 8 ignores failures while a local PDF is shown
                // and reports -1 as the code.
                if (!articleTextbookFragment.isLocalPdf && webResourceRequest.isForMainFrame()) {
                    webResourceError.getDescription();
                    articleTextbookFragment.notifyError(-1, ToastUtils.errorMessage(webResourceError.getErrorCode()));
                }
                super.onReceivedError(webView, webResourceRequest, webResourceError);
                return;
            case 9:
                if (webResourceRequest.isForMainFrame()) {
                    ArticleThinkFragment articleThinkFragment = (ArticleThinkFragment) this.host;
                    webResourceError.getDescription();
                    ArticleThinkFragment.showError(articleThinkFragment, ToastUtils.errorMessage(webResourceError.getErrorCode()));
                }
                super.onReceivedError(webView, webResourceRequest, webResourceError);
                return;
            default:
                super.onReceivedError(webView, webResourceRequest, webResourceError);
                return;
        }
    }
}
