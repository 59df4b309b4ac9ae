// Stand-in for Alipay SDK's pay flow (SDK not served): one payment in progress and its context. A
// delayed check (DispatchRunnable type 20) answers the caller with the default result when the pay
// activity was never created.
package app.payflow;

import app.paycontext.BizContext;

public class PayFlow {
    public final BizContext bizContext;

    public PayFlow(BizContext bizContext) {
        this.bizContext = bizContext;
    }
}
