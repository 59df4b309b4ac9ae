/*
 * Robolectric tests of the account flows: recovering a forgotten password, changing the phone
 * number, and changing the password from settings, all run against the test backend. Each test
 * first resets the backend through its control endpoint so the seeded users and passwords are back
 * in their starting state. The test then drives the screens by tapping labelled views and typing
 * into fields found by their hint text. It reads each SMS code from the backend's last-code
 * endpoint and checks toasts, whether the screen finished, and what the server stored. The helpers
 * cover the repeated steps: picking the form binding, fetching a code, passing a finished screen's
 * result back to its caller, and reading the latest toast.
 */
package app.account;

import static app.login.LoginSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import app.login.LoginSteps;
import app.share2.UserSession;
import app.start.AppTest;
import app.start.Backend;
import app.start.Screen;
import app.ui.binding.EditFormBinding;

import com.tellario.vision.ui.TabsActivity;
import com.tellario.vision.ui.fragment.MineFragment;
import com.tellario.vision.ui.login.AlterPasswordActivity;
import com.tellario.vision.ui.login.FindPasswordActivity;
import com.tellario.vision.ui.login.LoginActivity;
import com.tellario.vision.ui.mine.setting.AlterPhoneActivity;
import com.tellario.vision.ui.mine.setting.MineSettingActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Account jobs: find a forgotten password, change the phone number, change the password from settings. */
public class AccountTest extends AppTest {

    /**
     * Returns the form binding shared by the two password screens. Anything that is not a
     * FindPasswordActivity is cast to AlterPasswordActivity, so passing any other screen throws
     * ClassCastException.
     */
    static EditFormBinding form(Activity activity) {
        return activity instanceof FindPasswordActivity
                ? ((FindPasswordActivity) activity).binding : ((AlterPasswordActivity) activity).binding;
    }

    /**
     * Reads data.code from the backend's record of the last code sent to this phone. Call it only
     * after the app has asked for a code; if the response lacks these keys, JSONObject throws and
     * the test fails.
     */
    static String code(String phone) throws Exception {
        return new JSONObject(Backend.control("GET", "/_test/last-code?to=" + phone)).getJSONObject("data").getString("code");
    }

    /** Hands the result that {@code callee} finished with to {@code caller}, as Android does on its return. */
    static void returnResult(Activity caller, Activity callee) {
        // Takes the caller's next pending start-for-result off the shadow queue and delivers the
        // callee's result code and intent for it. Call it once for each callee: a second call
        // would find no pending start.
        shadowOf(caller).receiveResult(shadowOf(caller).getNextStartedActivityForResult().intent,
                shadowOf(callee).getResultCode(), shadowOf(callee).getResultIntent());
        Screen.idle(0);
    }

    /**
     * String.valueOf turns "no toast yet" (null) into the text "null", so the value can serve as
     * an assertion message and be compared without a NullPointerException.
     */
    static String toast() {
        return String.valueOf(ShadowToast.getTextOfLatestToast());
    }

