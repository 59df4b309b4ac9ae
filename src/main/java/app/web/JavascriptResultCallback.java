package app.web;

import android.util.Log;
import android.webkit.ValueCallback;

/** Receives the value of a script run in a WebView; the caller needs no answer, so it is only logged. */
public final class JavascriptResultCallback implements ValueCallback<String> {
    @Override
    public void onReceiveValue(String value) {
        Log.d("WebView", "evaluateJavascript result: " + value);
    }
}
