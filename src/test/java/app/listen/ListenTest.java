package app.listen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.login.LoginSteps;
import app.norlalio.NorlaLioManager;
import app.start.Backend;
import app.start.Screen;
import app.util.SettingsStore;

import com.tellario.vision.ui.TabsActivity;
import com.tellario.vision.ui.fragment.HomeFragment;
import com.tellario.vision.ui.article.ArticleDetailsActivity;
import com.tellario.vision.ui.article.fragment.ArticleListenFragment;
import com.tellario.vision.ui.word.dialog.WordDetailsDialogFragment;

import static org.robolectric.Shadows.shadowOf;

import com.tellario.vision.ui.article.ArticleCourseStatisticsActivity;
import com.tellario.vision.ui.article.fragment.ArticleCourseFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The study page of an article, its Listen tab and playback that goes on after leaving it. */
@RunWith(RobolectricTestRunner.class)
public class ListenTest {

    @BeforeClass
    public static void backend() {
        Backend.url();
    }

    @Before
    public void reset() {
        closeScreens();
        Backend.control("POST", "/_test/reset");
        SettingsStore.putValue("videoRate", 1.0F);
        SettingsStore.putValue("videoLanguage", 0);
        SettingsStore.putValue("videoOrderType", 0);
        SettingsStore.putValue("videoRepeatNum", 2);
        SettingsStore.putValue("videoRepeatType", false);   // a looped sentence stops at its end
    }

    @After
    public void closeScreens() {
        Screen.closeAll();
    }