    /**
     * Logs in with a new password after a password reset. The reset takes an SMS code and two
     * matching new-password entries.
     */
    @Test
    public void forgottenPasswordIsResetWithSmsCodeAndLogsIn() throws Exception {
        Backend.control("POST", "/_test/reset");
        LoginActivity login = (LoginActivity) Screen.start(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        // Switches the login screen to password login, then follows the forgot-password link.
        assertTrue(Screen.tap(login, "密码登录"));
        assertTrue(Screen.tap(login, "忘记密码"));
        FindPasswordActivity find = (FindPasswordActivity) Screen.next();
        LoginSteps.type(find, "请输入手机号", "13800000002");
        assertTrue(Screen.tap(find, "获取验证码"));
        // the code was sent when the label counts down
        assertTrue(waitFor(() -> !"获取验证码".equals(form(find).firstLabel.getText().toString())));
        // The code is fetched only after the countdown shows it was sent; before that the backend
        // may have no code for this number.
        LoginSteps.type(find, "请输入验证码", code("13800000002"));
        assertTrue(Screen.tap(find, "下一步"));
        AlterPasswordActivity alter = (AlterPasswordActivity) Screen.next();
        LoginSteps.type(alter, "请输入新密码", "newpass99");
        LoginSteps.type(alter, "请再次输入新密码", "newpass99");
        assertTrue(Screen.tap(alter, "保存"));
        // The latest toast is the failure message, so a server refusal shows up in the report
        // instead of a bare false.
        assertTrue(toast(), waitFor(alter::isFinishing));
        assertEquals("密码修改成功", toast());
        // Finishing the find-password screen depends on the result from the new-password screen,
        // so the result is handed back before checking it.
        returnResult(find, alter);
        assertTrue(find.isFinishing());

        // Logging in with the new password shows that the server stored it.
        LoginSteps.logIn("13800000002", "newpass99");
        assertTrue(UserSession.isLoggedIn());
    }

    /** Logs in, opens 我的 and its settings icon: the settings screen with the profile loaded. */
    static MineSettingActivity settings(String phone, String password) throws Exception {
        // Waits for userInfo because the profile loads after the settings screen opens. The
        // phone-change test later reads the number from it.
        LoginSteps.logIn(phone, password);
        TabsActivity tabs = (TabsActivity) Screen.start(new Intent(RuntimeEnvironment.getApplication(), TabsActivity.class));
        assertTrue(Screen.tap(tabs, "我的"));
        // Looks the fragment up by the tag "tab_mine"; it is null if that tab was never added, and
        // then the binding access fails.
        MineFragment mine = (MineFragment) tabs.getSupportFragmentManager().findFragmentByTag("tab_mine");
        Screen.touch(mine.binding.tagIcon);
        MineSettingActivity setting = (MineSettingActivity) Screen.next();
        assertTrue(waitFor(() -> setting.userInfo != null));
        return setting;
    }

    @Test
    public void phoneNumberIsChangedWithSmsCode() throws Exception {
        Backend.control("POST", "/_test/reset");
        MineSettingActivity setting = settings("13800000001", "pass1234");
        assertTrue(Screen.tap(setting, "更换手机号"));
        AlterPhoneActivity alter = (AlterPhoneActivity) Screen.next();
        // The phone-change screen shows its title and the account's current number before anything
        // is typed.
        assertTrue(Screen.texts(alter).contains("更换手机号"));
        assertTrue(Screen.texts(alter).contains("13800000001"));
        LoginSteps.type(alter, "请输入手机号", "13900000009");
        assertTrue(Screen.tap(alter, "获取验证码"));
        // Unlike the password screens, this screen confirms the send with a "code sent" toast
        // instead of a countdown label, so the test waits on the toast.
        assertTrue(toast(), waitFor(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast())));
        LoginSteps.type(alter, "请输入验证码", code("13900000009"));
        assertTrue(Screen.tap(alter, "下一步"));
        assertTrue(toast(), waitFor(alter::isFinishing));
        assertEquals("手机号修改成功", toast());
        returnResult(setting, alter);
        // After the result comes back, the settings screen reloads the profile; the test waits
        // until it holds the new number.
        assertTrue(waitFor(() -> "13900000009".equals(setting.userInfo.getMobile())));
        assertTrue(Screen.texts(setting).contains("13900000009"));
    }

    @Test
    public void passwordIsChangedFromSettingsWithTheProfilePhone() throws Exception {
        Backend.control("POST", "/_test/reset");
        MineSettingActivity setting = settings("13800000003", "pass0000");
        assertTrue(Screen.tap(setting, "修改密码"));
        FindPasswordActivity find = (FindPasswordActivity) Screen.next();
        // The number comes from the profile, so the test types no phone number before asking for
        // the code.
        assertTrue(Screen.texts(find).contains("13800000003"));
        assertTrue(Screen.tap(find, "获取验证码"));
        assertTrue(waitFor(() -> !"获取验证码".equals(form(find).firstLabel.getText().toString())));
        LoginSteps.type(find, "请输入验证码", code("13800000003"));
        assertTrue(Screen.tap(find, "下一步"));
        AlterPasswordActivity alter = (AlterPasswordActivity) Screen.next();
        LoginSteps.type(alter, "请输入新密码", "changed77");
        LoginSteps.type(alter, "请再次输入新密码", "changed77");
        assertTrue(Screen.tap(alter, "保存"));
        assertTrue(toast(), waitFor(alter::isFinishing));
        returnResult(find, alter);
        assertTrue(find.isFinishing());

        // Ends by logging in with the changed password.
        LoginSteps.logIn("13800000003", "changed77");
    }

