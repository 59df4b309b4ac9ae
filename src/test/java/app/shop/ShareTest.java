/*
 * Drives the Study tab's note share through a WeChat share, then checks what the app does when
 * WeChat's reply reaches its entry activity. Each test registers this instance on the default
 * EventBus, so onTagged records the code of every TaggedValue posted while the test runs. points()
 * reads the user's score from the test backend so the reward can be compared before and after. The
 * reply is built as a SendMessageToWX.Resp and handed to WXEntryActivity by PayTest.weChatAnswers;
 * a successful reply must earn 10 points once, and a failed one must earn nothing.
 */
package app.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.webkit.WebView;

import app.login.LoginSteps;
import app.share2.WeChatShareHelper;
import app.start.AppTest;
import app.start.Backend;
import app.start.Screen;
import app.tag.TaggedValue;

import com.tellario.vision.ui.TabsActivity;
import com.tellario.vision.ui.fragment.StudyFragment;
import com.tellario.vision.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Sharing to WeChat and what the app does when WeChat comes back (WXEntryActivity, Tabs). */
public class ShareTest extends AppTest {

    /**
     * Codes of received TaggedValue events in arrival order; JUnit builds a fresh instance per
     * test, and within a test it is cleared by hand.
     */
    private final List<Integer> events = new ArrayList<>();

    /**
     * EventBus calls this for each TaggedValue posted while the instance is registered; only the
     * code is kept, so assertions can check which events fired and how often.
     */
    @Subscribe
    public void onTagged(TaggedValue value) {
        events.add(value.code);
    }

    @Before
    public void reset() {
        hidePopups();
        // Registration must happen before the test body so events posted while the reply is
        // handled reach onTagged; the matching unregister after each test keeps the default bus
        // from holding this instance.
        EventBus.getDefault().register(this);
    }

    @After
    public void unregister() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * Reads the points field by plain string search rather than a JSON parser: it skips the 10
     * characters of the quoted key, colon and space, then reads up to the next comma. For a body
     * holding "points": 120, it returns 120, so it relies on that exact spacing and on a comma
     * following the value.
     */
    private static int points() {
        String user = Backend.control("GET", "/_test/user?phone=13800000001");
        String tail = user.substring(user.indexOf("\"points\": ") + 10);
        return Integer.parseInt(tail.substring(0, tail.indexOf(',')).trim());
    }

    /**
     * Sets only errCode on the reply and lets PayTest.weChatAnswers deliver it to WXEntryActivity,
     * returning that activity so callers can check it finished.
     */
    private static Activity weChatAnswersShare(int errCode) {
        SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
        resp.errCode = errCode;
        return PayTest.weChatAnswers(WXEntryActivity.class, resp);
    }

    @Test
    public void shareWithoutWeChatThenWeChatsAnswerEarnsTheShareTaskOnce() throws Exception {
        com.tencent.mmkv.MMKV.mmkvWithID("first").putBoolean("agree_privacy", true);   // consent given at the splash
        LoginSteps.logIn("13800000001", "pass1234");
        TabsActivity tabs = ShopTest.tabs();
        assertTrue(Screen.tap(tabs, "学习"));
        WebView web = ((StudyFragment) tabs.getSupportFragmentManager().findFragmentByTag("tab_study")).binding.webView;
        // Asks for the note share dialog as the page would; tapping its friend option on a phone
        // without WeChat only raises a toast, so no share is sent by that step.
        ShopTest.call(web, "NativeBridge", "open_favorite_lecture_h5", "{\"entry\":\"favorite-detail-note-share\"}");
        assertTrue(Screen.tap(tabs, "微信好友"));
        assertEquals("请先安装微信客户端", ShadowToast.getTextOfLatestToast());   // this phone has no WeChat

        // a share the app sent (a friend share of a page: type 7), answered by WeChat
        int before = points();
        // The share is sent directly as type 7 so that WeChat's reply has a sent share to match.
        WeChatShareHelper.shareMiniProgram(7, "Why Is the Sky Blue?", "", "https://share.example/pc_xu", "pages/index/index", null);
        Activity entry = weChatAnswersShare(BaseResp.ErrCode.ERR_OK);
        // The entry activity finishes itself once it has passed the reply on.
        assertTrue(entry.isFinishing());
        // The score is polled rather than read once, because the reward shows up on the backend
        // only after the reply is handled.
        assertTrue(LoginSteps.waitFor(() -> points() == before + 10));   // the Moments share task (style 2)
        assertTrue(events.contains(13));

        // a failed share earns nothing
        events.clear();
        // A failed reply is delivered after clearing the list; the half-second idle gives any
        // reward call time to run before the score is read again.
        weChatAnswersShare(BaseResp.ErrCode.ERR_SENT_FAILED);
        Screen.idle(500);
        assertEquals(before + 10, points());
        // The failed reply still posts one code 13 event, so that event follows a handled reply
        // whether or not points were granted.
        assertEquals(List.of(13), events);
    }
}
