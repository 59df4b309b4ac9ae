// Stand-in for Alipay SDK's H5 pay-page controller (SDK not served; the app's files name it
// com.alipay.sdk.m.c0.d): drives one pay web window for an activity. Leaving it ends the payment
// as cancelled; nothing is ever paid.
package com.alipay.sdk.m.c0;

import android.app.Activity;

import app.paywindow.PayWindowCallback;
import paysession.PaySession;

public class d implements PayWindowCallback {

    /** The activity showing the window. */
    public final Activity b;
    /** The payment session. */
    public final PaySession h;
    /** The window. */
    public final e k;
    /** A page failed to load. */
    public boolean i;

    public d(Activity activity, PaySession session, e window) {
        this.b = activity;
        this.h = session;
        this.k = window;
        window.setController(this);
    }

    /** A page finished loading: its progress bar is hidden. */
    public synchronized void k() {
        k.e_3.setVisibility(android.view.View.GONE);
    }

    /** Back: the page goes back in its history, or the payment is left. */
    @Override
    public synchronized void j() {
        if (k.getWebView().canGoBack()) {
            k.getWebView().goBack();
        } else {
            e(true);
        }
    }

    /** A message from the page's JS bridge: none is understood here, so the payment is left. */
    public synchronized void g(String message) {
        e(true);
    }

    /** Leaves the pay page (cancelled). */
    public synchronized void e(boolean byUser) {
        b.setResult(Activity.RESULT_CANCELED);
        b.finish();
    }
}
