/*
 * JavaScript bridge that acts only on the set_screen_orientation method; every other method name
 * is ignored without logging. The params must be JSON whose orientation is landscape or portrait.
 * That value is then posted to the shop fragment's activity UI thread inside a dispatch runnable.
 * Null, malformed or other values are logged and dropped.
 */
package app.dispatch;

import android.util.Log;
import android.webkit.JavascriptInterface;

import app.norlalio.DispatchRunnable;
import com.tellario.vision.ui.fragment.ShopFragment;

import org.json.JSONException;
import org.json.JSONObject;

public final class LiveOrientationBridge {
    public final ShopFragment shopFragment;

    public LiveOrientationBridge(ShopFragment shopFragment) {
        this.shopFragment = shopFragment;
    }

    @JavascriptInterface
    public void callAppMethod(String str, String str2) {
        String optString;
        if ("set_screen_orientation".equals(str)) {
            if (str2 == null) {
                Log.w("LiveOrientation", "Ignore missing orientation params");
                return;
            }
            try {
                // A missing orientation key does not throw here; it fails the value check below.
                optString = new JSONObject(str2).optString("orientation");
            } catch (JSONException unused) {
                Log.w("LiveOrientation", "Ignore malformed orientation params");
                return;
            }
            if ("landscape".equals(optString) || "portrait".equals(optString)) {
                // JavascriptInterface methods are called on a WebView background thread, so the
                // change is posted to the UI thread rather than applied here.
                this.shopFragment.runOnActivityUi(new DispatchRunnable(5, this, optString));
            } else {
                Log.w("LiveOrientation", "Ignore invalid orientation");
            }
        }
    }
}
