/*
 * Exercises the Shop tab's mall web page and the JavaScript bridge objects the app attaches to it,
 * driving them as page script would. tabs, shopTab and web open the tabs screen, switch to the
 * mall tab and reach its WebView. call then finds a bridge by name through Robolectric's WebView
 * shadow and invokes one of its methods by reflection. The tests check that the loaded URL carries
 * the session and that order, orientation, store-page and login requests reach the same actions
 * under their different bridge and method names. The helpers are package-private and static so the
 * Study, Share and VIP tests reuse them.
 */
package app.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.webkit.WebView;

import app.login.LoginSteps;
import app.pay.PayOrderManager;
import app.start.AppTest;
import app.start.Screen;
import app.share2.UserSession;

import com.tellario.vision.ui.TabsActivity;
import com.tellario.vision.ui.dialog.AppPayOrderDialog;
import com.tellario.vision.ui.fragment.ShopFragment;
import com.tellario.vision.ui.login.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;

/** The Shop tab's mall page and what its page asks of the app through the bridges. */
public class ShopTest extends AppTest {

    @Before
    public void reset() {
        hidePopups();
    }

    /**
     * Starts TabsActivity through Screen on the application context and closes the popups that
     * appear at start, so callers get a screen ready for taps; callers log in first because the
     * pages carry the session token.
     */
    static TabsActivity tabs() {
        TabsActivity tabs = (TabsActivity) Screen.start(new Intent(RuntimeEnvironment.getApplication(), TabsActivity.class));
        LoginSteps.closePopups(tabs);
        return tabs;
    }

    static ShopFragment shopTab(TabsActivity tabs) {
        // Screen.tap picks the tab by its visible label and the assertion fails if nothing was
        // tapped; the fragment is then found by the tag the tabs screen gives it.
        assertTrue(Screen.tap(tabs, "商城"));
        return (ShopFragment) tabs.getSupportFragmentManager().findFragmentByTag("tab_shop");
    }

    static WebView web(ShopFragment shop) {
        // The fragment's binding is cast to WebViewBinding to reach its WebView, so a ShopFragment
        // holding another binding type would fail here.
        return ((app.ui.binding.WebViewBinding) shop.binding).webView;
    }

    /** Calls a bridge method as the page's script does (window.NAME.method(args)). */
    static Object call(WebView web, String bridge, String method, String... args) throws Exception {
        // The shadow returns the object registered under that name with addJavascriptInterface, or
        // null, which the assertion reports with the bridge name.
        Object target = shadowOf(web).getJavascriptInterface(bridge);
        assertNotNull(bridge, target);
        // A page passes strings, so the method is looked up with one String parameter per
        // argument; getMethod throws NoSuchMethodException when no such overload exists, failing
        // the test.
        Class<?>[] types = new Class<?>[args.length];
        java.util.Arrays.fill(types, String.class);
        Method m = target.getClass().getMethod(method, types);
        // The platform only lets page script reach methods annotated @JavascriptInterface, so a
        // public method without it is rejected here too.
        assertNotNull(method + " is not for the page", m.getAnnotation(android.webkit.JavascriptInterface.class));
        Object out = m.invoke(target, (Object[]) args);
        // Idling runs the work the bridge posted to the main thread before the caller asserts on
        // toasts, dialogs or orientation.
        Screen.idle(0);
        return out;
    }

