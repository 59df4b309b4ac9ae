package app.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import app.login.LoginSteps;
import app.share2.UserSession;
import app.share2.VipDialogManager;
import app.start.Backend;
import app.start.Screen;

import com.tellario.vision.ui.TabsActivity;
import com.tellario.vision.ui.fragment.ShopFragment;
import com.tellario.vision.ui.fragment.WordsFragment;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The VIP dialog a VIP gate opens: redeem a code or go buy in the Shop. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp")
public class VipTest {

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

    @Test
    public void wordsGateOpensVipDialogUnknownCodeRefusedThenBuyOpensShopTab() {
        LoginSteps.logIn("13800000001", "pass1234");
        TabsActivity tabs = ShopTest.tabs();
        LoginSteps.waitFor(() -> Screen.texts(tabs).contains("确定"));
        Screen.tap(tabs, "取消");   // Home's level picker
        assertTrue(Screen.tap(tabs, "单词"));
        WordsFragment words = (WordsFragment) tabs.getSupportFragmentManager().findFragmentByTag("tab_words");
        assertTrue(LoginSteps.waitFor(() -> words.vipInfo != null));
        VipDialogManager.dialog = null;
        assertTrue(Screen.tap(tabs, "选择教材"));   // not VIP
        assertNotNull(VipDialogManager.dialog);
        assertTrue(LoginSteps.waitFor(() -> VipDialogManager.dialog.textBean != null));   // the app settings

        assertTrue(Screen.tap(tabs, "立即兑换"));
        assertEquals("请输入兑换码", ShadowToast.getTextOfLatestToast());
        LoginSteps.type(tabs, "请输入兑换码", "NOPE-0000");
        assertTrue(Screen.tap(tabs, "立即兑换"));
        assertTrue(LoginSteps.waitFor(() -> "兑换码无效".equals(ShadowToast.getTextOfLatestToast())));

        assertTrue(Screen.tap(tabs, "开通会员"));
        assertNull(Screen.next());
        assertEquals(3, tabs.currentTab);
        ShopFragment shop = (ShopFragment) tabs.getSupportFragmentManager().findFragmentByTag("tab_shop");
        String url = shadowOf(ShopTest.web(shop)).getLastLoadedUrl();
        assertTrue(url, url.startsWith("https://mall.example/live_mall") && url.contains("#/vip")
                && url.contains("token=" + UserSession.getToken()));
    }
}
