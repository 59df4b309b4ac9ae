package app.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.webkit.WebView;

import app.login.LoginSteps;
import app.start.Backend;
import app.start.Screen;
import app.share2.UserSession;

import com.tellario.vision.ui.TabsActivity;
import com.tellario.vision.ui.fragment.ShopFragment;
import com.tellario.vision.ui.login.LoginActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;

/** The Shop tab's mall page and what its page asks of the app through the bridges. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp")
public class ShopTest {

    @BeforeClass
    public static void backend() {
        Backend.url();
    }

    @Before
    public void reset() {
        Screen.closeAll();
        Backend.control("GET", "/_test/reset");
        Backend.control("GET", "/_test/version?status=0");
        Backend.control("GET", "/_test/banner?kind=home&style=1&banner_image=");
    }

    static TabsActivity tabs() {
        return (TabsActivity) Screen.start(new Intent(RuntimeEnvironment.getApplication(), TabsActivity.class));
    }

    static ShopFragment shopTab(TabsActivity tabs) {
        assertTrue(Screen.tap(tabs, "商城"));
        return (ShopFragment) tabs.getSupportFragmentManager().findFragmentByTag("tab_shop");
    }

    static WebView web(ShopFragment shop) {
        return ((app.ui.binding.WebViewBinding) shop.binding).webView;
    }

    /** Calls a bridge method as the page's script does (window.NAME.method(args)). */
    static Object call(WebView web, String bridge, String method, String... args) throws Exception {
        Object target = shadowOf(web).getJavascriptInterface(bridge);
        assertNotNull(bridge, target);
        Class<?>[] types = new Class<?>[args.length];
        java.util.Arrays.fill(types, String.class);
        Method m = target.getClass().getMethod(method, types);
        assertNotNull(method + " is not for the page", m.getAnnotation(android.webkit.JavascriptInterface.class));
        Object out = m.invoke(target, (Object[]) args);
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
        assertTrue(url, url.startsWith("https://mall.example/live_mall?_native_ts="));
        assertTrue(url, url.contains("mobile=13800000001") && url.contains("token=" + UserSession.getToken())
                && url.contains("isXES=0") && url.contains("talDeviceSn=") && url.contains("talId="));

        // a page that sends no order id
        call(web, "AndroidInterface", "open_shop_order", "{\"type\":\"shop\"}");
        assertEquals("缺少订单ID", ShadowToast.getTextOfLatestToast());

        // live player asks for landscape, then portrait
        call(web, "AndroidLiveOrientationBridge", "callAppMethod", "set_screen_orientation", "{\"orientation\":\"landscape\"}");
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, tabs.getRequestedOrientation());
        call(web, "AndroidLiveOrientationBridge", "callAppMethod", "set_screen_orientation", "{\"orientation\":\"portrait\"}");
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, tabs.getRequestedOrientation());
        assertEquals(Boolean.TRUE, call(web, "AppBridge", "set_live_orientation", "{\"orientation\":\"landscape\",\"autoRotate\":false}"));
        assertTrue(shop.liveFullscreen);
        assertEquals(Boolean.TRUE, call(web, "AppBridge", "setLiveOrientation", "{\"orientation\":\"portrait\",\"autoRotate\":true}"));
        assertTrue(!shop.liveFullscreen);

        // the composition app: the store page
        call(web, "NativeBridge", "download_composition_app", "{}");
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
}
