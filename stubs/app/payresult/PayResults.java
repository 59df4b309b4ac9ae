// Stand-in for Alipay SDK's result strings (SDK not served): with no Alipay here, the default result
// is "cancelled by the user", as the PayTask stand-in answers.
package app.payresult;

import com.alipay.sdk.app.PayTask;

public final class PayResults {
    private PayResults() {
    }

    public static String defaultResult() {
        return "resultStatus={" + PayTask.RESULT_CANCELLED + "};memo={用户取消};result={}";
    }
}
