/*
 * Checks what TabsActivity does on its own and after a login: it reloads VIP and user data, offers
 * an update, shows a promo banner and then asks Home's level question. Backend.control calls on
 * "/_test/" paths either set what the test server returns (version, banner) or read back a user
 * record. LoginSteps.waitFor polls a condition until it holds. Every activity comes from tabs(),
 * which records it in started so close() can finish each one after the test. The start-up order
 * the tests rely on is the update offer first, then the banner, then the level picker.
 */
package app.tabs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import app.login.LoginSteps;
import app.start.AppTest;
import app.start.Backend;
import app.start.Screen;
import app.util.SettingsStore;

import com.tellario.vision.ui.TabsActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** What the tab screen does at start and after a login: reloads, the update offer, the promo banner. */
public class TabsLoginTest extends AppTest {

    /**
     * Every TabsActivity that tabs() starts in the current test, including ones a test already
     * finished, so close() reaches them all.
     */
    private final List<TabsActivity> started = new ArrayList<>();

    /** The host never destroys these: take them off the app's event bus so later tests' events miss them. */
    @After
    public void close() {
        for (TabsActivity tabs : started) {
            if (v6.EventBus.c().f(tabs)) v6.EventBus.c().m(tabs);
            tabs.finish();
        }
        Screen.closeAll();
    }

    private TabsActivity tabs() {
        TabsActivity tabs = (TabsActivity) Screen.start(new Intent(RuntimeEnvironment.getApplication(), TabsActivity.class));
        started.add(tabs);
        return tabs;
    }

    /**
     * Matches a whole shown text, not a substring, because List.contains compares elements with
     * equals.
     */
    private static boolean shows(TabsActivity tabs, String text) {
        return Screen.texts(tabs).contains(text);
    }

    /** Taps the shown view described (content description) as {@code description}, e.g. a close icon. */
    private static void tapDescribed(TabsActivity tabs, String description) {
        ArrayList<View> found = new ArrayList<>();
        // Android matches content descriptions here without regard to case and also accepts
        // descriptions that merely contain the word, so more than one view can be found.
        tabs.getWindow().getDecorView().findViewsWithText(found, description, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        assertFalse(description, found.isEmpty());
        // The last match in traversal order is taken, so of several views with the same
        // description the one added latest wins.
        Screen.touch(found.get(found.size() - 1));
        // idle(0) runs the work the touch posted without moving the clock forward.
        Screen.idle(0);
    }

    @Test
    public void loginReloadsVipAndALaterStartReloadsTheUser() {
        // status=0 marks the server's version as unreleased, so no update dialog blocks the
        // screen.
        Backend.control("GET", "/_test/version?status=0");
        TabsActivity tabs = tabs();
        LoginSteps.logIn("13800000001", "pass1234");
        assertTrue(LoginSteps.waitFor(() -> tabs.vipBean != null));
        // 0 because this account has not been made VIP.
        assertEquals(0, tabs.vipBean.getIs_vip());

        // The nickname is cleared first, so the check below can only pass if the new start fetched
        // the user again rather than reading a stored value.
        SettingsStore.putValue("nickname", "");
        tabs.finish();
        TabsActivity again = tabs();
        assertTrue(LoginSteps.waitFor(() -> !SettingsStore.getString("nickname", "").isEmpty()));
        assertTrue(LoginSteps.waitFor(() -> again.vipBean != null));
    }

    @Test
    public void levelChosenAfterTheBannerIsSentAtLogin() {
        Backend.control("GET", "/_test/version?status=0");
        TabsActivity tabs = tabs();
        assertTrue(LoginSteps.waitFor(() -> shows(tabs, "不再提示")));
        tapDescribed(tabs, "关闭");
        // With the banner gone, Home asks for the level.
        assertTrue(LoginSteps.waitFor(() -> shows(tabs, "确定")));
        // The level picker only appears after the banner is closed, and choosing this option
        // stores catTwoId 12 locally before any login.
        assertTrue(Screen.tap(tabs, "小学高年级  (4-6年级)"));
        assertTrue(Screen.tap(tabs, "确定"));
        assertEquals(12, SettingsStore.getInt("catTwoId", 0));

        LoginSteps.logIn("13800000001", "pass1234");
        // Reads the user back from the server and looks for the text fragment with a space after
        // the colon, proving the level chosen while logged out was sent at login.
        assertTrue(LoginSteps.waitFor(() -> Backend.control("GET", "/_test/user?phone=13800000001").contains("\"level_id\": 12")));
    }

    @Test
    public void newerVersionIsOfferedAndClosingItShowsTheBannerThenFreesThePlayer() {
        // With no version control call, the server's default answers with a newer version, so the
        // offer appears.
        TabsActivity tabs = tabs();
        assertTrue(LoginSteps.waitFor(() -> shows(tabs, "版本更新")));
        assertTrue(shows(tabs, "更新"));
        // The banner is not shown yet: it waits until the update dialog is gone.
        assertFalse(shows(tabs, "不再提示"));

        assertTrue(Screen.tap(tabs, "取消"));
        assertFalse(shows(tabs, "版本更新"));
        assertTrue(LoginSteps.waitFor(() -> shows(tabs, "不再提示")));
        tapDescribed(tabs, "关闭");
        // No start-up dialog is left covering the floating player.
        assertEquals(0, tabs.pendingDialogs);
    }

    @Test
    public void noOfferForTheSameVersionOrAnUnreleasedOne() {
        // The first query serves the installed version as released and the second a newer one
        // marked unreleased. In both cases the banner still arrives, which shows the start-up went
        // past the version check without an offer.
        for (String query : new String[] {"newversion=1.3.2&status=1", "newversion=9.0.0&status=0"}) {
            Backend.control("GET", "/_test/version?" + query);
            TabsActivity tabs = tabs();
            assertTrue(query, LoginSteps.waitFor(() -> shows(tabs, "不再提示")));
            assertFalse(query, shows(tabs, "版本更新"));
        }
    }

    @Test
    public void bannerTickedDontShowAgainStaysAwayUntilANewBanner() {
        Backend.control("GET", "/_test/version?status=0");
        TabsActivity tabs = tabs();
        assertTrue(LoginSteps.waitFor(() -> shows(tabs, "不再提示")));
        // Ticking the box before closing is what keeps this banner from showing again.
        assertTrue(Screen.tap(tabs, "不再提示"));
        tapDescribed(tabs, "关闭");
        tabs.finish();

        TabsActivity again = tabs();
        // Home's level question follows when no banner comes.
        assertTrue(LoginSteps.waitFor(() -> shows(again, "确定")));
        assertFalse(shows(again, "不再提示"));

        // A different banner image counts as a new banner, so it shows even though the previous
        // one was ticked away.
        Backend.control("GET", "/_test/banner?banner_image=/static/banner/summer.png"
                + "&banner_image_url=https://app.example/activity/summer&banner_image_url_style=1");
        TabsActivity third = tabs();
        assertTrue(LoginSteps.waitFor(() -> shows(third, "不再提示")));
        // Its link (style 1) leads to the Shop tab.
        Screen.touch(third.getWindow().getDecorView().findViewById(com.tellario.vision.R.id.first_image_view));
        Screen.idle(0);
        assertFalse(shows(third, "不再提示"));
        // 3 is the shop tab's index, set by the banner link's style 1.
        assertEquals(3, third.currentTab);
    }
}
