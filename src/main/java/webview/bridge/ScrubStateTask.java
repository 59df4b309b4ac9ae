/*
 * A Runnable that JsBridge queues for the main thread. Every mode value passes the payload to
 * handlePayload on the bridge's controller, so the mode only records which entry point created the
 * task.
 */
package webview.bridge;

public final class ScrubStateTask implements Runnable {
    public final int mode;
    public final String payload;
    public final JsBridge bridge;

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.mode) {
            case 0:
                ScrubStateController.handlePayload(this.bridge.host, this.payload);
                return;
            case 1:
                ScrubStateController.handlePayload(this.bridge.host, this.payload);
                return;
            default:
                ScrubStateController.handlePayload(this.bridge.host, this.payload);
                return;
        }
    }

    public ScrubStateTask(JsBridge jsBridge, String str, int i) {
        this.mode = i;
        this.bridge = jsBridge;
        this.payload = str;
    }
}
