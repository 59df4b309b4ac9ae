/*
 * Receives the result of the pause script sent by ScrubSession.sendPausedState. A "true" result
 * ends the attempt; otherwise it retries 200 ms later while attempt is under 4, then reports
 * "bridge-unavailable". Results for a closed session or a superseded request id are ignored.
 */
package webview.bridge;

import android.webkit.ValueCallback;

public final class EvalCallback implements ValueCallback {
    public final int attempt;
    public final ScrubSession session;
    public final String requestId;

    @Override // android.webkit.ValueCallback
    public final void onReceiveValue(Object obj) {
        String str = (String) obj;
        ScrubSession scrubSession = this.session;
        // A newer request replaces pendingRequestId, so results of older scripts fall through
        // here.
        if (!scrubSession.closed
                && this.requestId.equals(scrubSession.pendingRequestId)) {
            // If the page has left words mode, the request is dropped without retry or failure
            // report.
            if (!scrubSession.isWordsPageActive()) {
                scrubSession.clearPending();
                scrubSession.resetState();
                return;
            }
            // evaluateJavascript delivers the script's boolean as the string "true" or "false".
            if ("true".equals(str)) {
                return;
            }
            int i = this.attempt;
            // Attempts 0 to 3 schedule another try; attempt 4 and above give up.
            if (i < 4) {
                scrubSession.mainHandler.postDelayed(
                        new app.norlalio.ActionRunnable(scrubSession, this.requestId, i, 7), 200L);
            } else {
                scrubSession.reportFailure(this.requestId, "bridge-unavailable");
            }
        }
    }

    public EvalCallback(ScrubSession session, String str, int i) {
        this.session = session;
        this.requestId = str;
        this.attempt = i;
    }
}
