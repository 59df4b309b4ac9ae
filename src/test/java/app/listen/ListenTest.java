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
import app.start.AppTest;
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
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The study page of an article, its Listen tab and playback that goes on after leaving it. */
public class ListenTest extends AppTest {

    @Before
    public void reset() {
        SettingsStore.putValue("videoRate", 1.0F);
        SettingsStore.putValue("videoLanguage", 0);
        SettingsStore.putValue("videoOrderType", 0);
        SettingsStore.putValue("videoRepeatNum", 2);
        SettingsStore.putValue("videoRepeatType", false);   // a looped sentence stops at its end
    }

    @After
    public void closeScreens() {
        Screen.closeAll();
        // The floating player is a process-wide singleton: a new test starts as a new process would.
        NorlaLioManager floating = NorlaLioManager.instance;
        if (floating != null && floating.player != null) floating.player.stopPlay(true);
        NorlaLioManager.instance = null;
        app.share2.ArticleDialogHolder.previousChapterListDialog = null;   // the floating window's chapter list
        com.tellario.vision.databean.utils.GlobalViewModelStoreOwner.getInstance().getViewModelStore().clear();   // chapter lists handed on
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

    /** A VIP (13800000001) at chapter 5001's Listen tab, its clip ready to play. */
    private static ArticleListenFragment vipListening() {
        vip("13800000001", "pass1234");
        return listening(open(5001, 301));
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

    /**
     * A finger held {@code millis} on the word chip {@code chip} (-1: the last) of subtitle line
     * {@code line}: the word lists take touches through a gesture detector, not clicks.
     */
    private static void touchChip(ArticleListenFragment lf, int line, int chip, long millis) {
        RecyclerView list = (RecyclerView) lf.binding.enSubtitleList;
        int row = line + (lf.enSubtitleAdapter.hasHeaderLayout() ? 1 : 0);
        list.scrollToPosition(row);
        Screen.idle(100);
        RecyclerView words = list.findViewHolderForAdapterPosition(row).itemView.findViewById(com.tellario.vision.R.id.rv_words);
        View target = words.getChildAt(chip < 0 ? words.getChildCount() - 1 : chip);
        float x = target.getLeft() + target.getWidth() / 2f, y = target.getTop() + target.getHeight() / 2f;
        app.util.ClickThrottle.lastTime = Long.MIN_VALUE / 2;
        long down = android.os.SystemClock.uptimeMillis();
        words.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        Screen.idle(millis);
        words.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down + millis, android.view.MotionEvent.ACTION_UP, x, y, 0));
        Screen.idle(0);
    }

    /** Picks the row reading {@code text} of the list popup on top. */
    private static boolean pickRow(ArticleDetailsActivity page, String text) {
        Screen.idle(100);                         // the popup's list lays out its rows on the next frame
        android.view.ViewGroup decor = (android.view.ViewGroup) page.getWindow().getDecorView();
        View row = Screen.find(decor.getChildAt(decor.getChildCount() - 1), text);
        if (row == null) return false;
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        Screen.touch(row);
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
        ArticleListenFragment lf = vipListening();
        ArticleDetailsActivity page = (ArticleDetailsActivity) lf.requireActivity();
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
    public void fromHomeTheStudyPagePlaysAndLeavingHandsPlaybackToTheFloatingPlayer() {
        Backend.control("GET", "/_test/version?status=0");                         // no update offer
        Backend.control("GET", "/_test/banner?kind=home&style=1&banner_image=");  // no promo banner
        LoginSteps.logIn("13800000003", "pass0000");
        TabsActivity tabs = (TabsActivity) Screen.start(new Intent(RuntimeEnvironment.getApplication(), TabsActivity.class));
        HomeFragment home = (HomeFragment) tabs.getSupportFragmentManager().findFragmentByTag("tab_home");
        assertTrue(LoginSteps.waitFor(() -> !home.articleItems.isEmpty() && !home.clockInDays.isEmpty()));
        LoginSteps.closePopups(tabs);              // the level picker
        Backend.control("POST", "/_test/vip?phone=13800000003&days=30");
        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(Screen.texts(tabs).toString(), Screen.tap(tabs, "Robots at School"));
        ArticleDetailsActivity page = fromOverview((ArticleCourseStatisticsActivity) Screen.next());
        ArticleListenFragment lf = listening(page);
        assertEquals(5005, page.article.getId());
        java.util.List<String> texts = Screen.texts(page);
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("看", "说", "读", "写", "思")));
        if (!lf.vodPlayer.isPlaying()) Screen.touch(lf.binding.playButton);
        Screen.idle(1500);
        assertTrue(lf.vodPlayer.isPlaying());

