package app.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import app.login.LoginSteps;
import app.start.AppTest;
import app.start.Backend;
import app.start.Screen;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.tellario.vision.ui.TabsActivity;
import com.tellario.vision.ui.fragment.MineFragment;
import com.tencent.mmkv.MMKV;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

/** The Mine tab: profile and VIP state, update check, clear cache, exchange code, feedback. */
public class MineTest extends AppTest {

    private static final String PHONE = "13800000001";

    @Before
    public void reset() {
        Backend.control("GET", "/_test/banner?kind=home&style=1&banner_image=");   // no promo popup over the tab
    }

    private static MineFragment mine(TabsActivity tabs) {
        return (MineFragment) tabs.getSupportFragmentManager().findFragmentByTag("tab_mine");
    }

    /** Whether the last start offered the update. */
    private static boolean updateOffered;

    /** Starts the app, logs in, closes what covers the tabs and opens the Mine tab, waiting for the profile. */
    private static TabsActivity mineTab() throws InterruptedException {
        MMKV.mmkvWithID("first").putBoolean("agree_privacy", true);
        Screen.launch();
        Screen.idle(2100);
        TabsActivity tabs = (TabsActivity) Screen.next();
        LoginSteps.logIn(PHONE, "pass1234");
        Screen.idle(0);
        updateOffered = LoginSteps.closePopups(tabs);
        assertTrue(Screen.tap(tabs, "我的"));
        assertTrue(LoginSteps.waitFor(() -> mine(tabs) != null && mine(tabs).isVisible() && mine(tabs).userBean != null
                && mine(tabs).userVipBean != null && mine(tabs).exchangeBean != null));   // profile, VIP and the page's config in
        return tabs;
    }

    /** Texts shown on the tabs screen, popups included. */
    private static boolean shows(Activity a, String text) {
        return Screen.texts(a).contains(text);
    }

    @Test
    public void profileAndVipState() throws Exception {
        TabsActivity tabs = mineTab();
        assertTrue(shows(tabs, "Alice"));
        assertTrue(shows(tabs, "ID：1001"));
        assertTrue(shows(tabs, "手机号：138****0001"));
        assertTrue(shows(tabs, "开通会员"));

        // VIP given on the server: back on the tab, the expiry shows instead of the button
        Backend.control("POST", "/_test/vip?phone=" + PHONE + "&days=30");
        assertTrue(Screen.tap(tabs, "首页"));
        assertTrue(Screen.tap(tabs, "我的"));
        assertTrue(LoginSteps.waitFor(() -> !shows(tabs, "开通会员")));
        assertTrue(Screen.texts(tabs).stream().anyMatch(t -> t.startsWith("会员有效期至：")));
    }

    @Test
    public void checkForUpdateAndVersionScreen() throws Exception {
        TabsActivity tabs = mineTab();
        // the tabs screen offered the newer version (seed 1.4.0) on start, and that offer was closed
        assertTrue(updateOffered);
        assertFalse(shows(tabs, "版本更新"));
        assertTrue(shows(tabs, "V 1.3.2"));
        assertTrue(LoginSteps.waitFor(() -> shows(tabs, "检查更新")));
        Thread.sleep(1100); // past the submit throttle, as in exchangeCode
        // tapped again while nothing shows, as a user does when the closed offer still holds the first tap
        app.minesub.MineSubTest.checkForUpdate(tabs);
        assertTrue(shows(tabs, "更新"));
        assertTrue(Screen.tap(tabs, "取消"));   // the offer closed, as a user does before the next tap

        assertTrue(Screen.tap(tabs, "版本信息"));
        Activity version = Screen.next();
        assertTrue(LoginSteps.waitFor(() -> shows(version, "V1.3.2")));
    }

