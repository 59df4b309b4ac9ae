/*
 * Drives the account's session through the screens and the test backend: listing and deleting
 * devices, a login refused past the device limit, logging out from the Mine tab and from settings,
 * and a token the backend expires. Each test seeds the backend with Backend.control, such as
 * logins from other device models or token expiry. It then works the screens through Screen and
 * LoginSteps and checks both UserSession and the backend's own record from serverUser. mineTab
 * follows a login, since it waits for the profile's user bean.
 */
package app.session;

import static app.login.LoginSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.provider.Settings;

import app.login.LoginSteps;
import app.share2.UserSession;
import app.start.AppTest;
import app.start.Backend;
import app.start.Screen;
import app.ui.binding.ConstraintContentBinding;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.tellario.vision.ui.TabsActivity;
import com.tellario.vision.ui.fragment.MineFragment;
import com.tellario.vision.ui.login.LoginActivity;
import com.tellario.vision.ui.mine.EquipmentManagementActivity;
import com.tellario.vision.ui.mine.setting.MineSettingActivity;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Logged-in devices (device limit included), logging out (Mine tab and settings) and an expired session. */
public class SessionTest extends AppTest {

    /**
     * The one account all five tests use; the backend calls and serverUser look it up by the same
     * number.
     */
    private static final String PHONE = "13800000001";

    /** Opens the Mine tab and waits for the profile. */
    private static MineFragment mineTab(TabsActivity tabs) throws InterruptedException {
        assertTrue(Screen.tap(tabs, "我的"));
        // The fragment is looked up by tag on every check because it can still be absent, and the
        // wait ends only once it is shown and its user bean, the profile, is filled.
        boolean shown = waitFor(() -> mine(tabs) != null && mine(tabs).isVisible() && mine(tabs).userBean != null);
        // On failure the message names the current tab and the latest toast, which points to what
        // kept the profile from loading.
        assertTrue("tab " + tabs.currentTab + ", toast " + ShadowToast.getTextOfLatestToast(), shown);
        return mine(tabs);
    }

    private static MineFragment mine(TabsActivity tabs) {
        return (MineFragment) tabs.getSupportFragmentManager().findFragmentByTag("tab_mine");
    }

    /** Starts the app (consent given earlier), waits for the tabs and closes what covers them. */
    private static TabsActivity startApp() {
        // Stored before the launch, as if consent had been given on an earlier run.
        MMKV.mmkvWithID("first").putBoolean("agree_privacy", true);
        // a device has an ANDROID_ID (the host has none): the splash keeps it as this device's model
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
        Screen.launch();
        // Idles 2100 so the splash has moved on and the tabs screen is the next started activity
        // Screen.next returns; a shorter wait would make the cast below fail.
        Screen.idle(2100);
        TabsActivity tabs = (TabsActivity) Screen.next();
        LoginSteps.closePopups(tabs);
        return tabs;
    }

    /** Starts the app, then logs in on the login screen. */
    private static TabsActivity tabs() {
        TabsActivity tabs = startApp();
        LoginSteps.logIn(PHONE, "pass1234");
        Screen.idle(0);
        return tabs;
    }

    private static JsonObject serverUser() {
        // The backend's record of the account, unwrapped from its data member; tests read its
        // devices and tokens arrays.
        return new Gson().fromJson(Backend.control("GET", "/_test/user?phone=" + PHONE), JsonObject.class).getAsJsonObject("data");
    }

    @Test
    public void deviceManagementListsDevicesAndLogsOneOut() throws Exception {
        // the same account on another phone
        Backend.control("POST", "/shiwen/user/login?mobile=" + PHONE + "&password=pass1234&device_model=OtherPhone");
        // This phone logs in second, so the backend now holds two devices: OtherPhone and this
        // one.
        TabsActivity tabs = tabs();
        mineTab(tabs);
        assertTrue(Screen.tap(tabs, "设备管理"));
        Activity devices = Screen.next();
        assertTrue(devices instanceof EquipmentManagementActivity);
        // the device limit and the list come from two requests
        assertTrue(waitFor(() -> Screen.texts(devices).contains("OtherPhone")
                && Screen.texts(devices).contains("同账号可以保持2台设备同时登录")));

        // this phone's row says so and has no delete; the other phone's row has one
        assertTrue(Screen.texts(devices).contains("本机设备"));
        // Counting labels, not rows: a single 删除 means the tap below can only delete OtherPhone.
        assertEquals(1, Screen.texts(devices).stream().filter("删除"::equals).count());
        assertTrue(Screen.tap(devices, "删除"));
        assertTrue(waitFor(() -> !Screen.texts(devices).contains("OtherPhone")));
        // The backend agrees: one device is left, this phone's, and OtherPhone appears nowhere in
        // the record.
        assertEquals(1, serverUser().getAsJsonArray("devices").size());
        assertFalse(serverUser().toString().contains("OtherPhone"));
    }

