package app.speak;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;

import app.login.LoginSteps;
import app.share2.UserSession;
import app.util.ClickThrottle;
import app.util.SettingsStore;
import app.start.AppTest;
import app.start.Backend;
import app.start.Screen;

import com.tellario.vision.R;
import com.tellario.vision.databean.ArticleSubtitlesBean;
import com.tellario.vision.databean.room.AppDatabase;
import com.tellario.vision.databean.room.FollowReadRatingBean;
import com.tellario.vision.ui.article.ArticleDetailsActivity;
import com.tellario.vision.ui.article.ArticleSpeakClassmateUserActivity;
import com.tellario.vision.ui.mine.read.DrameTroActivity;
import com.tellario.vision.ui.article.fragment.ArticleFollowReadFragment;
import com.tellario.vision.ui.article.fragment.ArticleSpeakClassmateUserListFragment;
import com.tencent.liteav.demo.superplayer.SuperPlayerDef;
import com.tencent.mmkv.MMKV;
import com.tencent.liteav.demo.superplayer.model.SuperPlayer;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.List;

/** The Speak tab of the study page: follow-read with scores, listening back, publishing, settings. */
public class SpeakTest extends AppTest {

    @Before
    public void reset() {
        // the app's database stays open across tests (one process): start each test on its own files
        AppDatabase.getInstance(RuntimeEnvironment.getApplication(), -1).close();
        for (String name : RuntimeEnvironment.getApplication().databaseList()) {
            if (name.startsWith("follow_read_")) RuntimeEnvironment.getApplication().deleteDatabase(name);
        }
    }

