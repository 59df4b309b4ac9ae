// Stand-in for Alipay SDK's SSL-error prompt (SDK not served; the app's files name it
// prompt.SslPromptTask): a pay page with a bad certificate is never continued; the request is
// cancelled and the pay page left.
package prompt;

import android.app.Activity;
import android.webkit.SslErrorHandler;

import com.alipay.sdk.m.c0.d;

public final class SslPromptTask implements Runnable {

    private final d controller;
    private final Activity activity;
    private final int kind;
    private final SslErrorHandler handler;

    public SslPromptTask(d controller, Activity activity, int kind, SslErrorHandler handler) {
        this.controller = controller;
        this.activity = activity;
        this.kind = kind;
        this.handler = handler;
    }

    @Override
    public void run() {
        if (handler != null) handler.cancel();
        if (!activity.isFinishing()) controller.e(false);
    }
}
