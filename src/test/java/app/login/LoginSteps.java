package app.login;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.lxj.xpopup.core.BasePopupView;
import com.tellario.vision.ui.login.LoginActivity;

import org.robolectric.RuntimeEnvironment;

import app.share2.UserSession;
import app.start.Screen;

/** What a user does on the login screen; logIn is the shortest way for a test to start logged in. */
public final class LoginSteps {

    private LoginSteps() {
    }

    /**
     * Opens the login screen, switches to password login and logs in; fails unless the session is
     * stored. The test class must start the backend in its @BeforeClass (Backend.url()), before
     * the app reads its base URL.
     */
    public static void logIn(String phone, String password) {
        LoginActivity login = (LoginActivity) Screen.start(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        Screen.tap(login, "密码登录");
        type(login, "请输入手机号", phone);
        type(login, "请输入密码", password);
        agree(login);
        Screen.tap(login, "登录");
        if (!waitFor(() -> login.isFinishing()) || !UserSession.isLoggedIn()) {
            throw new IllegalStateException("login as " + phone + " failed: "
                    + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        }
    }

    /**
     * Closes, as a user does, each popup that covers the screen (on the tabs after a start: the update
     * offer, the promo banner, the level choice, each opening when its answer comes, one after
     * another), until none has come for a while. Returns whether the update was offered.
     */
    public static boolean closePopups(Activity tabs) {
        boolean offered = false;
        for (long quietSince = System.nanoTime(); System.nanoTime() - quietSince < 1_500_000_000L; ) {
            Screen.idle(0);
            View popup = topPopup(tabs);
            if (popup != null) {
                offered |= Screen.texts(tabs).contains("版本更新");
                try {
                    if (!Screen.tapIn(popup, "取消") && !Screen.tap(tabs, "关闭")) break;   // one that no tap closes stays
                } catch (AssertionError missed) {
                    if (popup.isAttachedToWindow()) throw missed;   // else the app took it away as the finger came
                }
                quietSince = System.nanoTime();
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        return offered;
    }

    private static View topPopup(Activity tabs) {
        ViewGroup decor = (ViewGroup) tabs.getWindow().getDecorView();
        for (int i = decor.getChildCount() - 1; i >= 0; i--) {
            if (decor.getChildAt(i) instanceof BasePopupView && ((BasePopupView) decor.getChildAt(i)).isShow()) return decor.getChildAt(i);
        }
        return null;
    }

    /** Types text into the shown input whose hint is {@code hint}. */
    public static void type(Activity activity, String hint, String text) {
        EditText input = input(activity.getWindow().getDecorView(), hint);
        if (input == null) throw new IllegalStateException("no shown input with hint " + hint);
        input.setText(text);
        Screen.idle(0);
    }

    private static EditText input(View view, String hint) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof EditText && hint.contentEquals(String.valueOf(((EditText) view).getHint()))) return (EditText) view;
        if (view instanceof ViewGroup) {
            for (int i = ((ViewGroup) view).getChildCount() - 1; i >= 0; i--) {   // the topmost first, as Screen.tap
                EditText found = input(((ViewGroup) view).getChildAt(i), hint);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps the agreement tick box (its tap area lies under the tick image). */
    public static void agree(LoginActivity login) {
        Screen.touch(login.binding.forgotButton);
        Screen.idle(0);
    }

    /**
     * Runs the main looper (HTTP answers arrive there) until the condition holds: up to 5 s of the app's
     * clock, then, on a busy machine whose answers are late, up to 10 s of real time in all without
     * moving the app's clock further.
     */
    public static boolean waitFor(java.util.function.BooleanSupplier condition) {
        long until = System.nanoTime() + 10_000_000_000L;
        for (int i = 0; !condition.getAsBoolean() && (i < 50 || System.nanoTime() < until); i++) {
            Screen.idle(i < 50 ? 100 : 0);
            try {
                Thread.sleep(i < 50 ? 20 : 50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        return condition.getAsBoolean();
    }
}
