/*
 * Asks an H5 page to pause its audio and tracks that request. scheduleResume starts a request: it
 * clears any earlier one, makes an "android-" UUID id, posts a 2000 ms TaskDispatcher timeout and
 * sends the pause script with attempt 0. EvalCallback then retries or calls reportFailure;
 * clearPending and resetState end a request. pendingRequestId ties every callback to the current
 * request, and each step checks closed and isWordsPageActive, which needs the WebView's URL to
 * share pageUri's origin and carry h5=words.
 */
package webview.bridge;

import app.dispatch.MultiModeHandler;
import app.dispatch.TaskDispatcher;
import app.dispatch.WordsFragmentHolder;
import app.helper.ObjectHelper;
import app.share2.ViewPagerTouchUtil;
import app.ui.binding.ArcProgressBinding;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.webkit.WebView;

import androidx.viewbinding.ViewBinding;

import java.util.HashMap;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public final class ScrubSession {
    public boolean closed;
    public final MultiModeHandler logger;

    public final WebView webView;

    /**
     * Also cancels the pending timeout, so it cannot fire for a request that has ended.
     */
    public final void clearPending() {
        pendingRequestId = null;
        TaskDispatcher taskDispatcher = timeoutTask;
        if (taskDispatcher != null) {
            mainHandler.removeCallbacks(taskDispatcher);
        }
        timeoutTask = null;
    }

    public final void sendPausedState(int i, String str) {
        // Sends nothing when the session is closed, the id is stale or the page left words mode.
        if (closed || !str.equals(pendingRequestId) || !isWordsPageActive()) {
            return;
        }
        try {
            // For example {"paused":true,"requestId":"android-<uuid>"}, passed as the handler's
            // argument.
            String string =
                    new JSONObject().put("paused", true).put("requestId", str).toString();
            // The script returns false when window.onH5AudioPlayerStateChange is not a function,
            // otherwise whether it returned exactly true.
            String script =
                    ObjectHelper.concat(
                            "(function () {if (typeof window.onH5AudioPlayerStateChange !== 'function') return false;"
                                    + "return window.onH5AudioPlayerStateChange(",
                            string,
                            ") === true;})()");
            webView.evaluateJavascript(script, new EvalCallback(this, str, i));
        } catch (JSONException unused) {
            reportFailure(str, "payload-creation-failed");
        }
    }

    public final void reportFailure(String str, String str2) {
        if (closed || !str.equals(pendingRequestId)) {
            return;
        }
        // Read before the state is cleared; the warning is logged only when the page was still in
        // words mode.
        boolean wasActive = isWordsPageActive();
        clearPending();
        resetState();
        if (wasActive) {
            logger.getClass();
            Log.w("WordsFragment", "Words H5 媒体暂停需要原生兜底: " + str2);
        }
    }

    public final void scheduleResume(String str) {
        // Requires started to be set and the session open on a words-mode page; otherwise nothing
        // changes.
        if (!started || closed || !isWordsPageActive()) {
            return;
        }
        clearPending();
        resetState();
        String str2 = "android-" + UUID.randomUUID();
        pendingRequestId = str2;
        TaskDispatcher taskDispatcher =
                new TaskDispatcher(
                        23,
                        str2,
                        this,
                        str);
        timeoutTask = taskDispatcher;
        // The timeout is posted before the first send, so it covers every retry of this request.
        mainHandler.postDelayed(taskDispatcher, 2000L);
        sendPausedState(0, str2);
    }

    /**
     * Empties the pending map and result and releases the intercept lock on the player's WebView
     * when its binding exists.
     */
    public final void resetState() {
        pendingRequests.clear();
        pendingResult = "";
        ViewBinding binding = this.playerHolder.fragment.binding;
        if (binding != null) {
            ViewPagerTouchUtil.requestInterceptLock(
                    ((ArcProgressBinding) binding).webView, false);
        }
    }

    public final boolean isSameOrigin(Uri uri) {
        if (uri == null) {
            return false;
        }
        int i = uri.getPort() == -1 ? 443 : uri.getPort();
        Uri uri2 = pageUri;
        int iPort = uri2.getPort() == -1 ? 443 : uri2.getPort();
        return uri2.getScheme().equals(uri.getScheme())
                && uri2.getHost().equals(uri.getHost())
                && i == iPort;
    }

    public final boolean isWordsPageActive() {
        String url = webView.getUrl();
        if (url == null || !isSameOrigin(Uri.parse(url))) {
            return false;
        }
        // Reset is false, so a same-origin URL with no h5 parameter keeps the last known mode.
        return parser.updateWordsMode(url, false);
    }

    public final Uri pageUri;
    public final WordsFragmentHolder playerHolder;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public boolean started;
    public boolean ready;
    public final HashMap pendingRequests = new HashMap();
    public final ScrubUrlParser parser = new ScrubUrlParser();
    public String pendingResult = "";
    public final WordsFragmentHolder uiHolder;
    /**
     * Id of the only request whose callbacks are honored; null when none is pending.
     */
    public String pendingRequestId;
    public TaskDispatcher timeoutTask;

    public ScrubSession(
            WebView webView,
            Uri uri,
            WordsFragmentHolder playerHolder,
            MultiModeHandler logger,
            WordsFragmentHolder uiHolder) {
        this.webView = webView;
        this.pageUri = uri;
        this.playerHolder = playerHolder;
        this.logger = logger;
        this.uiHolder = uiHolder;
    }
}
