// Stand-in for Alipay SDK's BizContext (SDK not served; the app's files name it pay.BizContext): the
// context of one payment call.
package pay;

import android.content.Context;

public class BizContext {

    public final Context context;
    public final String bizCode;

    public BizContext(Context context, String bizCode) {
        this.context = context != null ? context.getApplicationContext() : null;
        this.bizCode = bizCode;
    }
}
