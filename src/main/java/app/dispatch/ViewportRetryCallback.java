package app.dispatch;

import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import app.norlalio.DispatchRunnable;

import com.tellario.vision.ui.fragment.ShopFragment;

/**
 * Handles the result of a JavaScript readiness check in a ShopFragment's web view, scheduling one
 * more attempt when the page reports that it is not ready yet. Retries happen only if retryEnabled
 * was set at construction.
 */
public final class ViewportRetryCallback implements ValueCallback<String> {
    public final ShopFragment fragment;
    public final boolean retryEnabled;
    public final WebView webView;

    public ViewportRetryCallback(ShopFragment fragment, boolean retryEnabled, WebView webView) {
        this.fragment = fragment;
        this.retryEnabled = retryEnabled;
        this.webView = webView;
    }

    @Override
    public final void onReceiveValue(String value) {
        // evaluateJavascript returns a JSON-encoded value, so a string result arrives with its
        // quotes; any other value ends the retry chain.
        if (retryEnabled && "\"not_ready\"".equals(value)) {
            ShopFragment fragment = this.fragment;
            View webView = this.webView;
            webView.postDelayed(new DispatchRunnable(4, fragment, webView), 200L);
        }
    }
}
