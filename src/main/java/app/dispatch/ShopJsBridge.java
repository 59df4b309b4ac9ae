/*
 * JavaScript interface for the shop web page. Most methods post a runnable to the fragment's
 * activity UI thread, choosing the runnable class and mode per method name. The three orientation
 * methods instead call the fragment directly and return its boolean to the page. Snake_case and
 * FromH5 names for the same action use different modes of the same runnable class.
 */
package app.dispatch;

import android.webkit.JavascriptInterface;

import com.tellario.vision.ui.fragment.ShopFragment;

public final class ShopJsBridge {
    public final ShopFragment shopFragment;

    public ShopJsBridge(ShopFragment shopFragment) {
        this.shopFragment = shopFragment;
    }

    @JavascriptInterface
    public void PayOrderid(String str) {
    }

    @JavascriptInterface
    public void callAppMethod(String str, String str2) {
        // Mode 0 of ShopNotifyRunnable; callHandler below passes the same two strings with mode 1.
        this.shopFragment.runOnActivityUi(new ShopNotifyRunnable(this, str, str2, 0));
    }

    @JavascriptInterface
    public void callHandler(String str, String str2) {
        this.shopFragment.runOnActivityUi(new ShopNotifyRunnable(this, str, str2, 1));
    }

    @JavascriptInterface
    public String downloadCompositionAppFromH5(String str) {
        this.shopFragment.runOnActivityUi(new ShopRunnable(this.shopFragment, 0));
        // The JSON is returned before the posted runnable has run, so it reports opened as true
        // whatever that runnable later does; the str argument is not used.
        return "{\"opened\":true,\"reason\":\"\"}";
    }

    @JavascriptInterface
    public String download_composition_app(String str) {
        this.shopFragment.runOnActivityUi(new ShopRunnable(this.shopFragment, 1));
        return "{\"opened\":true,\"reason\":\"\"}";
    }

    @JavascriptInterface
    public void openLoginFromH5(String str) {
        // Posts ShopRunnable mode 3, while open_login posts mode 2; neither passes on the string
        // from the page.
        this.shopFragment.runOnActivityUi(new ShopRunnable(this.shopFragment, 3));
    }

    @JavascriptInterface
    public void openShopOrderFromH5(String str) {
        // Hands the page's string to ShopJsonRunnable mode 1; open_shop_order uses mode 0 and
        // postMessage mode 2.
        this.shopFragment.runOnActivityUi(new ShopJsonRunnable(this, str, 1));
    }

    @JavascriptInterface
    public void open_login(String str) {
        this.shopFragment.runOnActivityUi(new ShopRunnable(this.shopFragment, 2));
    }

    @JavascriptInterface
    public void open_shop_order(String str) {
        this.shopFragment.runOnActivityUi(new ShopJsonRunnable(this, str, 0));
    }

    @JavascriptInterface
    public void postMessage(String str) {
        this.shopFragment.runOnActivityUi(new ShopJsonRunnable(this, str, 2));
    }

    @JavascriptInterface
    public boolean setLiveOrientation(String str) {
        // Called directly on the bridge thread rather than posted, because the result must be
        // returned to the page; all three orientation names behave the same.
        return this.shopFragment.setLiveOrientation(str);
    }

    @JavascriptInterface
    public boolean setLiveOrientationFromH5(String str) {
        return this.shopFragment.setLiveOrientation(str);
    }

    @JavascriptInterface
    public boolean set_live_orientation(String str) {
        return this.shopFragment.setLiveOrientation(str);
    }
}
