package app.dispatch;

import android.util.Log;
import android.webkit.ValueCallback;

/**
 * Logs the result of a JavaScript viewport refresh at debug level, tagged with the reason given at
 * construction so separate refreshes can be told apart.
 */
public final class ViewportLogCallback implements ValueCallback<String> {
    public final String reason;

    public ViewportLogCallback(String reason) {
        this.reason = reason;
    }

    @Override
    public final void onReceiveValue(String result) {
        Log.d("WebViewFullscreen", "H5 viewport refreshed: reason=" + reason + ", result=" + result);
    }
}
