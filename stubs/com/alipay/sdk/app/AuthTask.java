// Stand-in for Alipay SDK's AuthTask (SDK not served): there is no Alipay here, so every
// authorisation ends as "cancelled by the user" (resultStatus 6001).
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class AuthTask {

    private final Activity activity;

    public AuthTask(Activity activity) {
        this.activity = activity;
    }

    public synchronized Map<String, String> authV2(String authInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", PayTask.RESULT_CANCELLED);
        result.put("result", "");
        result.put("memo", "用户取消");
        return result;
    }

    /** Hides the SDK's loading view of a task: this stand-in shows none. */
    public static void a(AuthTask task) {
        // nothing shown
    }

    public Activity getActivity() {
        return activity;
    }
}