    /** The study page of an article at its Speak tab, as the overview's module card opens it. */
    static ArticleDetailsActivity speakTab(int chapterId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ArticleDetailsActivity.class);
        intent.putExtra("chapterId", chapterId);
        intent.putExtra("bookId", 301);
        intent.putExtra("tabId", 2);
        ArticleDetailsActivity page = (ArticleDetailsActivity) Screen.start(intent);
        assertTrue(LoginSteps.waitFor(() -> page.speakFragment != null && page.speakFragment.followReadFragmentTwo != null
                && page.speakFragment.followReadFragmentTwo.subtitleAdapter != null));
        return page;
    }

    static void grantMicrophone() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** A view of one sentence row of a follow-read page. */
    static View row(ArticleFollowReadFragment page, int row, int viewId) {
        if (page.binding.recyclerView.findViewHolderForAdapterPosition(row) == null) {
            page.binding.recyclerView.scrollToPosition(row);
            Screen.idle(0);
        }
        return page.binding.recyclerView.findViewHolderForAdapterPosition(row).itemView.findViewById(viewId);
    }

    /**
     * The user speaks while the recorder runs: a tone of {@code amplitude} (0..1) for {@code seconds} lands
     * in the recorder's file (the host's recorder writes no samples), with the duration a device reports.
     */
    static void speak(ArticleFollowReadFragment page, double amplitude, double seconds) {
        String path = page.evalRequest.text;
        int rate = 16000;
        int n = (int) (rate * seconds);
        ByteBuffer b = ByteBuffer.allocate(44 + n * 2).order(ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + n * 2).put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII))
                .putInt(16).putShort((short) 1).putShort((short) 1).putInt(rate).putInt(rate * 2).putShort((short) 2)
                .putShort((short) 16).put("data".getBytes(StandardCharsets.US_ASCII)).putInt(n * 2);
        for (int i = 0; i < n; i++) b.putShort((short) (amplitude * 32767 * Math.sin(2 * Math.PI * 220 * i / rate)));
        try (FileOutputStream out = new FileOutputStream(path)) {
            out.write(b.array());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        ShadowMediaMetadataRetriever.addMetadata(path, 9, String.valueOf((long) (seconds * 1000)));
    }

    /** Records one sentence: tap record, speak; the recording ends with the sentence's length and is scored. */
    static void readAloud(ArticleFollowReadFragment page, int rowIndex, double amplitude) {
        Screen.touch(row(page, rowIndex, R.id.iv_sentence_follow_read));
        speak(page, amplitude, 3);
        Screen.idle(0);
    }

    /** Taps the page's 提交作品 (both tabs have one; the pager keeps both laid out). */
    static void submit(ArticleFollowReadFragment page) {
        assertEquals("提交作品", page.binding.submitButton.getText().toString());
        ClickThrottle.lastTime = Long.MIN_VALUE / 2;
        Screen.touch(page.binding.submitButton);
        Screen.idle(0);
    }

    static byte[] get(String url) throws IOException {
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }

    /** 45: read a sentence aloud on the 配音 tab: scored, uploaded, saved as a follow-read record and kept in Room. */
    @Test
    public void followReadScoresUploadsAndKeepsTheScore() throws Exception {
        ArticleDetailsActivity page = vipSpeakTab();
        assertTrue(Screen.tap(page, "配音"));
        ArticleFollowReadFragment dub = page.speakFragment.followReadFragmentTwo;

        Screen.touch(row(dub, 0, R.id.iv_sentence_follow_read));
        speak(dub, 0.3, 3.2);
        Screen.touch(row(dub, 0, R.id.iv_sentence_follow_read));   // again while it records
        assertEquals("正在识别中，请稍后再试", ShadowToast.getTextOfLatestToast());
        Screen.idle(0);   // the recording ends with the sentence and is scored

        ArticleSubtitlesBean sentence = dub.englishSubtitles.get(0);
        assertTrue(LoginSteps.waitFor(() -> sentence.getFollowId() > 0 && sentence.getRadioUrl().startsWith("/uploads/")));
        assertEquals(100, sentence.getScore());
        assertEquals(6, sentence.getEvaluateWord().size());
        assertTrue(Screen.texts(page).contains("得分：100"));
        String user = Backend.control("GET", "/_test/user?phone=13800000001");
        assertTrue(user, user.contains("\"follow_logs\": [{\"id\": " + sentence.getFollowId() + ", \"book_chapter_id\": 5001, \"vtt_id\": 1, \"radio_url\": \"" + sentence.getRadioUrl() + "\""));
        assertEquals(44 + 16000 * 2 * 3.2, get(Backend.url() + sentence.getRadioUrl().substring(1)).length, 0);
        AppDatabase db = AppDatabase.getInstance(RuntimeEnvironment.getApplication(), UserSession.getLoginUserId());
        assertTrue(LoginSteps.waitFor(() -> db.followReadRatingDao().getListByChapterAndType(5001, 1).stream()
                .anyMatch(r -> r.getVttId() == 1 && r.getScore() == 100 && r.getFollowId() == sentence.getFollowId())));
    }

    /** 46: slow a sentence down and hear it; hear my recording (none yet is refused). */
    @Test
    public void hearTheSentenceSlowedAndMyRecording() {
        ArticleDetailsActivity page = vipSpeakTab();
        ArticleFollowReadFragment follow = page.speakFragment.followReadFragmentOne;

        Screen.touch(row(follow, 1, R.id.iv_sentence_play));
        Screen.idle(0);
        assertEquals("请先播放音频", ShadowToast.getTextOfLatestToast());
        Screen.touch(row(follow, 1, R.id.iv_read_based_on_speed));
        Screen.idle(0);
        assertTrue(Screen.texts(page).contains("0.75x"));
        Screen.touch(row(follow, 1, R.id.iv_jumpstome_time));
        Screen.idle(300);
        SuperPlayer player = follow.binding.superPlayerView.mSuperPlayer;
        assertEquals(SuperPlayerDef.PlayerState.PLAYING, player.getPlayerState());
        assertTrue(player.getVodPlayer().getCurrentPlaybackTime() >= 3.2f);
        Screen.idle(5000);   // paused where the sentence ends (5.9 s), not at the end of the video
        assertEquals(SuperPlayerDef.PlayerState.PAUSE, player.getPlayerState());
        assertTrue(player.getVodPlayer().getCurrentPlaybackTime() < 6.5f);

        readAloud(follow, 1, 0.3);
        assertTrue(follow.englishSubtitles.get(1).getRadioUrl().startsWith(follow.recordPath));
        Screen.touch(row(follow, 1, R.id.iv_sentence_play));
        Screen.idle(0);
        assertEquals(DataSource.toDataSource(follow.englishSubtitles.get(1).getRadioUrl()), shadowOf(follow.radioPlayer).getDataSource());
        assertTrue(follow.radioPlayer.isPlaying());
    }

    /** A VIP with the microphone allowed, logged in, at the Speak tab of chapter 5001. */
    private static ArticleDetailsActivity vipSpeakTab() {
        grantMicrophone();
        Backend.control("POST", "/_test/vip?phone=13800000001&days=30");
        LoginSteps.logIn("13800000001", "pass1234");
        return speakTab(5001);
    }

    /** The study page's 说 tab reached as a user does: Tabs -> Home -> an article -> its overview -> a module card -> 说. */
    static ArticleDetailsActivity speakTabByTaps(String article) {
        com.tellario.vision.ui.article.ArticleCourseStatisticsActivity overview = app.overview.HomeSteps.overviewAfterLogin(article);
        assertTrue(Screen.tap(overview, "视频"));   // the video card opens the study page at 听
        ArticleDetailsActivity page = (ArticleDetailsActivity) Screen.next();
        assertTrue(LoginSteps.waitFor(() -> Screen.texts(page).contains("说")));
        assertTrue(Screen.tap(page, "说"));
        assertTrue(LoginSteps.waitFor(() -> page.speakFragment != null && page.speakFragment.followReadFragmentOne != null
                && page.speakFragment.followReadFragmentOne.subtitleAdapter != null));
        return page;
    }

    /** The VIP gate, on the 说 tab reached by taps from Home: an unpaid user's sentence play is paused as it starts. */
    @Test
    public void unpaidUserIsPausedAtPlayStart() {
        LoginSteps.logIn("13800000003", "pass0000");
        ArticleDetailsActivity page = speakTabByTaps("Robots at School");
        ArticleFollowReadFragment follow = page.speakFragment.followReadFragmentOne;
        assertTrue(LoginSteps.waitFor(() -> follow.englishSubtitles.size() == 2));
        assertEquals("Some schools now use robots.", follow.englishSubtitles.get(0).getText());
        Screen.touch(row(follow, 1, R.id.iv_jumpstome_time));
        Screen.idle(300);
        assertEquals(SuperPlayerDef.PlayerState.PAUSE, follow.binding.superPlayerView.mSuperPlayer.getPlayerState());
    }

    /**
     * 47: publish the follow-read work: with three read sentences it is refused; the fourth makes the work, and
     * my works open. Each sentence counts once its recording is uploaded and its record saved (its followId).
     */
    @Test
    public void publishNeedsFourReadSentences() {
        ArticleDetailsActivity page = vipSpeakTab();
        assertTrue(Screen.tap(page, "配音"));
        ArticleFollowReadFragment dub = page.speakFragment.followReadFragmentTwo;
        for (int i = 0; i < 3; i++) {
            readAloud(dub, i, 0.3);
            int row = i;
            assertTrue(LoginSteps.waitFor(() -> dub.englishSubtitles.get(row).getFollowId() > 0));
        }
        submit(dub);
        assertEquals("请至少跟读四句", ShadowToast.getTextOfLatestToast());

        readAloud(dub, 3, 0.3);
        assertTrue(LoginSteps.waitFor(() -> dub.englishSubtitles.get(3).getFollowId() > 0));
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        submit(dub);
        assertTrue(LoginSteps.waitFor(() -> "作品已生成".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(DrameTroActivity.class, Screen.next().getClass());   // my works
        String works = Backend.control("GET", "/_test/works?phone=13800000001");
        assertTrue(works, works.contains("\"sentence_ids\": [1, 2, 3, 4]"));
    }

    /** 48: follow-read settings from the tab's settings icon: Chinese lines only; play my recording once scored. */
    @Test
    public void followReadSettings() {
        ArticleDetailsActivity page = vipSpeakTab();
        ArticleFollowReadFragment follow = page.speakFragment.followReadFragmentOne;
        assertTrue(Screen.find(follow.getView(), "forest.") != null);   // the sentence's English words
        Screen.touch(page.speakFragment.binding.iconView);
        Screen.idle(0);
        Screen.touch(page.getWindow().getDecorView().findViewById(R.id.frs_item_seven));   // 中文
        Screen.idle(0);
        assertEquals(1, SettingsStore.getInt("followReadType", 0));
        assertNull(Screen.find(follow.getView(), "forest."));

        Screen.touch(page.speakFragment.binding.iconView);
        Screen.idle(0);
        Screen.touch(page.getWindow().getDecorView().findViewById(R.id.frs_item_ten));   // play my recording (the binding's optionTwo)
        Screen.idle(0);
        assertEquals(1, SettingsStore.getInt("followPlayback", 0));
        readAloud(follow, 0, 0.3);
        assertTrue(follow.radioPlayer.isPlaying());
    }

    /** 48 from Home by taps: each follow-read setting reads what it does (one copy shown); 中文 picks the Chinese lines. */
    @Test
    public void followReadSettingsAreWorded() {
        LoginSteps.logIn("13800000003", "pass0000");
        ArticleDetailsActivity page = speakTabByTaps("Robots at School");
        Screen.touch(page.speakFragment.binding.iconView);
        Screen.idle(0);
        View window = page.getWindow().getDecorView();
        assertEquals(View.GONE, window.findViewById(R.id.frs_scroll_view).getVisibility());   // the landscape copy
        View settings = window.findViewById(R.id.frs_detail_scroll);
        for (String word : new String[] {"英文", "跟读", "配音", "双语", "中文", "隐藏字幕", "不播放录音", "播放录音",
                "0.5x", "0.75x", "1.0x", "1.25x", "1.5x", "1.75x"}) {
            assertNotNull(word, Screen.find(settings, word));
        }
        assertTrue(Screen.tapIn(settings, "中文"));
        assertEquals(1, SettingsStore.getInt("followReadType", 0));
    }

    /** 47 from Home by taps: only 配音 uploads its recordings and gets their follow ids, so only it offers 提交作品. */
    @Test
    public void onlyTheDubbingTabOffersToSubmit() {
        LoginSteps.logIn("13800000003", "pass0000");
        ArticleDetailsActivity page = speakTabByTaps("The Clever Fox");
        assertNull(Screen.find(page.speakFragment.followReadFragmentOne.getView(), "提交作品"));
        assertTrue(Screen.tap(page, "配音"));
        assertNotNull(Screen.find(page.speakFragment.followReadFragmentTwo.getView(), "提交作品"));
    }

    /** 49-51: the classmates' ranking of this article; like a work; open one classmate's work. */
    @Test
    public void classmatesRankingLikeAndOpenAWork() {
        MMKV.mmkvWithID("first").encode("is_hidden_push", 0);   // as the splash sets it
        LoginSteps.logIn("13800000001", "pass1234");
        ArticleDetailsActivity page = speakTab(5001);
        assertTrue(Screen.tap(page, "同学作品"));
        assertTrue(LoginSteps.waitFor(() -> Screen.texts(page).contains("Bob")));
        List<String> texts = Screen.texts(page);
        int bob = texts.indexOf("Bob");
        assertTrue(texts.toString(), bob > 0);
        assertEquals("1", texts.get(bob + 1));                          // one like so far
        View likes = page.getWindow().getDecorView().findViewById(R.id.btnThumbUp);
        ClickThrottle.lastTime = Long.MIN_VALUE / 2;   // a user's taps are seconds apart
        Screen.touch(likes);
        Screen.idle(500);
        assertTrue(LoginSteps.waitFor(() -> {   // the ranking pages (week/month/total) each show the work
            List<String> after = Screen.texts(page);
            return java.util.stream.IntStream.range(0, after.size() - 1)
                    .anyMatch(i -> after.get(i).equals("Bob") && after.get(i + 1).equals("2"));
        }));
        assertTrue(Screen.tap(page, "Bob"));
        Intent work = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ArticleSpeakClassmateUserActivity.class.getName(), work.getComponent().getClassName());
        assertEquals(7001, work.getIntExtra("itemId", 0));
        MMKV.mmkvWithID("first").removeValueForKey("is_hidden_push");
    }

    /** Opens Bob's work from the classmates' ranking of article 5001, as the user taps it. */
    static ArticleSpeakClassmateUserActivity classmateWork() {
        MMKV.mmkvWithID("first").encode("is_hidden_push", 0);   // as the splash sets it
        return classmateWork(speakTab(5001));
    }

    /** Bob's work tapped in the classmates' ranking of the study page's 说 tab (built with is_hidden_push 0). */
    static ArticleSpeakClassmateUserActivity classmateWork(ArticleDetailsActivity page) {
        assertTrue(Screen.tap(page, "同学作品"));
        assertTrue(LoginSteps.waitFor(() -> Screen.texts(page).contains("Bob")));
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        assertTrue(Screen.tap(page, "Bob"));
        ArticleSpeakClassmateUserActivity work = (ArticleSpeakClassmateUserActivity) Screen.next();
        MMKV.mmkvWithID("first").removeValueForKey("is_hidden_push");
        assertTrue(LoginSteps.waitFor(() -> work.worksBean != null && work.worksBean.getCurrent_work() != null));
        Screen.idle(100);
        return work;
    }

    /** 51: one classmate's work plays; the related works: his other works, and the same article read by others. */
    @Test
    public void aClassmatesWorkAndRelatedWorks() {
        LoginSteps.logIn("13800000001", "pass1234");
        ArticleSpeakClassmateUserActivity work = classmateWork();
        assertEquals(7001, work.worksBean.getCurrent_work().getId());
        assertEquals("Bob", work.worksBean.getClassmate_user().getNickname());
        assertTrue(Screen.texts(work).contains("Bob"));
        assertEquals(View.VISIBLE, work.binding.cardLayout.getVisibility());   // an audio work (style 0, 跟读): the work's card
        assertNotEquals(SuperPlayerDef.PlayerState.INIT, work.binding.playerView.mSuperPlayer.getPlayerState());
        ArticleSpeakClassmateUserListFragment sameUser = (ArticleSpeakClassmateUserListFragment) work.tabAdapter.fragments.get(0);
        assertTrue(LoginSteps.waitFor(() -> sameUser.worksList.size() == 1));   // the page a style-0 work opens at
        assertEquals(7004, sameUser.worksList.get(0).getId());   // Bob's other work (The Busy Bee)
        assertTrue(Screen.tap(work, "配音"));   // the other page
        ArticleSpeakClassmateUserListFragment sameArticle = (ArticleSpeakClassmateUserListFragment) work.tabAdapter.fragments.get(1);
        assertTrue(LoginSteps.waitFor(() -> sameArticle.worksList.size() == 1));
        assertEquals(7003, sameArticle.worksList.get(0).getId());   // Carol's reading of The Clever Fox
    }

    /** 51 from Home by taps: the work's page shows its player, texts and buttons, each inside the window. */
    @Test
    public void aClassmatesWorkPageShowsItsPlayerTextsAndButtons() {
        LoginSteps.logIn("13800000003", "pass0000");
        MMKV.mmkvWithID("first").encode("is_hidden_push", 0);   // as the splash sets it
        ArticleSpeakClassmateUserActivity work = classmateWork(speakTabByTaps("The Clever Fox"));
        View window = work.getWindow().getDecorView();
        List<View> shown = new java.util.ArrayList<>(java.util.Arrays.asList(work.binding.playerView, work.binding.readButton));   // 分享
        for (String word : new String[] {"Bob", "The Clever Fox", "收藏", "点赞", "去学习"}) shown.add(Screen.find(work.binding.bodyLayout, word));
        for (View view : shown) {
            int[] at = new int[2];
            view.getLocationInWindow(at);
            assertTrue(view + " at " + at[1], view.getHeight() > 0 && at[1] + view.getHeight() <= window.getHeight());
        }
    }

    /** 52: like, collect into an album and take back, share (WeChat needed), learn the same article; none before a work loads. */
    @Test
    public void likeCollectShareAndLearnAClassmatesWork() {
        LoginSteps.logIn("13800000001", "pass1234");
        Intent missing = new Intent(RuntimeEnvironment.getApplication(), ArticleSpeakClassmateUserActivity.class);
        missing.putExtra("itemId", 7999);
        ArticleSpeakClassmateUserActivity none = (ArticleSpeakClassmateUserActivity) Screen.start(missing);
        assertTrue(LoginSteps.waitFor(() -> "作品不存在".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(Screen.tap(none, "点赞"));
        // the page's other requests may still answer "作品不存在" after the tap
        assertTrue(LoginSteps.waitFor(() -> ShadowToast.showedToast("请完善信息后再提交")));
        Screen.closeAll();

        ArticleSpeakClassmateUserActivity work = classmateWork();
        assertTrue(Screen.tap(work, "点赞"));
        assertTrue(LoginSteps.waitFor(() -> "点赞成功".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(Screen.tap(work, "收藏"));
        com.tellario.vision.ui.dialog.CollectAlbumListDialog albums = (com.tellario.vision.ui.dialog.CollectAlbumListDialog)
                work.getSupportFragmentManager().findFragmentByTag("CollectFollowDialog");
        assertTrue(LoginSteps.waitFor(() -> !albums.albums.isEmpty()));
        Screen.idle(100);
        assertTrue(Screen.tapIn(albums.getDialog().getWindow().getDecorView(), "默认专辑"));
        assertTrue(Screen.tapIn(albums.getDialog().getWindow().getDecorView(), "确定"));
        assertTrue(LoginSteps.waitFor(() -> Screen.texts(work).contains("取消收藏")));
        assertTrue(Backend.control("GET", "/_test/user?phone=13800000001").contains("\"follow_along\": [{\"album_id\""));
        assertTrue(Screen.tap(work, "分享"));
        assertEquals("微信未初始化", ShadowToast.getTextOfLatestToast());   // the share goes to WeChat (not set up on this start)

        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        assertTrue(Screen.tap(work, "去学习"));
        Intent learn = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ArticleDetailsActivity.class.getName(), learn.getComponent().getClassName());
        assertEquals(5001, learn.getIntExtra("chapterId", 0));
    }
}
