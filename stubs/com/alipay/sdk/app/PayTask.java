// Stand-in for Alipay SDK's PayTask (SDK not served): there is no Alipay here, so every payment ends
// as "cancelled by the user" (resultStatus 6001) and nothing is ever paid.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

import pay.BizContext;

public class PayTask {

    /** Alipay's result status for a payment the user left. */
    public static final String RESULT_CANCELLED = "6001";

    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    /** Pays an order: answers cancelled, as no Alipay client or service is present. */
    public synchronized Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", RESULT_CANCELLED);
        result.put("result", "");
        result.put("memo", "用户取消");
        return result;
    }

    /** Same as {@link #payV2} in Alipay's string form. */
    public synchronized String pay(String orderInfo, boolean showPayLoading) {
        return "resultStatus={" + RESULT_CANCELLED + "};memo={用户取消};result={}";
    }

    /** Hides the SDK's loading view: this stand-in shows none. */
    public void dismissLoading() {
        // nothing shown
    }

    /** The H5 payment page for an order URL: not available, so nothing opens and nothing is paid. */
    public static void a(PayTask task, BizContext context, String url) {
        // no H5 payment page here
    }

    public Activity getActivity() {
        return activity;
    }
}
