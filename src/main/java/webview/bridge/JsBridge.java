/*
 * Exposes three JavaScript-callable entry points to the page, and each hands its payload to
 * ScrubStateController.handlePayload on the main thread through a ScrubStateTask. callAppMethod
 * acts only for one method name; the other two accept the payload directly.
 */
package webview.bridge;

import android.webkit.JavascriptInterface;

public final class JsBridge {
    public final ScrubStateController host;

    public JsBridge(ScrubStateController scrubStateController) {
        this.host = scrubStateController;
    }

    @JavascriptInterface
    public void callAppMethod(String str, String str2) {
        // Calls with any other method name are ignored.
        if ("report_audio_scrub_state".equals(str)) {
            // JavascriptInterface methods run off the main thread, so the work is moved onto it.
            ScrubStateController.runOnMainThread(
                    this.host, new ScrubStateTask(this, str2, 1));
        }
    }

    @JavascriptInterface
    public void reportAudioScrubStateFromH5(String str) {
        ScrubStateController.runOnMainThread(this.host, new ScrubStateTask(this, str, 0));
    }

    @JavascriptInterface
    public void report_audio_scrub_state(String str) {
        ScrubStateController.runOnMainThread(this.host, new ScrubStateTask(this, str, 2));
    }
}
