/*
 * Single-method callback that CallbackCountDownTimer invokes from onFinish in mode 0.
 */
package app.util;

public interface FinishCallback {
    void onDone();
}
