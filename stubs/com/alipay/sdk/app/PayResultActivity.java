// Stand-in for Alipay SDK's PayResultActivity (SDK not served): the SDK's hand-back screen; with no
// Alipay it has no result to pass on and closes at once.
package com.alipay.sdk.app;

import android.app.Activity;
import android.os.Bundle;

public class PayResultActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
