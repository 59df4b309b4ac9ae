package app.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import app.login.LoginSteps;
import app.share2.UserSession;
import app.start.AppTest;
import app.start.Screen;
import app.tag.TaggedValue;
import app.util.EventUtils;

import com.tellario.vision.ui.TabsActivity;
import com.tellario.vision.ui.login.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** What the tabs screen does for the whole app, whichever tab is shown: a login that expired. */
public class TabsTest extends AppTest {

    @Before
    public void reset() {
        hidePopups();
    }

    @Test
    public void loginExpiredOnEachTabShowsHomeAndLoginAgainWorks() {
        LoginSteps.logIn("13800000001", "pass1234");
        TabsActivity tabs = ShopTest.tabs();
        for (String tab : new String[]{"首页", "学习", "单词", "商城", "我的"}) {
            assertTrue(tab, Screen.tap(tabs, tab));
            LoginSteps.closePopups(tabs);   // the tab's own banner (Words), as a user does
            ShadowToast.reset();
            // what the app's network layer posts when an answer says 401
            EventUtils.postEvent(new TaggedValue(3));
            Screen.idle(0);
            assertEquals(tab, "账号登录状态已过期，请重新登录", ShadowToast.getTextOfLatestToast());
            assertFalse(tab, UserSession.isLoggedIn());
            assertEquals(tab, 0, tabs.currentTab);
            assertTrue(tab, tabs.getSupportFragmentManager().findFragmentByTag("tab_home").isVisible());

            // the user logs in again on the login screen that opened
            Activity next = Screen.next();
            assertTrue(tab + " " + next, next instanceof LoginActivity);
            assertEquals(1, next.getIntent().getIntExtra("jumpType", 0));
            assertTrue(Screen.tap(next, "密码登录"));
            LoginSteps.type(next, "请输入手机号", "13800000001");
            LoginSteps.type(next, "请输入密码", "pass1234");
            LoginSteps.agree((LoginActivity) next);
            assertTrue(Screen.tap(next, "登录"));
            assertTrue(tab, LoginSteps.waitFor(() -> next.isFinishing() && UserSession.isLoggedIn()));
            Screen.idle(0);
        }
    }
}
