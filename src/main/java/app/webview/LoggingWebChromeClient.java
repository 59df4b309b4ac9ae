/*
 * WebChromeClient that, for kind 3, logs the page's console messages, load progress and titles
 * under the ArticleQuestionsFragment tag. Every other kind only forwards to the default
 * WebChromeClient behaviour. Each callback still calls super after logging, so the logging does
 * not change what the WebView does.
 */
package app.webview;

import android.util.Log;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public final class LoggingWebChromeClient extends WebChromeClient {
    public final int kind;

    public LoggingWebChromeClient(int i) {
        this.kind = i;
    }

    @Override // android.webkit.WebChromeClient
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        switch (this.kind) {
            case 3:
                // Console lines are logged at error level whatever their own level is, so page
                // output shows up even in error-filtered logcat.
                Log.e("ArticleQuestionsFragment", "H5 console: level=" + consoleMessage.messageLevel() + ", source=" + consoleMessage.sourceId() + ", line=" + consoleMessage.lineNumber() + ", message=" + consoleMessage.message());
                return super.onConsoleMessage(consoleMessage);
            default:
                return super.onConsoleMessage(consoleMessage);
        }
    }

    @Override // android.webkit.WebChromeClient
    public void onProgressChanged(WebView webView, int i) {
        switch (this.kind) {
            case 3:
                // The WebView reports progress from 0 to 100. The URL is read at each step, so a
                // redirect shows up as a change in the logged URL.
                Log.d("ArticleQuestionsFragment", "onProgressChanged: " + i + ", url=" + webView.getUrl());
                super.onProgressChanged(webView, i);
                return;
            default:
                super.onProgressChanged(webView, i);
                return;
        }
    }

    @Override // android.webkit.WebChromeClient
    public void onReceivedTitle(WebView webView, String str) {
        switch (this.kind) {
            case 3:
                Log.d("ArticleQuestionsFragment", "onReceivedTitle: " + str);
                super.onReceivedTitle(webView, str);
                return;
            default:
                super.onReceivedTitle(webView, str);
                return;
        }
    }
}
