package app.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;

import app.login.LoginSteps;
import app.norlalio.NorlaLioManager;
import app.start.AppTest;
import app.start.Backend;
import app.start.Screen;
import app.util.SettingsStore;

import com.tellario.vision.ui.TabsActivity;
import com.tellario.vision.ui.article.ArticleDetailsActivity;
import com.tellario.vision.utils.notification.PlaybackBroadcastReceiver;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

/** The media notification's buttons and seek bar, as the tabs screen carries them out on the floating player. */
public class NotificationTest extends AppTest {

    @Before
    public void reset() {
        hidePopups();
    }

    private static void press(String action, Intent extras) {
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(extras.setAction(action).setClass(app, PlaybackBroadcastReceiver.class));
        Screen.idle(0);
    }

    @Test
    public void playPauseNextPreviousAndOpenTheLessonFromTheNotification() {
        Backend.control("POST", "/_test/vip?phone=13800000003&days=30");
        LoginSteps.logIn("13800000003", "pass0000");   // last watched: chapter 5003
        TabsActivity tabs = ShopTest.tabs();
        NorlaLioManager floating = NorlaLioManager.getInstance();
        assertTrue(LoginSteps.waitFor(() -> floating.player != null && floating.chapterId == 5003
                && floating.player.getDuration() > 0));   // its clip is in
        boolean playing = floating.player.isPlaying();
        // the floating player's cover turns without end while it plays; frames now wait for the
        // app's clock instead of moving it, so a press doesn't play the clip on to its end
        ShadowChoreographer.setPaused(true);

        press("action_play_pause", new Intent().putExtra("action_play_state", playing));
        assertEquals(!playing, floating.player.isPlaying());
        press("action_play_pause", new Intent().putExtra("action_play_state", !playing));
        assertEquals(playing, floating.player.isPlaying());

        // next and previous lesson of the history it plays from (5003 today, 5001 the day before);
        // the sleep timer "stop after this lesson" keeps a lesson that ends from moving on
        SettingsStore.putValue("videoTimeType", 7);
        press("action_next", new Intent());
        assertTrue(LoginSteps.waitFor(() -> floating.chapterId != 5003));
        assertEquals(5001, floating.chapterId);
        press("action_prev", new Intent());
        assertTrue(LoginSteps.waitFor(() -> floating.chapterId != 5001));
        assertEquals(5003, floating.chapterId);
        assertTrue(LoginSteps.waitFor(() -> floating.player.isPlaying()));   // its clip is in
        // the seek bar: the player goes to 1.5 s and plays on from there
        long before = SystemClock.uptimeMillis();
        press("action_seek_progress", new Intent().putExtra("seekProgress", 1500L));
        float played = (SystemClock.uptimeMillis() - before) / 1000f;
        assertTrue(floating.player.isPlaying());
        assertEquals(1.5f + played, floating.player.getCurrentPlaybackTime(), 0.1f);

        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        press("action_jump_page", new Intent().putExtra("videoProgress", 12));
        Activity lesson = Screen.next();
        assertTrue(String.valueOf(lesson), lesson instanceof ArticleDetailsActivity);
        assertEquals(5003, lesson.getIntent().getIntExtra("chapterId", 0));
    }
}