    @Test
    public void passwordScreensRefuseEmptyFieldsMismatchAndWrongCode() throws Exception {
        Backend.control("POST", "/_test/reset");
        // Started with an empty "phone" extra, so the number field begins empty.
        FindPasswordActivity find = (FindPasswordActivity) Screen.start(
                new Intent(RuntimeEnvironment.getApplication(), FindPasswordActivity.class).putExtra("phone", ""));
        // Both buttons refuse an empty number with the same "enter your phone number" toast.
        assertTrue(Screen.tap(find, "获取验证码"));
        assertEquals("请输入手机号", toast());
        assertTrue(Screen.tap(find, "下一步"));
        assertEquals("请输入手机号", toast());
        // no format check here: the server refuses the number and the label does not count down
        LoginSteps.type(find, "请输入手机号", "12345");
        assertTrue(Screen.tap(find, "获取验证码"));
        assertTrue(toast(), waitFor(() -> "请输入正确的手机号".equals(ShadowToast.getTextOfLatestToast())));
        // The label still reads "get code", which shows the refused send started no countdown.
        assertEquals("获取验证码", form(find).firstLabel.getText().toString());
        LoginSteps.type(find, "请输入手机号", "13800000001");
        // A number with no code is refused on the screen with an "enter the code" toast.
        assertTrue(Screen.tap(find, "下一步"));
        assertEquals("请输入验证码", toast());

        // The screen moves on with a code that was never sent, so the code is only checked when
        // the password is saved.
        LoginSteps.type(find, "请输入验证码", "000000");
        assertTrue(Screen.tap(find, "下一步"));
        AlterPasswordActivity alter = (AlterPasswordActivity) Screen.next();
        // Save is refused first for an empty new password, then for an empty repeat, each with its
        // own toast.
        assertTrue(Screen.tap(alter, "保存"));
        assertEquals("请输入新密码", toast());
        LoginSteps.type(alter, "请输入新密码", "newpass99");
        assertTrue(Screen.tap(alter, "保存"));
        assertEquals("请再次输入新密码", toast());
        LoginSteps.type(alter, "请再次输入新密码", "newpass98");
        assertTrue(Screen.tap(alter, "保存"));
        assertEquals(alter.getString(2131886194), toast());
        assertEquals("两次输入的密码不一致", toast());
        // a code that was never sent: refused by the server, the screen stays, the password stays
        LoginSteps.type(alter, "请再次输入新密码", "newpass99");
        assertTrue(Screen.tap(alter, "保存"));
        assertTrue(toast(), waitFor(() -> "验证码不正确".equals(ShadowToast.getTextOfLatestToast())));
        // The screen stays open after the server refuses the code.
        assertTrue(!alter.isFinishing());
        // The seeded password still works, so the refused save changed nothing.
        LoginSteps.logIn("13800000001", "pass1234");
    }

    @Test
    public void phoneChangeRefusesEmptyCodeWrongCodeAndAnotherAccountsNumber() throws Exception {
        Backend.control("POST", "/_test/reset");
        MineSettingActivity setting = settings("13800000001", "pass1234");
        assertTrue(Screen.tap(setting, "更换手机号"));
        AlterPhoneActivity alter = (AlterPhoneActivity) Screen.next();
        // Clears the prefilled number so the empty-number check runs.
        LoginSteps.type(alter, "请输入手机号", "");
        assertTrue(Screen.tap(alter, "下一步"));
        assertEquals("请输入手机号", toast());
        LoginSteps.type(alter, "请输入手机号", "13900000009");
        assertTrue(Screen.tap(alter, "下一步"));
        assertEquals("请输入验证码", toast());
        // "000000" was never sent, so the server refuses it and the screen stays open.
        LoginSteps.type(alter, "请输入验证码", "000000");
        assertTrue(Screen.tap(alter, "下一步"));
        assertTrue(toast(), waitFor(() -> "验证码不正确".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(!alter.isFinishing());

        // the number of another account (seed user 2) is refused even with its right code
        LoginSteps.type(alter, "请输入手机号", "13800000002");
        assertTrue(Screen.tap(alter, "获取验证码"));
        assertTrue(toast(), waitFor(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast())));
        LoginSteps.type(alter, "请输入验证码", code("13800000002"));
        assertTrue(Screen.tap(alter, "下一步"));
        assertTrue(toast(), waitFor(() -> "该手机号已绑定其他账号".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(!alter.isFinishing());
        // Seed user 1001 is still found under its original number, so the refused change left the
        // account's phone as it was.
        assertEquals(1001, new JSONObject(Backend.control("GET", "/_test/user?phone=13800000001")).getJSONObject("data").getInt("id"));
    }
}
