package app.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import app.login.LoginSteps;
import app.norlalio.NorlaLioManager;
import app.start.Backend;
import app.start.Screen;

import com.tellario.vision.ui.TabsActivity;
import com.tellario.vision.utils.notification.PlaybackBroadcastReceiver;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The media notification's buttons, as the tabs screen carries them out on the floating player. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp")
public class NotificationTest {

    @BeforeClass
    public static void backend() {
        Backend.url();
    }

    @Before
    public void reset() {
        Screen.closeAll();
        Backend.control("GET", "/_test/reset");
        Backend.control("GET", "/_test/version?status=0");
        Backend.control("GET", "/_test/banner?kind=home&style=1&banner_image=");
    }

    private static void press(String action, Intent extras) {
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(extras.setAction(action).setClass(app, PlaybackBroadcastReceiver.class));
        Screen.idle(0);
    }

    @Test
    public void playPauseAndOpenTheLessonFromTheNotification() {
        Backend.control("POST", "/_test/vip?phone=13800000003&days=30");
        LoginSteps.logIn("13800000003", "pass0000");   // last watched: chapter 5003
        TabsActivity tabs = ShopTest.tabs();
        NorlaLioManager floating = NorlaLioManager.getInstance();
        assertTrue(LoginSteps.waitFor(() -> floating.player != null && floating.chapterId == 5003));
        boolean playing = floating.player.isPlaying();

        press("action_play_pause", new Intent().putExtra("action_play_state", playing));
        assertEquals(!playing, floating.player.isPlaying());
        press("action_play_pause", new Intent().putExtra("action_play_state", !playing));
        assertEquals(playing, floating.player.isPlaying());

        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        press("action_jump_page", new Intent().putExtra("videoProgress", 12));
        Intent lesson = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(lesson);
        assertEquals("com.tellario.vision.ui.article.ArticleDetailsActivity", lesson.getComponent().getClassName());
        assertEquals(5003, lesson.getIntExtra("chapterId", 0));
    }
}