    @Test
    public void clearCache() throws Exception {
        TabsActivity tabs = mineTab();
        File junk = new File(tabs.getCacheDir(), "junk.bin");
        Files.write(junk.toPath(), new byte[100]);
        assertTrue(Screen.tap(tabs, "清除缓存"));
        assertTrue(shows(tabs, "确定要清除缓存信息吗？"));
        assertTrue(Screen.tap(tabs, "清除"));
        assertTrue(LoginSteps.waitFor(() -> "缓存已清除".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(junk.exists());
    }

    @Test
    public void exchangeCode() throws Exception {
        TabsActivity tabs = mineTab();   // the offer on start (seed 1.4.0) closed first
        assertTrue(Screen.tap(tabs, "兑换码"));
        assertTrue(LoginSteps.waitFor(() -> shows(tabs, "立即兑换")));
        // the backend holds no valid code: refused, VIP stays off
        LoginSteps.type(tabs, "请输入兑换码", "NOPE-1234");
        Thread.sleep(1100); // past the submit throttle (500 ms, or 1000 once a long throttle ran)
        assertTrue(Screen.tap(tabs, "立即兑换"));
        assertTrue(ShadowToast.getTextOfLatestToast(), LoginSteps.waitFor(() -> "兑换码无效".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(shows(tabs, "开通会员"));
        assertEquals(0, serverUser().get("vip_until").getAsLong());

        // a code this test adds on the server is redeemed: VIP on
        Backend.control("POST", "/_test/exchange-code?code=GOOD-2026&days=30");
        Thread.sleep(1100); // past the submit throttle (500 ms, or 1000 once a long throttle ran)
        LoginSteps.type(tabs, "请输入兑换码", "GOOD-2026");
        assertTrue(Screen.tap(tabs, "立即兑换"));
        assertTrue(LoginSteps.waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("兑换成功")));
        assertTrue(LoginSteps.waitFor(() -> !shows(tabs, "开通会员")));
        assertTrue(LoginSteps.waitFor(() -> !shows(tabs, "立即兑换")));   // the code dialog closes
        // then the promo banner after a code (code_over_banner, with a worded close control): its
        // picture's link (type 1) leads to the Shop tab
        assertTrue(LoginSteps.waitFor(() -> banner(tabs) != null));
        assertTrue(shows(tabs, "关闭"));
        assertFalse(shows(tabs, "不再提示"));
        Screen.touch(((android.view.View) banner(tabs).binding.imageView));
        Screen.idle(500);
        assertEquals(null, banner(tabs));
        assertEquals(3, tabs.currentTab);
    }

    private static com.tellario.vision.ui.dialog.HomeBannerDialog banner(TabsActivity tabs) {
        android.view.ViewGroup decor = (android.view.ViewGroup) tabs.getWindow().getDecorView();
        for (int i = 0; i < decor.getChildCount(); i++) {
            if (decor.getChildAt(i) instanceof com.tellario.vision.ui.dialog.HomeBannerDialog) {
                return (com.tellario.vision.ui.dialog.HomeBannerDialog) decor.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void feedbackIsSentAndListed() throws Exception {
        TabsActivity tabs = mineTab();
        assertTrue(Screen.tap(tabs, "意见反馈"));
        Activity list = Screen.next();
        assertTrue(LoginSteps.waitFor(() -> shows(list, "暂无数据")));
        assertTrue(Screen.tap(list, "我要反馈"));
        Activity push = Screen.next();
        assertTrue(LoginSteps.waitFor(() -> shows(push, "其他")));
        assertTrue(Screen.tap(push, "其他"));
        LoginSteps.type(push, "请描述您遇到的问题或建议", "单词发音听不清");
        assertTrue(Screen.tap(push, "提交"));
        assertTrue(LoginSteps.waitFor(push::isFinishing));
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        JsonObject sent = serverUser().getAsJsonArray("feedback").get(0).getAsJsonObject();
        assertEquals("单词发音听不清", sent.get("content").getAsString());
        assertEquals(4, sent.get("suggest_style").getAsInt());

        // back on the list, it reloads and shows the feedback awaiting a reply
        shadowOf(list).receiveResult(shadowOf(list).getNextStartedActivityForResult().intent,
                shadowOf(push).getResultCode(), shadowOf(push).getResultIntent());
        assertTrue(LoginSteps.waitFor(() -> shows(list, "单词发音听不清")));
        assertTrue(shows(list, "待回复"));
    }

    @Test
    public void updateAndExchangeRefusals() throws Exception {
        Backend.control("POST", "/_test/version?newversion=1.3.2");
        TabsActivity tabs = mineTab();
        // not newer: no offer, and the check says so
        assertFalse(updateOffered);
        assertFalse(shows(tabs, "版本更新"));
        assertTrue(Screen.tap(tabs, "检查更新"));
        assertEquals("暂无可更新内容", ShadowToast.getTextOfLatestToast());
        assertFalse(shows(tabs, "版本更新"));

        // a blank code is not sent: the input's hint is shown
        assertTrue(Screen.tap(tabs, "兑换码"));
        assertTrue(LoginSteps.waitFor(() -> shows(tabs, "立即兑换")));
        assertTrue(Screen.tap(tabs, "立即兑换"));
        assertEquals("请输入兑换码", ShadowToast.getTextOfLatestToast());
        assertTrue(shows(tabs, "立即兑换"));
    }

    @Test
    public void feedbackRefusals() throws Exception {
        TabsActivity tabs = mineTab();
        assertTrue(Screen.tap(tabs, "意见反馈"));
        Activity list = Screen.next();
        assertTrue(Screen.tap(list, "我要反馈"));
        Activity push = Screen.next();
        assertTrue(LoginSteps.waitFor(() -> shows(push, "其他")));
        // no text
        assertTrue(Screen.tap(push, "提交"));
        assertEquals("请填写反馈内容", ShadowToast.getTextOfLatestToast());
        assertFalse(push.isFinishing());

        // no type to choose (the server lists none)
        Backend.control("POST", "/_test/suggest-styles?names=");
        push.finish();
        assertTrue(Screen.tap(list, "我要反馈"));
        Activity push2 = Screen.next();
        assertTrue(LoginSteps.waitFor(() -> shows(push2, "提交")));
        Screen.idle(500);
        LoginSteps.type(push2, "请描述您遇到的问题或建议", "单词发音听不清");
        assertTrue(Screen.tap(push2, "提交"));
        assertEquals("请选择问题类型", ShadowToast.getTextOfLatestToast());
        assertEquals(0, serverUser().getAsJsonArray("feedback").size());
    }

    private static JsonObject serverUser() {
        return new Gson().fromJson(Backend.control("GET", "/_test/user?phone=" + PHONE), JsonObject.class).getAsJsonObject("data");
    }
}
