// Stand-in for Alipay SDK's event log (SDK not served): records an event of a payment call in the
// device log.
package app.paylog;

import android.util.Log;

import app.paycontext.BizContext;

public final class EventLog {
    private EventLog() {
    }

    public static void record(BizContext context, String type, String event, String detail) {
        Log.i("PayEventLog", "[" + type + "] " + event + (detail == null || detail.isEmpty() ? "" : " " + detail)
                + (context != null && context.bizCode != null ? " (" + context.bizCode + ")" : ""));
    }
}