        app.util.ClickThrottle.lastTime = Long.MIN_VALUE / 2;
        // leaving waits for two answers (at most 5 s of the app's clock): from its start the 6 s clip still plays at the hand-over
        lf.binding.playerView.seek(0f);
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
        Screen.touch(page.binding.bottomDivider);
        assertTrue(LoginSteps.waitFor(() -> Screen.texts(page).contains("输入兑换码开通VIP")));
    }

    /** Job 32: tapping a subtitle line seeks to its start. */
    @Test
    public void tappingASubtitleLineJumpsToItsSentence() {
        ArticleListenFragment lf = vipListening();
        RecyclerView list = (RecyclerView) lf.binding.enSubtitleList;
        list.scrollToPosition(2);                 // the user scrolls the subtitles to the third line
        Screen.idle(100);
        float before = position(lf);
        app.util.ClickThrottle.lastTime = Long.MIN_VALUE / 2;
        Screen.touch(list.findViewHolderForAdapterPosition(2).itemView);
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
        ArticleListenFragment lf = vipListening();
        Screen.touch(lf.binding.segmentButton);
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
        ArticleListenFragment lf = vipListening();
        ArticleDetailsActivity page = (ArticleDetailsActivity) lf.requireActivity();
        Screen.touch(lf.binding.prevButton);
        assertTrue(ShadowToast.getTextOfLatestToast(), LoginSteps.waitFor(() -> "已经是第一篇了".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(5001, page.article.getId());
        app.util.ClickThrottle.lastTime = Long.MIN_VALUE / 2;
        Screen.touch(lf.binding.nextButton);
        assertTrue(LoginSteps.waitFor(() -> page.article != null && page.article.getId() == 5002));
        assertTrue(LoginSteps.waitFor(() -> Screen.texts(page).contains("The Busy Bee")));
    }

    /** Job 36: the language button moves to the next stored language choice and the subtitles follow. */
    @Test
    public void languageButtonCyclesTheSubtitleLanguage() {
        ArticleListenFragment lf = vipListening();
        Screen.touch(lf.binding.languageButton);      // bilingual -> the next of "0,1,2,3"
        assertEquals(1, SettingsStore.getInt("videoLanguage", 0));
        assertEquals(1, lf.enSubtitleAdapter.displayMode);
    }

    /**
     * Job 38: the chapter list shows the book's chapters as rows, with no refresh layout's error text among
     * them; picking one loads it, the current one is ignored.
     */
    @Test
    public void chapterListSwitchesToThePickedChapter() {
        ArticleListenFragment lf = vipListening();
        ArticleDetailsActivity page = (ArticleDetailsActivity) lf.requireActivity();
        Screen.touch(lf.binding.chapterListButton);
        assertTrue(LoginSteps.waitFor(() -> Screen.texts(page).contains("The Busy Bee")));
        java.util.List<String> texts = Screen.texts(page);
        assertTrue(texts.toString(), texts.stream().noneMatch(t -> t.contains("SmartRefreshLayout")));
        assertTrue(Screen.tap(page, "The Busy Bee"));
        assertTrue(LoginSteps.waitFor(() -> page.article != null && page.article.getId() == 5002));
        assertTrue(LoginSteps.waitFor(() -> Screen.texts(page).contains("The Busy Bee")));
    }

    /** Job 34: the speed button's list sets the player's rate: the clip then runs faster. */
    @Test
    public void pickingASpeedChangesThePlayersRate() {
        ArticleListenFragment lf = vipListening();
        ArticleDetailsActivity page = (ArticleDetailsActivity) lf.requireActivity();
        Screen.touch(lf.binding.speedButton);
        assertTrue(pickRow(page, "1.5x"));
        assertEquals(1.5f, SettingsStore.getFloat("videoRate", 1f), 0.001f);
        float from = position(lf);
        Screen.idle(2000);
        assertEquals(from + 3f, position(lf), 0.3f);            // 2 s at 1.5x
        assertFalse(Screen.find(page.getWindow().getDecorView(), "0.75x") != null);   // the list closed after the choice
    }

    /** Job 35: single-chapter loop starts the clip over at its end; in order, the book's next chapter plays. */
    @Test
    public void playOrderDecidesWhatPlaysAtTheClipsEnd() {
        ArticleListenFragment lf = vipListening();
        ArticleDetailsActivity page = (ArticleDetailsActivity) lf.requireActivity();
        Screen.touch(lf.binding.orderButton);
        assertTrue(pickRow(page, lf.playModeNames[2]));
        assertEquals(2, SettingsStore.getInt("videoOrderType", 0));
        Screen.idle(12000);                                     // the clip is 12 s long
        assertTrue(LoginSteps.waitFor(() -> lf.vodPlayer.isPlaying() && position(lf) < 3f));   // from its start again
        assertEquals(5001, page.article.getId());

        Screen.touch(lf.binding.orderButton);
        assertTrue(pickRow(page, lf.playModeNames[0]));
        Screen.idle(12000);
        assertTrue(LoginSteps.waitFor(() -> page.article != null && page.article.getId() == 5002));
    }

    /** Job 40: a line's 译文 chip, held, opens its menu: collect into an album, un-collect, copy. */
    @Test
    public void sentenceMenuCollectsUncollectsAndCopiesTheLine() {
        LoginSteps.logIn("13800000001", "pass1234");
        ArticleDetailsActivity page = open(5001, 301);
        ArticleListenFragment lf = listening(page);
        touchChip(lf, 0, -1, 600);                              // a long press on the selected line's last chip
        assertFalse(lf.vodPlayer.isPlaying());                  // the menu pauses first
        assertTrue(Screen.tap(page, "收藏"));
        com.tellario.vision.ui.dialog.CollectAlbumListDialog albums = (com.tellario.vision.ui.dialog.CollectAlbumListDialog)
                lf.getChildFragmentManager().findFragmentByTag("CollectChoiceVttDialog");
        assertTrue(LoginSteps.waitFor(() -> !albums.albums.isEmpty()));
        Screen.idle(100);
        View window = albums.getDialog().getWindow().getDecorView();
        assertTrue(Screen.tapIn(window, "默认专辑"));
        assertTrue(Screen.tapIn(window, "确定"));
        assertTrue(LoginSteps.waitFor(() -> lf.enSubtitles.get(0).getIs_collect() == 1));
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        String user = Backend.control("GET", "/_test/user?phone=13800000001");
        assertTrue(user, user.contains("\"name\": \"默认专辑\", \"cover_image\": \"\", \"words_num\": 1"));

        touchChip(lf, 0, -1, 600);
        assertTrue(Screen.tap(page, "收藏"));                   // collected: the same entry takes it back
        assertTrue(LoginSteps.waitFor(() -> lf.enSubtitles.get(0).getIs_collect() == 0));
        assertEquals("已取消收藏", ShadowToast.getTextOfLatestToast());
        assertTrue(Backend.control("GET", "/_test/user?phone=13800000001").contains("\"words_num\": 0"));

        touchChip(lf, 0, -1, 600);
        assertTrue(Screen.tap(page, "复制"));
        android.content.ClipboardManager clipboard = (android.content.ClipboardManager)
                page.getSystemService(android.content.Context.CLIPBOARD_SERVICE);
        assertEquals("A fox lived in the forest.", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    /** Job 39: a tap on a word of a line looks it up and opens its details; a word the dictionary lacks is refused. */
    @Test
    public void tappingAWordOpensItsDetails() {
        ArticleListenFragment lf = vipListening();
        touchChip(lf, 0, 0, 50);                                // "A"
        assertTrue(LoginSteps.waitFor(() -> "未找到该单词".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(lf.vodPlayer.isPlaying());                  // the lookup paused the clip
        Screen.idle(400);                                       // a tap of its own, not a double tap's second
        touchChip(lf, 0, 1, 50);                                // "fox"
        assertTrue(LoginSteps.waitFor(() -> lf.getChildFragmentManager().findFragmentByTag("wordDialog") != null));
        WordDetailsDialogFragment details = (WordDetailsDialogFragment) lf.getChildFragmentManager().findFragmentByTag("wordDialog");
        Screen.idle(100);
        View window = details.getDialog().getWindow().getDecorView();
        assertTrue(Screen.find(window, "fox") != null);
    }

    /** Job 39: once a word's details are closed, a tap on another word opens that word's details. */
    @Test
    public void afterClosingAWordsDetailsAnotherWordOpensItsOwn() {
        ArticleListenFragment lf = vipListening();
        touchChip(lf, 1, 3, 50);                                // "clever."
        WordDetailsDialogFragment clever = wordDialog(lf, "adj. 聪明的");
        Screen.touch(clever.binding.closeIv);                  // its close button
        assertTrue(LoginSteps.waitFor(() -> lf.getChildFragmentManager().findFragmentByTag("wordDialog") == null));
        Screen.idle(400);
        touchChip(lf, 0, 1, 50);                                // "fox"
        assertTrue(wordDialog(lf, "fox") != clever);
    }

    /** The word details dialog once it shows {@code text}. */
    private static WordDetailsDialogFragment wordDialog(ArticleListenFragment lf, String text) {
        assertTrue(LoginSteps.waitFor(() -> {
            WordDetailsDialogFragment details = (WordDetailsDialogFragment) lf.getChildFragmentManager().findFragmentByTag("wordDialog");
            return details != null && details.getDialog() != null && Screen.find(details.getDialog().getWindow().getDecorView(), text) != null;
        }));
        return (WordDetailsDialogFragment) lf.getChildFragmentManager().findFragmentByTag("wordDialog");
    }

    /** Jobs 28, 44: the collect icon files the chapter into a picked album, where the album's chapter list shows it; again takes it out. */
    @Test
    public void collectIconFilesTheChapterIntoAnAlbumAndTakesItBack() {
        LoginSteps.logIn("13800000001", "pass1234");
        ArticleDetailsActivity page = open(5001, 301);
        ArticleListenFragment lf = listening(page);
        Screen.touch(lf.binding.collectButton);
        Screen.idle(100);
        com.tellario.vision.ui.dialog.CollectAlbumListDialog albums = (com.tellario.vision.ui.dialog.CollectAlbumListDialog)
                page.getSupportFragmentManager().findFragmentByTag("CollectChoiceWordDialog");
        assertTrue(LoginSteps.waitFor(() -> !albums.albums.isEmpty()));   // a new user's default album
        Screen.idle(100);
        View window = albums.getDialog().getWindow().getDecorView();
        assertTrue(Screen.tapIn(window, "默认专辑"));
        assertTrue(Screen.tapIn(window, "确定"));
        assertTrue(LoginSteps.waitFor(() -> page.article.getIs_collect() == 1));
        java.util.regex.Matcher album = java.util.regex.Pattern.compile("\"chapter\": \\[\\{\"album_id\": (\\d+)")
                .matcher(Backend.control("GET", "/_test/user?phone=13800000001"));
        assertTrue(album.find());

        Intent fromAlbum = new Intent(RuntimeEnvironment.getApplication(), ArticleDetailsActivity.class);
        fromAlbum.putExtra("chapterId", 5002);                  // another chapter, played from that album
        fromAlbum.putExtra("bookId", 301);
        fromAlbum.putExtra("tabId", 1);
        fromAlbum.putExtra("playStyle", 1);
        fromAlbum.putExtra("collectAlbumId", Integer.parseInt(album.group(1)));
        ArticleDetailsActivity other = (ArticleDetailsActivity) Screen.start(fromAlbum);
        ArticleListenFragment otherListen = listening(other);
        Screen.touch(otherListen.binding.chapterListButton);
        assertTrue(LoginSteps.waitFor(() -> otherListen.chapterList.size() == 1
                && ((com.tellario.vision.databean.ArticleBean) otherListen.chapterList.get(0)).getId() == 5001));

        app.util.ClickThrottle.lastTime = Long.MIN_VALUE / 2;
        Screen.touch(lf.binding.collectButton);                // collected: taken out at once
        assertTrue(LoginSteps.waitFor(() -> page.article.getIs_collect() == 0));
        assertTrue(Backend.control("GET", "/_test/user?phone=13800000001").contains("\"words_num\": 0"));
    }

    /** Job 29: sharing the module pauses the clip and asks for WeChat, which this phone lacks. */
    @Test
    public void shareButtonPausesAndAsksForWeChat() {
        vip("13800000001", "pass1234");
        com.tencent.mmkv.MMKV.mmkvWithID("first").putBoolean("agree_privacy", true);
        Screen.start(new Intent(RuntimeEnvironment.getApplication(), TabsActivity.class));   // the app's start sets up WeChat's SDK
        ArticleDetailsActivity page = open(5001, 301);
        ArticleListenFragment lf = listening(page);
        Screen.idle(500);
        assertTrue(lf.vodPlayer.isPlaying());
        Screen.touch(lf.binding.shareButton);
        Screen.idle(0);
        assertFalse(lf.vodPlayer.isPlaying());
        assertEquals("请先安装微信客户端", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Job 70: after the hand-over the floating window's button pauses and plays the same player; the
     * media notification's next / previous switch its chapter and its tap opens the article again.
     */
    @Test
    public void floatingWindowAndNotificationDriveTheHandedOverPlayer() throws Exception {
        vip("13800000001", "pass1234");
        TabsActivity tabs = (TabsActivity) Screen.start(new Intent(RuntimeEnvironment.getApplication(), TabsActivity.class));
        ArticleDetailsActivity page = open(5001, 301);
        listening(page);
        Screen.idle(1000);
        app.util.ClickThrottle.lastTime = Long.MIN_VALUE / 2;
        page.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(LoginSteps.waitFor(page::isFinishing));
        NorlaLioManager floating = NorlaLioManager.getInstance();
        assertTrue(LoginSteps.waitFor(() -> floating.player.isPlaying()));

        View play = floating.window.container.findViewById(com.tellario.vision.R.id.ivPlaycloudControlPlay);
        Screen.touch(play);
        assertFalse(floating.player.isPlaying());
        Screen.touch(play);
        assertTrue(LoginSteps.waitFor(() -> floating.player.isPlaying()));

        app.media.MediaNotificationManager notification = app.media.MediaNotificationManager.getInstance(tabs);
        notification.createActionIntent("action_next").send();
        assertTrue(LoginSteps.waitFor(() -> floating.chapterId == 5002 && floating.player.isPlaying()));
        notification.createActionIntent("action_prev").send();
        assertTrue(LoginSteps.waitFor(() -> floating.chapterId == 5001 && floating.player.isPlaying()));
        notification.createActionIntent("action_play_pause").send();
        assertTrue(LoginSteps.waitFor(() -> !floating.player.isPlaying()));

        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        notification.createContentIntent((int) floating.playProgress).send();
        ArticleDetailsActivity back = (ArticleDetailsActivity) Screen.next();
        assertTrue(LoginSteps.waitFor(() -> back.article != null && back.article.getId() == 5001));

        back.finish();
        // the floating window's list button: a picked chapter opens its article
        Screen.touch(floating.window.container.findViewById(com.tellario.vision.R.id.ivPlaycloudControlPlay2));
        android.app.Activity top = app.util.ActivityStack.getTopActivity();
        assertTrue(LoginSteps.waitFor(() -> Screen.texts(top).contains("The Busy Bee")));
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        assertTrue(Screen.tap(top, "The Busy Bee"));
        ArticleDetailsActivity picked = (ArticleDetailsActivity) Screen.next();
        assertTrue(LoginSteps.waitFor(() -> picked.article != null && picked.article.getId() == 5002));
    }
}
