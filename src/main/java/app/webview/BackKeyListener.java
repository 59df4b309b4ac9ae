/*
 * Key listener that routes the hardware back key into the activity's WebView history. When the
 * WebView can step back, it goes back and consumes the event. Otherwise it leaves the key to
 * normal handling. Both kind branches run the same logic.
 */
package app.webview;

import android.view.KeyEvent;
import android.view.View;

import app.ui.binding.WebActivityBinding;

import com.tellario.vision.ui.auxiliary.WebViewActivity;

public final class BackKeyListener implements View.OnKeyListener {
    public final int kind;
    public final WebViewActivity activity;

    public BackKeyListener(WebViewActivity webViewActivity, int i) {
        this.kind = i;
        this.activity = webViewActivity;
    }

    @Override // android.view.View.OnKeyListener
    public final boolean onKey(View view, int i, KeyEvent keyEvent) {
        switch (this.kind) {
            case 0:
                // Action 0 is KeyEvent.ACTION_DOWN, so the matching up event falls through and
                // returns false. Acting on only one event of the pair keeps a single press from
                // going back twice.
                if (keyEvent.getAction() == 0) {
                    int flag = WebViewActivity.DEFAULT_FLAG;
                    WebViewActivity webViewActivity = this.activity;
                    // Key code 4 is KEYCODE_BACK. The alive check runs first, so the binding is
                    // not read once the page reports it is gone.
                    if (webViewActivity.isPageAlive() && i == 4 && ((WebActivityBinding) webViewActivity.binding).webView.canGoBack()) {
                        ((WebActivityBinding) webViewActivity.binding).webView.goBack();
                        return true;
                    }
                    // Returning false lets the back key reach the activity, so the default back
                    // handling runs when the WebView has no history.
                    return false;
                }
                return false;
            default:
                if (keyEvent.getAction() == 0) {
                    int defaultFlag = WebViewActivity.DEFAULT_FLAG;
                    WebViewActivity targetActivity = this.activity;
                    if (targetActivity.isPageAlive() && i == 4 && ((WebActivityBinding) targetActivity.binding).webView.canGoBack()) {
                        ((WebActivityBinding) targetActivity.binding).webView.goBack();
                        return true;
                    }
                    return false;
                }
                return false;
        }
    }
}
