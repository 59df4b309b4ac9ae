/*
 * Tracks whether the user is dragging an audio scrubber in the web page and sets the WebView's
 * intercept lock to match. registerJsInterfaces exposes one JsBridge under four names; its
 * payloads reach handlePayload on the main thread. A blank or malformed payload clears the flag, a
 * recognized scrub report sets it from its flags, and any other JSON leaves it unchanged.
 */
package webview.bridge;

import app.share2.ViewPagerTouchUtil;

import app.util.StringUtil2;

import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;

import org.json.JSONException;
import org.json.JSONObject;

public final class ScrubStateController {
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Volatile so that a read from a thread other than the writer's sees the latest value.
     */
    public volatile boolean scrubbing;
    public final WebView webView;

    public ScrubStateController(WebView webView) {
        this.webView = webView;
    }

    public final void registerJsInterfaces() {
        JsBridge jsBridge = new JsBridge(this);
        // The same bridge object is registered under four names, so a page script that uses any of
        // them reaches it.
        this.webView.addJavascriptInterface(jsBridge, "AudioScrubNativeBridge");
        this.webView.addJavascriptInterface(jsBridge, "NativeBridge");
        this.webView.addJavascriptInterface(jsBridge, "AppBridge");
        this.webView.addJavascriptInterface(jsBridge, "AndroidInterface");
    }

    public final void setScrubbing(boolean value) {
        this.scrubbing = value;
        ViewPagerTouchUtil.requestInterceptLock(this.webView, value);
    }

    public static void handlePayload(ScrubStateController scrubStateController, String str) {
        boolean matched = false;
        if (StringUtil2.isBlank(str)) {
            scrubStateController.setScrubbing(false);
            return;
        }
        try {
            JSONObject jSONObject = new JSONObject(str);
            // "method" wins and "action" is its fallback; for example
            // {"action":"report_audio_scrub_state","isDragging":true} matches and sets scrubbing
            // to true.
            String method =
                    jSONObject.optString("method", jSONObject.optString("action", ""));
            String jsMethodName = jSONObject.optString("jsMethodName", "");
            if ("report_audio_scrub_state".equals(method)
                    || "reportAudioScrubStateFromH5".equals(jsMethodName)) {
                matched = true;
            } else {
                String controlKey = "";
                // The first non-blank of the two spellings is used, so
                // {"control_key":"audio-progress"} also matches.
                for (String str2 : new String[] {"controlKey", "control_key"}) {
                    String value = jSONObject.optString(str2, "");
                    if (!StringUtil2.isBlank(value)) {
                        controlKey = value;
                        break;
                    }
                }
                if ("audio-progress".equals(controlKey)) {
                    matched = true;
                }
            }
            // An unmatched payload leaves scrubbing as it was.
            if (matched) {
                // The first key present decides each flag
                boolean onScrubber = false;
                for (String str3 : new String[] {
                    "isOnAudioScrubber",
                    "is_on_audio_scrubber",
                    "isOnHorizontalControl",
                    "is_on_horizontal_control"
                }) {
                    if (jSONObject.has(str3)) {
                        onScrubber = jSONObject.optBoolean(str3, false);
                        break;
                    }
                }
                boolean dragging = false;
                for (String str4 : new String[] {"isDragging", "is_dragging"}) {
                    if (jSONObject.has(str4)) {
                        dragging = jSONObject.optBoolean(str4, false);
                        break;
                    }
                }
                // Either flag is enough; {"isOnAudioScrubber":false,"is_dragging":true} still
                // gives true.
                scrubStateController.setScrubbing(onScrubber || dragging);
            }
        } catch (JSONException unused) {
            // Malformed JSON releases the lock rather than leaving it held.
            scrubStateController.setScrubbing(false);
        }
    }

    public static void runOnMainThread(ScrubStateController scrubStateController, Runnable runnable) {
        // On the main thread the task runs at once, so its effect is applied before this call
        // returns.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            scrubStateController.mainHandler.post(runnable);
        }
    }
}