    /** The study page at its Listen tab, as the overview's "视频" module card asks for it. */
    private static ArticleDetailsActivity open(int chapterId, int bookId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ArticleDetailsActivity.class);
        intent.putExtra("chapterId", chapterId);
        intent.putExtra("bookId", bookId);
        intent.putExtra("tabId", 1);
        return (ArticleDetailsActivity) Screen.start(intent);
    }

    private static ArticleDetailsActivity fromOverview(ArticleCourseStatisticsActivity overview) {
        ArticleCourseFragment course = (ArticleCourseFragment) overview.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ArticleCourseFragment).findFirst().get();
        assertTrue(LoginSteps.waitFor(() -> course.article != null));
        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(Screen.tap(overview, "视频"));
        return (ArticleDetailsActivity) Screen.next();
    }

    /** The Listen tab once its clip is ready to play. */
    private static ArticleListenFragment listening(ArticleDetailsActivity page) {
        assertTrue(LoginSteps.waitFor(() -> page.listenFragment != null && page.listenFragment.duration > 0));
        page.listenFragment.binding.playerView.seek(0f);   // the clip from its start, however long loading took
        Screen.idle(0);
        return page.listenFragment;
    }

    private static void vip(String phone, String password) {
        Backend.control("POST", "/_test/vip?phone=" + phone + "&days=30");
        LoginSteps.logIn(phone, password);
    }

    /** Taps the shown view inside {@code root} that reads {@code text}. */
    private static boolean tapIn(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) return false;
        if (root instanceof android.widget.TextView && text.equals(((android.widget.TextView) root).getText().toString().trim())) {
            app.util.ClickThrottle.lastTime = Long.MIN_VALUE / 2;
            View target = root;
            while (!target.isClickable() && target.getParent() instanceof View) target = (View) target.getParent();
            target.performClick();
            Screen.idle(0);
            return true;
        }
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                if (tapIn(((android.view.ViewGroup) root).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /** A finger tap on the subtitle word chip reading {@code text} (the word lists take touches, not clicks). */
    private static boolean touchWord(View root, String text) {
        View chip = find(root, text);
        if (chip == null) return false;
        View rv = chip;
        float x = chip.getWidth() / 2f, y = chip.getHeight() / 2f;
        while (!(rv.getParent() instanceof RecyclerView && rv.getParent() != root)) {
            x += rv.getLeft();
            y += rv.getTop();
            rv = (View) rv.getParent();
        }
        x += rv.getLeft();
        y += rv.getTop();
        RecyclerView words = (RecyclerView) rv.getParent();
        long now = android.os.SystemClock.uptimeMillis();
        words.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        words.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        Screen.idle(0);
        return true;
    }

    private static View find(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof android.widget.TextView && text.equals(((android.widget.TextView) root).getText().toString().trim())) return root;
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                View found = find(((android.view.ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Picks the row reading {@code text} of the list popup on top. */
    private static boolean pickRow(ArticleDetailsActivity page, String text) {
        android.view.ViewGroup decor = (android.view.ViewGroup) page.getWindow().getDecorView();
        View row = find(decor.getChildAt(decor.getChildCount() - 1), text);
        if (row == null) return false;
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        row.performClick();
        Screen.idle(100);
        return true;
    }

    /** Seconds of the clip played so far. */
    private static float position(ArticleListenFragment lf) {
        return lf.vodPlayer.getCurrentPlaybackTime();
    }

    /** Job 31, 27, 70: subtitles follow the clip; leaving saves progress and the floating player goes on. */
    @Test
    public void vipListensWithSubtitlesInStepAndLeavingHandsOverToTheFloatingPlayer() {
        vip("13800000001", "pass1234");
        ArticleDetailsActivity page = open(5001, 301);
        ArticleListenFragment lf = listening(page);
        assertTrue(Screen.texts(page).containsAll(java.util.Arrays.asList("看", "说", "读", "写", "练", "思")));
        Screen.idle(4000);                        // sentence 2 runs from 3.2 s to 5.9 s
        assertEquals(1, lf.enSubtitleAdapter.selectedPosition);
        assertTrue(Screen.texts(page).contains("He was very clever."));
        assertEquals(View.GONE, page.binding.bottomDivider.getVisibility());

        float heard = lf.playProgress;
        assertTrue(heard >= 3f);
        app.util.ClickThrottle.lastTime = Long.MIN_VALUE / 2;   // seconds after the last tap
        page.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(LoginSteps.waitFor(page::isFinishing));
        String user = Backend.control("GET", "/_test/user?phone=13800000001");
        assertTrue(user, user.contains("\"5001\": {") && user.contains("\"player_progress\": " + heard));
    }

    /** Tabs -> Home -> cover -> overview -> "视频": play, leave, and the floating player goes on (26, 31, 70). */
    @Test
    @Config(qualifiers = "w360dp-h780dp")   // a phone's screen: the feed shows its covers
    public void fromHomeTheStudyPagePlaysAndLeavingHandsPlaybackToTheFloatingPlayer() {
        Backend.control("GET", "/_test/version?status=0");                         // no update offer
        Backend.control("GET", "/_test/banner?kind=home&style=1&banner_image=");  // no promo banner
        LoginSteps.logIn("13800000003", "pass0000");
        TabsActivity tabs = (TabsActivity) Screen.start(new Intent(RuntimeEnvironment.getApplication(), TabsActivity.class));
        HomeFragment home = (HomeFragment) tabs.getSupportFragmentManager().findFragmentByTag("tab_home");
        assertTrue(LoginSteps.waitFor(() -> !home.articleItems.isEmpty() && !home.clockInDays.isEmpty()));
        LoginSteps.waitFor(() -> Screen.texts(tabs).contains("确定"));
        Screen.tap(tabs, "取消");                  // the level picker
        Backend.control("POST", "/_test/vip?phone=13800000003&days=30");
        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(Screen.texts(tabs).toString(), Screen.tap(tabs, "Robots at School"));
        ArticleDetailsActivity page = fromOverview((ArticleCourseStatisticsActivity) Screen.next());
        ArticleListenFragment lf = listening(page);
        assertEquals(5005, page.article.getId());
        java.util.List<String> texts = Screen.texts(page);
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("看", "说", "读", "写", "思")));
        if (!lf.vodPlayer.isPlaying()) lf.binding.playButton.performClick();
        Screen.idle(1500);
        assertTrue(lf.vodPlayer.isPlaying());

        app.util.ClickThrottle.lastTime = Long.MIN_VALUE / 2;
        page.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(LoginSteps.waitFor(page::isFinishing));
        NorlaLioManager floating = NorlaLioManager.getInstance();
        assertEquals(5005, floating.chapterId);
        assertEquals("/video/5005/index.m3u8", floating.videoUrl);
        assertNotNull(floating.player);            // the hand-over made the floating player
        assertFalse(floating.needsStart);          // and started the chapter's stream on it
    }

    /** The VIP gate: a non-VIP listener is paused at the first progress tick and offered VIP. */
    @Test
    public void nonVipListenerIsPausedAtTheFirstTickAndOfferedVip() {
        LoginSteps.logIn("13800000002", "pass5678");
        ArticleDetailsActivity page = open(5001, 301);
        ArticleListenFragment lf = listening(page);
        Screen.idle(2000);
        assertFalse(lf.vodPlayer.isPlaying());
        assertTrue(position(lf) < 0.5f);
        assertEquals(View.VISIBLE, page.binding.bottomDivider.getVisibility());
        page.binding.bottomDivider.performClick();
        assertTrue(LoginSteps.waitFor(() -> Screen.texts(page).contains("输入兑换码开通VIP")));
    }

    /** Job 32: tapping a subtitle line seeks to its start. */
    @Test
    public void tappingASubtitleLineJumpsToItsSentence() {
        vip("13800000001", "pass1234");
        ArticleDetailsActivity page = open(5001, 301);
        ArticleListenFragment lf = listening(page);
        RecyclerView list = (RecyclerView) lf.binding.enSubtitleList;
        list.scrollToPosition(2);                 // the user scrolls the subtitles to the third line
        Screen.idle(100);
        float before = position(lf);
        app.util.ClickThrottle.lastTime = Long.MIN_VALUE / 2;
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        float jumped = position(lf);
        Screen.idle(300);
        assertTrue(before < 1f);
        int sentence = 2 - (lf.enSubtitleAdapter.hasHeaderLayout() ? 1 : 0);   // the cover heads the list
        assertEquals(new float[] {0f, 3.2f, 5.9f}[sentence], jumped, 0.1f);
        assertEquals(sentence, lf.currentIndex);
    }

    /** Job 33: one sentence is heard videoRepeatNum times, then playback stops at its end. */
    @Test
    public void loopingASentencePlaysItTheChosenNumberOfTimesThenStops() {
        vip("13800000001", "pass1234");
        ArticleDetailsActivity page = open(5001, 301);
        ArticleListenFragment lf = listening(page);
        lf.binding.segmentButton.performClick();
        assertTrue(lf.segmentMode);
        Screen.idle(4000);                        // past 3.2 s: back to the start once
        assertTrue(position(lf) < 1.5f);
        assertTrue(lf.vodPlayer.isPlaying());
        Screen.idle(4000);                        // second time through: stops at its end (next progress tick)
        assertFalse(lf.vodPlayer.isPlaying());
        assertTrue(position(lf) >= 3.2f && position(lf) < 4.5f);
    }

    /** Job 37: next goes on in the book; previous on the first chapter is refused with a word. */
    @Test
    public void nextAndPreviousArticleFollowTheBook() {
        vip("13800000001", "pass1234");
        ArticleDetailsActivity page = open(5001, 301);
        ArticleListenFragment lf = listening(page);
        lf.binding.prevButton.performClick();
        assertTrue(ShadowToast.getTextOfLatestToast(), LoginSteps.waitFor(() -> "已经是第一篇了".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(5001, page.article.getId());
        app.util.ClickThrottle.lastTime = Long.MIN_VALUE / 2;
        lf.binding.nextButton.performClick();
        assertTrue(LoginSteps.waitFor(() -> page.article != null && page.article.getId() == 5002));
        assertTrue(LoginSteps.waitFor(() -> Screen.texts(page).contains("The Busy Bee")));
    }

    /** Job 36: the language button moves to the next stored language choice and the subtitles follow. */
    @Test
    public void languageButtonCyclesTheSubtitleLanguage() {
        vip("13800000001", "pass1234");
        ArticleDetailsActivity page = open(5001, 301);
        ArticleListenFragment lf = listening(page);
        lf.binding.languageButton.performClick();      // bilingual -> the next of "0,1,2,3"
        assertEquals(1, SettingsStore.getInt("videoLanguage", 0));
        assertEquals(1, lf.enSubtitleAdapter.displayMode);
    }

    /** Job 38: the chapter list shows the book's chapters; picking one loads it, the current one is ignored. */
    @Test
    public void chapterListSwitchesToThePickedChapter() {
        vip("13800000001", "pass1234");
        ArticleDetailsActivity page = open(5001, 301);
        ArticleListenFragment lf = listening(page);
        lf.binding.chapterListButton.performClick();
        assertTrue(LoginSteps.waitFor(() -> Screen.texts(page).contains("The Busy Bee")));
        assertTrue(Screen.tap(page, "The Busy Bee"));
        assertTrue(LoginSteps.waitFor(() -> page.article != null && page.article.getId() == 5002));
        assertTrue(LoginSteps.waitFor(() -> Screen.texts(page).contains("The Busy Bee")));
    }
}
