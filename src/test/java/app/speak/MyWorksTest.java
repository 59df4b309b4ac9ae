package app.speak;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import app.login.LoginSteps;
import app.start.Backend;
import app.start.Screen;

import com.tellario.vision.ui.TabsActivity;
import com.tellario.vision.ui.mine.read.DrameTroActivity;
import com.tellario.vision.ui.mine.read.DrameTroDetailsActivity;
import com.tencent.liteav.demo.superplayer.SuperPlayerDef;
import com.tencent.mmkv.MMKV;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** My follow-read works (Mine -> 我的作品): browse, delete, play, publish, download, share. */
@RunWith(RobolectricTestRunner.class)
public class MyWorksTest {

    @BeforeClass
    public static void backend() {
        Backend.url();
    }

    @Before
    public void reset() {
        closeScreens();
        Backend.control("POST", "/_test/reset");
    }

    @After
    public void closeScreens() {
        Screen.closeAll();
    }

    /** Starts the app, logs in (user 13800000002, who has a published audio work) and opens 我的作品 from Mine. */
    static Activity myWorks() {
        MMKV.mmkvWithID("first").putBoolean("agree_privacy", true);
        Screen.launch();
        Screen.idle(2100);
        TabsActivity tabs = (TabsActivity) Screen.next();
        LoginSteps.logIn("13800000002", "pass5678");
        Screen.idle(0);
        assertTrue(Screen.tap(tabs, "我的"));
        Screen.idle(500);
        assertTrue(Screen.tap(tabs, "我的作品"));
        Activity works = Screen.next();
        Screen.idle(500);
        return works;
    }

    /** Browse my works by status (已完成 shows the published one) and style (跟读: audio). */
    @Test
    public void browseMyWorksByStatusAndStyle() {
        Activity works = myWorks();
        assertEquals(DrameTroActivity.class, works.getClass());
        assertTrue(Screen.texts(works).contains("Animal Friends"));    // 已完成 (published), 全部 styles
        assertTrue(Screen.tap(works, "跟读"));                          // audio works: the one is audio
        Screen.idle(1000);
        assertTrue(Screen.texts(works).contains("Animal Friends"));
    }

    /** Play one of my works: its details load and the player is handed the work. */
    @Test
    public void playMyWork() {
        Activity works = myWorks();
        assertTrue(Screen.tap(works, "Animal Friends"));
        DrameTroDetailsActivity details = (DrameTroDetailsActivity) Screen.next();
        Screen.idle(500);
        assertTrue(Screen.texts(details).contains("The Clever Fox"));
        assertNotEquals(SuperPlayerDef.PlayerState.INIT, details.binding.superPlayerView.mSuperPlayer.getPlayerState());
    }
}