    @Test
    public void shopTabLoadsTheMallWithTokenAndItsBridgesAct() throws Exception {
        LoginSteps.logIn("13800000001", "pass1234");
        TabsActivity tabs = tabs();
        ShopFragment shop = shopTab(tabs);
        WebView web = web(shop);
        String url = shadowOf(web).getLastLoadedUrl();
        // The URL is checked piece by piece because it starts with a timestamp parameter whose
        // value changes on every load.
        assertTrue(url, url.startsWith("https://mall.example/live_mall?_native_ts="));
        assertTrue(url, url.contains("mobile=13800000001") && url.contains("token=" + UserSession.getToken())
                && url.contains("isXES=0") && url.contains("talDeviceSn=") && url.contains("talId="));

        // a page that sends no order id
        call(web, "AndroidInterface", "open_shop_order", "{\"type\":\"shop\"}");
        // An order request without order_id is refused with this toast and opens nothing.
        assertEquals("缺少订单ID", ShadowToast.getTextOfLatestToast());

        // live player asks for landscape, then portrait
        call(web, "AndroidLiveOrientationBridge", "callAppMethod", "set_screen_orientation", "{\"orientation\":\"landscape\"}");
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, tabs.getRequestedOrientation());
        call(web, "AndroidLiveOrientationBridge", "callAppMethod", "set_screen_orientation", "{\"orientation\":\"portrait\"}");
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, tabs.getRequestedOrientation());
        // The AppBridge orientation methods return a Boolean and also switch the fragment's
        // liveFullscreen flag; the snake_case and camelCase names are checked to act alike.
        assertEquals(Boolean.TRUE, call(web, "AppBridge", "set_live_orientation", "{\"orientation\":\"landscape\",\"autoRotate\":false}"));
        assertTrue(shop.liveFullscreen);
        assertEquals(Boolean.TRUE, call(web, "AppBridge", "setLiveOrientation", "{\"orientation\":\"portrait\",\"autoRotate\":true}"));
        assertTrue(!shop.liveFullscreen);

        // the composition app: the store page
        call(web, "NativeBridge", "download_composition_app", "{}");
        // getNextStartedActivity takes the started intent off the shadow's queue, so the later
        // store-page checks see only intents started after this one.
        Intent market = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(market);
        assertTrue(market.toString(), String.valueOf(market.getData()).startsWith("https://sj.qq.com/appdetail/"));

        // the page's login button: the session is given up and login opens
        call(web, "NativeBridge", "callAppMethod", "open_login", "{}");
        assertEquals("账号登录状态已过期，请重新登录", ShadowToast.getTextOfLatestToast());
        assertTrue(!UserSession.isLoggedIn());
        assertEquals(0, tabs.currentTab);
        Activity next = Screen.next();
        assertTrue(String.valueOf(next), next instanceof LoginActivity);
        assertEquals(1, next.getIntent().getIntExtra("jumpType", 0));
    }

    @Test
    public void callHandlerAndThePagesOtherNamesReachTheSameActions() throws Exception {
        LoginSteps.logIn("13800000001", "pass1234");
        TabsActivity tabs = tabs();
        ShopFragment shop = shopTab(tabs);
        WebView web = web(shop);

        // the live player: full screen, a request without autoRotate (refused), back to portrait
        call(web, "NativeBridge", "callHandler", "set_live_orientation", "{\"orientation\":\"landscape\",\"autoRotate\":false}");
        assertTrue(shop.liveFullscreen);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, tabs.getRequestedOrientation());
        // Without autoRotate the request returns false and full screen stays on; the wrapped form
        // with method and params is accepted and ends full screen.
        assertEquals(Boolean.FALSE, call(web, "AppBridge", "setLiveOrientationFromH5", "{\"orientation\":\"portrait\"}"));
        assertTrue(shop.liveFullscreen);
        assertEquals(Boolean.TRUE, call(web, "AppBridge", "setLiveOrientationFromH5",
                "{\"method\":\"set_live_orientation\",\"params\":{\"orientation\":\"portrait\",\"autoRotate\":true}}"));
        assertFalse(shop.liveFullscreen);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, tabs.getRequestedOrientation());

        // an order through callHandler opens the pay dialog; PayOrderid only tells the app an id
        int dialogs = PayOrderManager.dialogs.size();
        call(web, "AndroidInterface", "callHandler", "open_shop_order", "{\"order_id\":\"LC-8\",\"type\":\"live_course\"}");
        assertEquals(dialogs + 1, PayOrderManager.dialogs.size());
        // An order of type live_course gets the module type live on its dialog.
        assertEquals("live", ((AppPayOrderDialog) PayOrderManager.dialogs.get(dialogs)).moduleType);
        assertTrue(Screen.texts(tabs).contains("支付宝支付"));
        call(web, "AndroidInterface", "PayOrderid", "LC-8");
        // PayOrderid with a bare id opens no further dialog.
        assertEquals(dialogs + 1, PayOrderManager.dialogs.size());

        // the composition app's store page: once a second at most
        call(web, "NativeBridge", "callHandler", "download_composition_app", "{}");
        Intent market = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(String.valueOf(market), String.valueOf(market.getData()).startsWith("https://sj.qq.com/appdetail/"));
        // The variant called straight after still answers opened true with an empty reason, yet
        // starts nothing, so the answer alone does not show the request was held back.
        assertEquals("{\"opened\":true,\"reason\":\"\"}", call(web, "AppBridge", "downloadCompositionAppFromH5", "{}"));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // Advancing the clock by 1000 ms is enough for the next request to start the store page
        // again.
        Screen.idle(1000);
        call(web, "AppBridge", "downloadCompositionAppFromH5", "{}");
        market = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(String.valueOf(market), String.valueOf(market.getData()).startsWith("https://sj.qq.com/appdetail/"));

        // each login name gives up the session and opens login
        for (String[] login : new String[][]{{"callHandler", "open_login", "{}"}, {"openLoginFromH5", "{}"}, {"open_login", "{}"}}) {
            // The toast shadow is reset so that each round's assertion sees only the toast its own
            // call raised.
            ShadowToast.reset();
            call(web, "NativeBridge", login[0], java.util.Arrays.copyOfRange(login, 1, login.length));
            assertEquals(login[0], "账号登录状态已过期，请重新登录", ShadowToast.getTextOfLatestToast());
            // The loop never logs in again, so every name after the first is checked on a session
            // that is already logged out.
            assertFalse(UserSession.isLoggedIn());
            Activity next = Screen.next();
            assertTrue(login[0] + " " + next, next instanceof LoginActivity);
        }
    }
}
