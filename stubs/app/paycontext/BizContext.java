// Stand-in for Alipay SDK's BizContext under the name app.paycontext.BizContext (SDK not served): the
// context of one payment call, with the H5 pay flow's state flags.
package app.paycontext;

import android.content.Context;

public class BizContext extends pay.BizContext {
    /** Set once the SDK's pay activity has been created. */
    public volatile boolean activityCreated;
    /** Set when the caller was answered with the default result because the activity never came up. */
    public volatile boolean fallbackHandled;

    public BizContext(Context context, String bizCode) {
        super(context, bizCode);
    }
}
