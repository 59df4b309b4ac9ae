package app.wordstudy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.text.Layout;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import app.login.LoginSteps;
import app.start.AppTest;
import app.start.Backend;
import app.start.Screen;
import app.util.SettingsStore;
import app.write.Study;
import app.write.WriteTabTest;

import com.tellario.vision.ui.article.ArticleDetailsActivity;
import com.tellario.vision.ui.article.fragment.ArticleListenFragment;
import com.tellario.vision.ui.word.dialog.WordFullScreensPopup;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** 49: the quick word card that a word tapped in the full-screen video's subtitle opens on a phone. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)   // real text measuring: a finger lands on one word of the subtitle line
public class QuickWordCardTest extends AppTest {

    @Before
    public void reset() {
        SettingsStore.putValue("videoRate", 1.0F);
        SettingsStore.putValue("videoLanguage", 0);
    }

    @Test
    public void fullScreenWordTapOpensTheCardThatPlaysAndCollects() throws Exception {
        Backend.control("POST", "/_test/vip?phone=13800000001&days=30");
        LoginSteps.logIn("13800000001", "pass1234");
        ArticleDetailsActivity page = open();
        ArticleListenFragment listen = page.listenFragment;
        Screen.touch(listen.binding.playerView.mWindowPlayer.mIvFullScreen);   // the player's full-screen button
        Screen.idle(300);
        assertTrue(listen.fullScreen);
        // while the clip plays, the line over the player follows it: sentence 2 runs from 3.5 s to 7.0 s
        Screen.idle(3300);
        TextView subtitle = listen.binding.enSubtitleText;
        assertTrue(LoginSteps.waitFor(() -> "Blue light is scattered the most.".equals(subtitle.getText().toString()) && subtitle.getLayout() != null));

        touchWord(subtitle, "light");
        assertTrue(LoginSteps.waitFor(() -> Views.find(page.getWindow().getDecorView(), WordFullScreensPopup.class) != null));
        WordFullScreensPopup shown = Views.find(page.getWindow().getDecorView(), WordFullScreensPopup.class);
        assertTrue(LoginSteps.waitFor(() -> shown.wordBean != null && Views.texts(shown).contains("light")));
        assertTrue(Views.texts(shown).toString(), Views.texts(shown).contains("n. 光"));

        // the UK voice plays; the collect icon opens the album picker, an album takes the word
        Screen.touch(((View) shown.binding.d_3));   // 英 /…/
        assertEquals("https://cloud.example/voice/en/light.mp3", WriteTabTest.playing(shown.player));
        Screen.touch(((View) shown.binding.g));
        Screen.idle(0);
        DialogFragment albums = (DialogFragment) page.getSupportFragmentManager().findFragmentByTag("CollectChoiceWordDialog");
        assertNotNull(albums);
        View root = albums.getDialog().getWindow().getDecorView();
        assertTrue(LoginSteps.waitFor(() -> Views.texts(root).contains("默认专辑")));
        assertTrue(Screen.tapIn(root, "默认专辑"));
        assertTrue(Screen.tapIn(root, "确定"));
        assertTrue(LoginSteps.waitFor(() -> shown.wordBean.getWords_collect_status() == 1));
        String user = Backend.control("GET", "/_test/user?phone=13800000001");
        assertTrue(user, user.matches("(?s).*\"words\": \\[\\{[^]]*\"words_num\": 1.*"));
    }

    /** The study page of chapter 5003 (a video, so its player shows) at its Listen tab, once its clip is ready. */
    private static ArticleDetailsActivity open() {
        ArticleDetailsActivity page = Study.open(5003, 1);
        assertTrue(LoginSteps.waitFor(() -> page.listenFragment != null && page.listenFragment.duration > 0));
        return page;
    }

    /** A finger tap on {@code word} in the subtitle line. */
    private static void touchWord(TextView text, String word) {
        Layout layout = text.getLayout();
        int start = text.getText().toString().indexOf(word);
        float x = -1;
        for (float at = 0; at <= layout.getLineRight(0) && x < 0; at += 0.25f) {
            int offset = layout.getOffsetForHorizontal(0, at);
            if (offset > start && offset < start + word.length()) x = text.getTotalPaddingLeft() + at;
        }
        assertTrue("no place of " + word + " in the line", x >= 0);
        float y = text.getTotalPaddingTop() + (layout.getLineTop(0) + layout.getLineBottom(0)) / 2f;
        long now = SystemClock.uptimeMillis();
        text.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        text.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        Screen.idle(400);
    }
}
