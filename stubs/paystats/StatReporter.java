// Stand-in for Alipay SDK's statistics entry points (SDK not served; the app's files name them
// paystats.StatReporter): adds to a session's in-memory collector; nothing is sent.
package paystats;

import paysession.PaySession;

public final class StatReporter {

    private StatReporter() {
    }

    public static void recordEvent(PaySession session, String category, String name, String detail) {
        if (session != null) session.statCollector.addEvent(category, name, detail);
    }

    public static void recordError(PaySession session, String category, String name, String detail) {
        if (session != null) session.statCollector.addError(category, name, detail);
    }
}
