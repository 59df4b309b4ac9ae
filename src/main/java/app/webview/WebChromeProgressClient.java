/*
 * Mirrors WebView load progress into the activity's progress bar. Both kind branches behave the
 * same: while the page is alive the bar takes the reported value, then the default client runs.
 */
package app.webview;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import app.ui.binding.WebActivityBinding;

import com.tellario.vision.ui.auxiliary.WebViewActivity;

public final class WebChromeProgressClient extends WebChromeClient {
    public final int kind;
    public final WebViewActivity activity;

    public WebChromeProgressClient(WebViewActivity webViewActivity, int i) {
        this.kind = i;
        this.activity = webViewActivity;
    }

    @Override // android.webkit.WebChromeClient
    public final void onProgressChanged(WebView webView, int i) {
        switch (this.kind) {
            case 0:
                int flag = WebViewActivity.DEFAULT_FLAG;
                WebViewActivity webViewActivity = this.activity;
                // Checking isPageAlive first keeps late progress callbacks from touching the
                // binding once the page is gone. The 0 to 100 value passes to setProgress
                // unchanged, so 60 fills 60 percent of a bar whose max is 100.
                if (webViewActivity.isPageAlive()) {
                    ((WebActivityBinding) webViewActivity.binding).progressBar.setProgress(i);
                }
                super.onProgressChanged(webView, i);
                return;
            default:
                int defaultFlag = WebViewActivity.DEFAULT_FLAG;
                WebViewActivity targetActivity = this.activity;
                if (targetActivity.isPageAlive()) {
                    ((WebActivityBinding) targetActivity.binding).progressBar.setProgress(i);
                }
                super.onProgressChanged(webView, i);
                return;
        }
    }
}
