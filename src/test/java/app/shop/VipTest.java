/*
 * Follows the VIP dialog from two gates: the Words tab's textbook picker and a lesson's VIP bar.
 * Each test clears VipDialogManager.dialog before the gate is touched, so a non-null value
 * afterwards proves the gate opened a new dialog. It then waits for the dialog's textBean to load
 * before tapping its buttons. From the Words tab, the buy button switches the tabs screen to the
 * shop tab at the VIP route without starting an activity. From a lesson, it starts ShopActivity,
 * whose fragment loads the same route with the session token.
 */
package app.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import app.login.LoginSteps;
import app.share2.UserSession;
import app.share2.VipDialogManager;
import app.start.AppTest;
import app.start.Screen;

import com.tellario.vision.R;
import com.tellario.vision.ui.TabsActivity;
import com.tellario.vision.ui.fragment.ShopFragment;
import com.tellario.vision.ui.fragment.StudyFragment;
import com.tellario.vision.ui.fragment.WordsFragment;
import com.tellario.vision.ui.mine.ShopActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The VIP dialog a VIP gate opens: redeem a code or go buy in the Shop. */
public class VipTest extends AppTest {

    @Before
    public void reset() {
        hidePopups();
    }

    @Test
    public void wordsGateOpensVipDialogUnknownCodeRefusedThenBuyOpensShopTab() {
        LoginSteps.logIn("13800000001", "pass1234");
        TabsActivity tabs = ShopTest.tabs();
        assertTrue(Screen.tap(tabs, "单词"));
        LoginSteps.closePopups(tabs);   // the Words tab's banner
        WordsFragment words = (WordsFragment) tabs.getSupportFragmentManager().findFragmentByTag("tab_words");
        // The tap waits until the Words fragment has loaded vipInfo, since that is what the gate
        // is decided on.
        assertTrue(LoginSteps.waitFor(() -> words.vipInfo != null));
        // Cleared so the non-null check after the tap proves that this tap opened a dialog.
        VipDialogManager.dialog = null;
        assertTrue(Screen.tap(tabs, "选择教材"));   // not VIP
        assertNotNull(VipDialogManager.dialog);
        assertTrue(LoginSteps.waitFor(() -> VipDialogManager.dialog.textBean != null));   // the app settings

        assertTrue(Screen.tap(tabs, "立即兑换"));
        // Redeeming with an empty field only raises a prompt for a code.
        assertEquals("请输入兑换码", ShadowToast.getTextOfLatestToast());
        LoginSteps.type(tabs, "请输入兑换码", "NOPE-0000");
        assertTrue(Screen.tap(tabs, "立即兑换"));
        // The refusal comes back from the backend later, so the toast is polled for instead of
        // read once.
        assertTrue(LoginSteps.waitFor(() -> "兑换码无效".equals(ShadowToast.getTextOfLatestToast())));

        assertTrue(Screen.tap(tabs, "开通会员"));
        // Buying from the Words tab starts no activity: the tabs screen switches to index 3, the
        // shop tab.
        assertNull(Screen.next());
        assertEquals(3, tabs.currentTab);
        ShopFragment shop = (ShopFragment) tabs.getSupportFragmentManager().findFragmentByTag("tab_shop");
        String url = shadowOf(ShopTest.web(shop)).getLastLoadedUrl();
        // The VIP page is a hash route on the mall URL that still carries the session token.
        assertTrue(url, url.startsWith("https://mall.example/live_mall") && url.contains("#/vip")
                && url.contains("token=" + UserSession.getToken()));
    }

    /** The Study tab's lesson 5001 (opened by its page's link) for a user who is not VIP. */
    static Activity lessonFromStudyTab() throws Exception {
        // Opens chapter 5001 through the Study page's bridge with type material; the caller must
        // already be logged in as a user who is not VIP.
        TabsActivity tabs = ShopTest.tabs();
        assertTrue(Screen.tap(tabs, "学习"));
        WebView study = ((StudyFragment) tabs.getSupportFragmentManager().findFragmentByTag("tab_study")).binding.webView;
        ShopTest.call(study, "NativeBridge", "open_lsrw_study", "{\"book_id\":301,\"book_chapter_id\":5001,\"type\":\"material\"}");
        return Screen.next();
    }

    /** The lesson's VIP bar opens the VIP dialog, whose 开通会员 opens the Shop screen. */
    static ShopActivity shopFromVipBar(Activity lesson) {
        // The VIP bar is found by its id bottom_divider and becomes visible only later, hence the
        // wait.
        View vipBar = lesson.findViewById(R.id.bottom_divider);
        assertTrue(LoginSteps.waitFor(() -> vipBar.getVisibility() == View.VISIBLE));
        VipDialogManager.dialog = null;
        // touch is used because the bar is found by its view rather than by a label that tap could
        // match.
        Screen.touch(vipBar);
        Screen.idle(0);
        assertNotNull(VipDialogManager.dialog);
        assertTrue(LoginSteps.waitFor(() -> VipDialogManager.dialog.textBean != null));   // the app settings

        // Unlike on the Words tab, buying here starts a separate ShopActivity, which is returned
        // for the caller's checks.
        assertTrue(Screen.tap(lesson, "开通会员"));
        Activity next = Screen.next();
        assertTrue(String.valueOf(next), next instanceof ShopActivity);
        return (ShopActivity) next;
    }

    @Test
    public void lessonsVipBarOpensTheDialogWhoseBuyOpensTheShopScreen() throws Exception {
        LoginSteps.logIn("13800000001", "pass1234");   // not VIP
        ShopActivity next = shopFromVipBar(lessonFromStudyTab());
        // The shop page is taken from the first fragment in the Shop screen's manager, cast to
        // ShopFragment.
        ShopFragment shop = (ShopFragment) next.getSupportFragmentManager().getFragments().get(0);
        String url = shadowOf(ShopTest.web(shop)).getLastLoadedUrl();
        assertTrue(url, url.startsWith("https://mall.example/live_mall") && url.contains("#/vip")
                && url.contains("token=" + UserSession.getToken()));
    }
}