    @Test
    public void loginPastTheDeviceLimitOpensTheDeviceListToFreeOne() throws Exception {
        // PhoneA and PhoneB fill both places the limit allows (two devices, as the list's notice
        // says), so this phone's login below is refused.
        Backend.control("POST", "/shiwen/user/login?mobile=" + PHONE + "&password=pass1234&device_model=PhoneA");
        Backend.control("POST", "/shiwen/user/login?mobile=" + PHONE + "&password=pass1234&device_model=PhoneB");
        TabsActivity tabs = startApp();
        assertTrue(Screen.tap(tabs, "我的"));
        LoginActivity login = (LoginActivity) Screen.next();
        Screen.tap(login, "密码登录");
        LoginSteps.type(login, "请输入手机号", PHONE);
        LoginSteps.type(login, "请输入密码", "pass1234");
        LoginSteps.agree(login);
        Screen.tap(login, "登录");
        assertTrue(waitFor(() -> "登录设备数量已达上限，请先在其他设备退出登录".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(UserSession.isLoggedIn());

        Activity devices = Screen.next();
        assertTrue(String.valueOf(devices), devices instanceof EquipmentManagementActivity);
        assertTrue(waitFor(() -> Screen.texts(devices).contains("PhoneA") && Screen.texts(devices).contains("PhoneB")));
        // Deleting one of the two phones frees a place; the wait sees one 删除 left, for the other
        // phone.
        assertTrue(Screen.tap(devices, "删除"));
        assertTrue(waitFor(() -> Screen.texts(devices).stream().filter("删除"::equals).count() == 1));
        // Finishing the list returns to the login screen, which keeps what was typed, so tapping
        // 登录 again retries the same login and now succeeds.
        devices.finish();

        Screen.tap(login, "登录");
        assertTrue(waitFor(() -> UserSession.isLoggedIn()));
    }

    @Test
    public void logOutFromMineTab() throws Exception {
        TabsActivity tabs = tabs();
        mineTab(tabs);
        assertTrue(Screen.tap(tabs, "退出账号"));
        assertTrue(Screen.tap(tabs, "取消"));
        assertTrue(UserSession.isLoggedIn());
        assertTrue(Screen.tap(tabs, "退出账号"));
        assertTrue(Screen.tap(tabs, "退出"));
        assertTrue(waitFor(() -> !UserSession.isLoggedIn()));
        // Logging out sends the tabs back to the first tab, and the backend's tokens array is
        // emptied, so the logout reached the server and not only local state.
        assertEquals(0, tabs.currentTab);
        assertEquals(0, serverUser().getAsJsonArray("tokens").size());
        // the Mine tab asks for a login again
        assertTrue(Screen.tap(tabs, "我的"));
        assertTrue(Screen.next() instanceof LoginActivity);
    }

    @Test
    public void logOutFromSettings() throws Exception {
        TabsActivity tabs = tabs();
        MineFragment mine = mineTab(tabs);
        // The settings entry is reached by touching the binding's tagIcon view directly rather
        // than tapping a label.
        Screen.touch(((ConstraintContentBinding) mine.binding).tagIcon);
        Activity settings = Screen.next();
        assertTrue(settings instanceof MineSettingActivity);
        assertTrue(Screen.tap(settings, "退出登录"));
        assertTrue(Screen.tap(settings, "退出"));
        assertTrue(waitFor(() -> !UserSession.isLoggedIn()));
        assertTrue(waitFor(settings::isFinishing));
        assertEquals(0, tabs.currentTab);
        assertEquals(0, serverUser().getAsJsonArray("tokens").size());
    }

    @Test
    public void expiredSessionSendsToLogin() throws Exception {
        TabsActivity tabs = tabs();
        mineTab(tabs);
        // The backend drops the token while the app still holds it; leaving Mine and coming back
        // to it is what brings the expiry toast.
        Backend.control("POST", "/_test/expire-token?phone=" + PHONE);
        assertTrue(Screen.tap(tabs, "首页"));
        assertTrue(Screen.tap(tabs, "我的"));
        assertTrue(waitFor(() -> "账号登录状态已过期，请重新登录".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(UserSession.isLoggedIn());
        assertEquals(0, tabs.currentTab);
        Activity next = Screen.next();
        assertTrue(String.valueOf(next), next instanceof LoginActivity);
        // getIntExtra gives 0 when the extra is missing, so this checks that the login screen was
        // opened with jumpType 1 set.
        assertEquals(1, next.getIntent().getIntExtra("jumpType", 0));
    }
}
