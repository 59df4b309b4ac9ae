// Stand-in for Alipay SDK's payment session context (SDK not served; the app's files name it
// paysession.PaySession): one payment attempt and its statistics.
package paysession;

import paystats.StatCollector;

public class PaySession {

    public final StatCollector statCollector = new StatCollector();
}
