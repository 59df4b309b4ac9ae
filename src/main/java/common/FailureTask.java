package common;

import android.util.Log;
import toast.ToastUtils;

/**
 * A failed start of a speech evaluation, posted to the main thread.
 */
public final class FailureTask implements Runnable {
    public final Object host;
    public final Object session;
    /** Which evaluation flow failed (follow-read, listen practice, word study). */
    public final int kind;
    public final Exception error;

    public FailureTask(Object host, Object session, int kind, Exception error) {
        this.host = host;
        this.session = session;
        this.kind = kind;
        this.error = error;
    }

    /**
     * The speech evaluation could not start: the user is told. The evaluation's timeout, armed
     * before the engine call, puts the screen back in its idle state.
     */
    @Override
    public void run() {
        Log.w("FailureTask", "evaluation " + kind + " failed", error);
        String message = error != null && error.getMessage() != null ? error.getMessage() : "";
        ToastUtils.show(message.isEmpty() ? "评测失败，请稍后重试" : "评测失败：" + message);
    }
}
