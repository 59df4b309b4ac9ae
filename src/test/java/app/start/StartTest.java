/*
 * Drives the splash screen end to end: each test launches it with Screen, reads its shown texts,
 * taps views by their text and advances the main looper with idle, then uses Screen.next to check
 * which activity it started, if any. Consent is kept in the MMKV instance "first" under
 * "agree_privacy". The tests read that flag after a tap, or seed it before launch to stand in for
 * a later start.
 */
package app.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.tellario.vision.ui.SplashActivity;
import com.tellario.vision.ui.TabsActivity;
import com.tellario.vision.ui.auxiliary.WebViewActivity;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

/** The start: splash, the consent dialog and its links, the way on to the tabs. */
public class StartTest extends AppTest {

    @Test
    public void firstStartAsksConsentAndAgreeingOpensTabs() {
        Activity splash = Screen.launch();
        assertTrue(splash instanceof SplashActivity);
        List<String> texts = Screen.texts(splash);
        assertTrue(texts.toString(), texts.contains("用户协议与隐私政策"));
        assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.contains("《用户服务协议》") && t.contains("《隐私政策》")));
        // This is 3000 ms, longer than the 2100 ms that is enough after agreeing, so a null here
        // shows the splash has no timer of its own while the consent dialog is open.
        Screen.idle(3000);
        assertNull("no consent yet: the splash waits", Screen.next());

        assertTrue(Screen.tap(splash, "同意并继续"));
        // The flag is already written before any time passes, so agreeing is stored even if the
        // app is killed before the hand-off.
        assertTrue(MMKV.mmkvWithID("first").getBoolean("agree_privacy", false));
        // 2100 ms is the time this test allows the splash to hand over to the tabs once consent is
        // given.
        Screen.idle(2100);
        assertTrue(Screen.next() instanceof TabsActivity);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void disagreeingClosesTheApp() {
        Activity splash = Screen.launch();
        assertTrue(Screen.tap(splash, "不同意"));
        assertTrue(splash.isFinishing());
        // Disagreeing leaves the flag at its default false, so the next start asks again.
        assertFalse(MMKV.mmkvWithID("first").getBoolean("agree_privacy", false));
    }

    @Test
    public void laterStartMovesOnByItselfAndTheBadgeSkipsAtOnce() {
        MMKV.mmkvWithID("first").putBoolean("agree_privacy", true);
        Activity splash = Screen.launch();
        // With the flag seeded, the dialog title never shows and nothing waits on a tap.
        assertFalse(Screen.texts(splash).contains("用户协议与隐私政策"));
        Screen.idle(2100);
        assertTrue(Screen.next() instanceof TabsActivity);

        SplashActivity again = (SplashActivity) Screen.launch();
        // No idle before the check: touching the badge starts the tabs at once instead of after
        // the delay.
        Screen.touch(again.binding.badge);
        assertTrue(Screen.next() instanceof TabsActivity);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)   // a finger finds a link where the text's real layout puts it
    public void consentLinksOpenTheAgreementAndPrivacyPages() {
        Activity splash = Screen.launch();
        assertTrue(Screen.tap(splash, "《用户服务协议》"));
        Activity web = Screen.next();
        assertTrue(web instanceof WebViewActivity);
        assertEquals("https://app.example/index/index/user_agreement", web.getIntent().getStringExtra("h5Url"));

        // The tap goes to the same splash instance, which is still on screen under the web page in
        // this host, and the next started activity carries the second link.
        assertTrue(Screen.tap(splash, "《隐私政策》"));
        Intent privacy = Screen.next().getIntent();
        assertEquals("https://app.example/index/index/privacy_policy", privacy.getStringExtra("h5Url"));
    }
}
