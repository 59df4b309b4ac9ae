package app.dispatch;

import android.webkit.ValueCallback;
import android.webkit.WebView;

import com.tellario.vision.ui.fragment.ShopFragment;

/**
 * Receives the page's answer to the pause request sent when the shop page goes to the
 * background. When the page's own player did not handle it ("not_ready" or "not_handled") and the
 * fallback is enabled, every audio and video element of the page is paused directly.
 */
public final class PlaybackPauseCallback implements ValueCallback<String> {
    public final ShopFragment fragment;
    public final boolean fallbackEnabled;
    public final WebView webView;

    public PlaybackPauseCallback(ShopFragment fragment, boolean fallbackEnabled, WebView webView) {
        this.fragment = fragment;
        this.fallbackEnabled = fallbackEnabled;
        this.webView = webView;
    }

    @Override
    public void onReceiveValue(String value) {
        // evaluateJavascript returns results JSON-encoded, so a string arrives in double quotes.
        if (fallbackEnabled && !"\"handled\"".equals(value)) {
            webView.evaluateJavascript("(function(){var m=document.querySelectorAll('video,audio');"
                    + "for(var i=0;i<m.length;i++){try{m[i].pause();}catch(e){}}return m.length;})()", null);
        }
    }
}
