/*
 * Wraps CountDownTimer so that finishing invokes a callback held in the untyped callback field,
 * with the callback type chosen by which constructor was used. The one-argument constructor ticks
 * every 1000 ms and sets mode 0, so callback must be a FinishCallback. The two-argument form sets
 * mode 1, so callback must be a CompletionListener, otherwise onFinish throws ClassCastException.
 * A null callback is skipped.
 */
package app.util;

import android.os.CountDownTimer;

import app.share2.CompletionListener;

public final class CallbackCountDownTimer extends CountDownTimer {
    public final int mode;
    public Object callback;

    public CallbackCountDownTimer(long millisInFuture) {
        super(millisInFuture, 1000);
        mode = 0;
    }

    @Override
    public final void onFinish() {
        switch (mode) {
            case 0: {
                FinishCallback c = (FinishCallback) callback;
                if (c != null) {
                    c.onDone();
                }
                break;
            }
            default:{
                CompletionListener c = (CompletionListener) callback;
                if (c != null) {
                    c.onComplete();
                }
                break;
            }
        }
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        switch (this.mode) {
            case 0:
                onTickCompat(millisUntilFinished);
                break;
            case 1:
                onTickLegacy(millisUntilFinished);
                break;
        }
    }

    private void onTickCompat(long millisUntilFinished) {
    }

    private void onTickLegacy(long millisUntilFinished) {
    }

    public CallbackCountDownTimer(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.mode = 1;
    }

}
