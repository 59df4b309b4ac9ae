/*
 * Runs the login screen's three modes (password, SMS code and e-mail code) under Robolectric,
 * starting from the tab bar as a logged-out user. It checks each successful login and the toast
 * each refusal shows. Each test registers on the default EventBus first, so events gathers the
 * codes of TaggedValue events posted during that test, and assertLoggedIn requires code 1 among
 * them. Codes are read back from the backend's control endpoint once sendCode has seen the "sent"
 * toast.
 */
package app.login;

import static app.login.LoginSteps.agree;
import static app.login.LoginSteps.type;
import static app.login.LoginSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.tellario.vision.ui.TabsActivity;
import com.tellario.vision.ui.login.LoginActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.share2.UserSession;
import app.start.AppTest;
import app.start.Backend;
import app.start.Screen;
import app.tag.TaggedValue;

/** Logging in on LoginActivity, reached from the tab bar: SMS code, password, e-mail code. */
public class LoginTest extends AppTest {

    /** The app's events as its screens receive them. */
    public final List<Integer> events = new ArrayList<>();

    @Subscribe
    public void onEvent(TaggedValue event) {
        events.add(event.code);
    }

    @Before
    public void setUp() {
        // Registering before any screen opens captures events posted while logging in;
        // unregistering in tearDown stops this instance from collecting on the shared default bus
        // during later tests.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    /** The login screen as a logged-out user reaches it: tab "我的". */
    private static LoginActivity openLogin() {
        TabsActivity tabs = (TabsActivity) Screen.start(new Intent(RuntimeEnvironment.getApplication(), TabsActivity.class));
        assertTrue(Screen.tap(tabs, "我的"));
        return (LoginActivity) Screen.next();
    }

    private static String lastCode(String to) {
        // Pulls the digits out of a JSON field such as "code": "482913", with optional whitespace
        // after the colon, giving "482913".
        Matcher m = Pattern.compile("\"code\":\\s*\"(\\d+)\"").matcher(Backend.control("GET", "/_test/last-code?to=" + to));
        // Fails with the recipient named when the backend recorded no code for it.
        assertTrue("no code sent to " + to, m.find());
        return m.group(1);
    }

    /** Taps the send-code button and waits for the backend's answer. */
    private static String sendCode(LoginActivity login, String to) {
        assertTrue(Screen.tap(login, "获取验证码"));
        // The message is the latest toast, so a failure shows what appeared instead of the "sent"
        // text.
        assertTrue(String.valueOf(ShadowToast.getTextOfLatestToast()),
                waitFor(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast())));
        return lastCode(to);
    }

    private void assertLoggedIn(LoginActivity login, String mobile) {
        // Login finishes asynchronously, so the test waits for the activity to close before
        // checking the toast and session.
        assertTrue(waitFor(login::isFinishing));
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertTrue(UserSession.isLoggedIn());
        assertEquals(mobile, UserSession.getMobile());
        assertTrue(events.toString(), events.contains(1));
    }

    /** Taps 登录 and waits for the toast that answers it; the screen must stay open and nobody logged in. */
    private static void refused(LoginActivity login, String toast) {
        // Clearing toasts first stops an earlier toast with the same text from satisfying the wait
        // below.
        ShadowToast.reset();
        assertTrue(Screen.tap(login, "登录"));
        assertTrue("expected " + toast + ", got " + ShadowToast.getTextOfLatestToast(),
                waitFor(() -> toast.equals(ShadowToast.getTextOfLatestToast())));
        // A refusal leaves the screen open and no session, so the next step can keep typing into
        // the same activity.
        assertFalse(login.isFinishing());
        assertFalse(UserSession.isLoggedIn());
    }

    @Test
    public void passwordLogin() {
        LoginActivity login = openLogin();
        assertFalse(UserSession.isLoggedIn());
        // The screen starts in code mode, since smsCodeLogin types a code without switching, so a
        // password login needs this tap.
        assertTrue(Screen.tap(login, "密码登录"));
        type(login, "请输入手机号", "13800000001");
        type(login, "请输入密码", "pass1234");
        agree(login);
        assertTrue(Screen.tap(login, "登录"));
        assertLoggedIn(login, "13800000001");
    }

    @Test
    public void smsCodeLogin() {
        LoginActivity login = openLogin();
        type(login, "请输入手机号", "13800000002");
        agree(login);
        String code = sendCode(login, "13800000002");
        type(login, "请输入验证码", code);
        assertTrue(Screen.tap(login, "登录"));
        assertLoggedIn(login, "13800000002");
    }

    @Test
    public void emailCodeLogin() {
        LoginActivity login = openLogin();
        assertTrue(Screen.tap(login, "邮箱登录"));
        type(login, "请输入邮箱", "carol@example.com");
        agree(login);
        String code = sendCode(login, "carol@example.com");
        type(login, "请输入验证码", code);
        assertTrue(Screen.tap(login, "登录"));
        // The e-mail account belongs to the user with this mobile, and the e-mail itself is stored
        // in settings afterwards.
        assertLoggedIn(login, "13800000003");
        assertEquals("carol@example.com", app.util.SettingsStore.getString("email", ""));
    }

    @Test
    public void phoneModesRefuseWhatTheirChecksCatch() {
        LoginActivity login = openLogin();
        type(login, "请输入手机号", "13800000001");
        type(login, "请输入验证码", "123456");
        // The agreement is checked before any field, so filled phone and code fields are still
        // refused.
        refused(login, "请先阅读并同意相关协议");
        assertTrue(Screen.tap(login, "获取验证码"));
        // The send-code refusal is asserted without waiting because its toast appears at once.
        assertEquals("请先阅读并同意相关协议", ShadowToast.getTextOfLatestToast());
        agree(login);
        type(login, "请输入手机号", "");
        refused(login, "请输入手机号");
        // This number is 11 digits but starts with 12, and the next one has only 10 digits; both
        // are refused with the same toast.
        type(login, "请输入手机号", "12800000001");
        refused(login, "请输入正确的手机号");
        type(login, "请输入手机号", "1380000001");
        refused(login, "请输入正确的手机号");
        type(login, "请输入手机号", "13800000001");
        type(login, "请输入验证码", "");
        refused(login, "请输入验证码");
        type(login, "请输入验证码", "000000");
        refused(login, "验证码不正确");

        // Password mode keeps the typed phone number, so only the password checks remain.
        assertTrue(Screen.tap(login, "密码登录"));
        type(login, "请输入密码", "");
        refused(login, "请输入密码");
        type(login, "请输入密码", "wrong-pass");
        refused(login, "账号或密码错误");
    }

    @Test
    public void emailModeRefusesWhatItsChecksCatch() {
        LoginActivity login = openLogin();
        assertTrue(Screen.tap(login, "邮箱登录"));
        agree(login);
        // In e-mail mode, with the agreement given, an empty address is the first check that
        // fails.
        refused(login, "请输入邮箱");
        type(login, "请输入邮箱", "carol.example.com");
        refused(login, "请输入正确的邮箱");
        type(login, "请输入邮箱", "carol@example.com");
        refused(login, "请输入验证码");
        type(login, "请输入验证码", "000000");
        refused(login, "验证码不正确");
    }
}
