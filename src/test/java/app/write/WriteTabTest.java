package app.write;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import app.login.LoginSteps;
import app.start.Backend;
import app.start.Screen;
import app.util.SettingsStore;

import com.tellario.vision.ui.article.ArticleDetailsActivity;
import com.tellario.vision.ui.article.ArticleListenTextChapterActivity;
import com.tellario.vision.ui.article.ArticleListenWordActivity;
import com.tellario.vision.ui.article.fragment.ArticleListenWordFragment;
import com.tellario.vision.ui.article.fragment.ArticleWriteFragment;
import com.tellario.vision.ui.article.fragment.ArticleWriteTestFragment;
import com.tellario.vision.ui.listen.fragment.ListenPracticeChapterFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The study page's Write tab: sentence dictation and read-aloud, word practice, the word list. */
@RunWith(RobolectricTestRunner.class)
public class WriteTabTest {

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

    /** The Write tab's first page (sentences) of chapter 5001, tapped from the Read tab. */
    static ArticleWriteTestFragment writeTab(ArticleDetailsActivity study) {
        assertTrue(Screen.tap(study, "写"));
        ArticleWriteFragment write = Study.fragment(study, ArticleWriteFragment.class);
        assertTrue(LoginSteps.waitFor(() -> write.binding.pager.getAdapter() != null));
        Screen.idle(100);
        ArticleWriteTestFragment sentences = Study.fragment(study, ArticleWriteTestFragment.class);
        assertTrue(LoginSteps.waitFor(() -> sentences.zjArticle != null));
        return sentences;
    }

    static void clearNext() {
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    /** Types a sentence word by word into the dictation input, each word finished by a space. */
    static void type(ArticleListenTextChapterActivity dictation, String... words) {
        for (String word : words) {
            dictation.binding.searchInput.setText(word);
            Screen.idle(0);
            dictation.binding.searchInput.setText(word + " ");
            Screen.idle(100);
        }
    }

    static String playing(ListenPracticeChapterFragment page) throws Exception {
        java.lang.reflect.Field url = com.tencent.rtmp.TXVodPlayer.class.getDeclaredField("playUrl");
        url.setAccessible(true);
        return (String) url.get(page.vodPlayer);
    }

    /** 58: sentence by sentence: right words pass with the right sound and move on; a wrong word gets the wrong sound; the answer shows. */
    @Test
    public void dictationChecksEachSentenceWordByWord() throws Exception {
        SettingsStore.removeValue("listenAutoNext");
        LoginSteps.logIn("13800000002", "pass5678");
        ArticleDetailsActivity study = Study.open(5001, 3);
        ArticleWriteTestFragment sentences = writeTab(study);
        clearNext();
        assertTrue(Study.tapIn(sentences.getView(), "听写"));
        ArticleListenTextChapterActivity dictation = (ArticleListenTextChapterActivity) Screen.next();
        assertTrue(LoginSteps.waitFor(() -> dictation.subtitles.size() == 4 && dictation.getCurrentFragment() != null));
        Screen.idle(300);
        ListenPracticeChapterFragment first = dictation.getCurrentFragment();
        type(dictation, "a", "FOX", "lived", "in", "the", "forest");   // case does not count, the full stop passes by itself
        assertTrue(playing(first), playing(first).endsWith("man/good.mp3"));
        Screen.idle(600);   // auto-next
        assertEquals(1, dictation.currentIndex);

        ListenPracticeChapterFragment second = dictation.getCurrentFragment();
        type(dictation, "He", "was", "vary", "clever");
        assertTrue(playing(second), playing(second).endsWith("man/wrong.mp3"));
        Screen.idle(600);
        assertEquals(1, dictation.currentIndex);   // stays on the sentence
        assertFalse(second.inputWords.get(2).isCorrect());
        assertTrue(second.inputWords.get(1).isCorrect());

        dictation.binding.actionBarLayout.performClick();   // the answer
        Screen.idle(100);
        assertTrue(Screen.texts(dictation).toString(), Screen.texts(dictation).contains("He was very clever."));
    }

    static ArticleListenTextChapterActivity dictation() {
        LoginSteps.logIn("13800000002", "pass5678");
        ArticleDetailsActivity study = Study.open(5001, 3);
        ArticleWriteTestFragment sentences = writeTab(study);
        clearNext();
        assertTrue(Study.tapIn(sentences.getView(), "听写"));
        ArticleListenTextChapterActivity dictation = (ArticleListenTextChapterActivity) Screen.next();
        assertTrue(LoginSteps.waitFor(() -> dictation.subtitles.size() == 4 && dictation.getCurrentFragment() != null));
        Screen.idle(300);
        return dictation;
    }

    /** 60: the sentence is collected into a sentence album, then un-collected. */
    @Test
    public void practiceSentenceIsCollectedAndUncollected() {
        ArticleListenTextChapterActivity dictation = dictation();
        ListenPracticeChapterFragment page = dictation.getCurrentFragment();
        page.binding.imageIcon.performClick();
        Screen.idle(0);
        com.tellario.vision.ui.dialog.CollectAlbumListDialog albums = (com.tellario.vision.ui.dialog.CollectAlbumListDialog)
                page.getChildFragmentManager().findFragmentByTag("CollectChoiceVttDialog");
        assertEquals(8, albums.type);
        assertTrue(LoginSteps.waitFor(() -> albums.albums.size() == 1));
        assertTrue(Study.tapIn(albums.getDialog().getWindow().getDecorView(), "默认专辑"));
        assertTrue(Study.tapIn(albums.getDialog().getWindow().getDecorView(), "确定"));
        assertTrue(LoginSteps.waitFor(() -> page.subtitlesBean.getIs_collect() == 1));
        assertTrue(Backend.control("POST", "/_test/user?phone=13800000002").matches("(?s).*\"vtt\": \\[\\{[^\\]]*\"words_num\": 1.*"));
        page.binding.imageIcon.performClick();   // collected: un-collects at once
        assertTrue(LoginSteps.waitFor(() -> page.subtitlesBean.getIs_collect() == 0));
        assertTrue(Backend.control("POST", "/_test/user?phone=13800000002").matches("(?s).*\"vtt\": \\[\\{[^\\]]*\"words_num\": 0.*"));
    }

    /** 61: the settings turn auto-next off: a right sentence then stays until the user moves on. */
    @Test
    public void settingsTurnAutoNextOff() {
        SettingsStore.removeValue("listenAutoNext");
        ArticleListenTextChapterActivity dictation = dictation();
        dictation.binding.closeImage.performClick();
        Screen.idle(300);
        View autoNext = dictation.findViewById(com.tellario.vision.R.id.auto_next_check);
        assertNotNull(autoNext);
        autoNext.performClick();
        assertEquals(1, SettingsStore.getInt("listenAutoNext", 0));
        dictation.findViewById(com.tellario.vision.R.id.line_mode_check).performClick();
        assertEquals(1, SettingsStore.getInt("listenModelStyle", 0));
        dictation.findViewById(com.tellario.vision.R.id.reward_button).performClick();   // closes
        Screen.idle(300);

        type(dictation, "A", "fox", "lived", "in", "the", "forest");
        Screen.idle(600);
        assertEquals(0, dictation.currentIndex);
    }

    /** 62: sharing the chapter goes to WeChat, which this phone lacks; without a chapter there is nothing to share. */
    @Test
    public void shareNeedsWeChatAndAChapter() {
        ArticleListenTextChapterActivity dictation = dictation();
        // the WeChat API as the app's start makes it (SdkInitTask, once the privacy terms are agreed)
        app.share2.WeChatShareHelper.api = com.tencent.mm.opensdk.openapi.WXAPIFactory.createWXAPI(dictation, "YOUR_WECHAT_APP_ID", true);
        dictation.binding.toolLayout.performClick();
        assertEquals("请先安装微信客户端", ShadowToast.getTextOfLatestToast());
        dictation.itemId = 0;
        dictation.binding.toolLayout.performClick();
        assertEquals("无法分享，未获取到分享内容", ShadowToast.getTextOfLatestToast());
    }

    /** The word practice of chapter 5001 (Write tab, third page), opened by its left (spelling) or right (read aloud) button. */
    static ArticleListenWordActivity wordPractice(String button) {
        LoginSteps.logIn("13800000002", "pass5678");
        ArticleDetailsActivity study = Study.open(5001, 3);
        writeTab(study);
        assertTrue(Screen.tap(study, "待答题"));
        Screen.idle(300);
        ArticleWriteFragment write = Study.fragment(study, ArticleWriteFragment.class);
        ArticleWriteTestFragment words = (ArticleWriteTestFragment) ((pager.TabPagerAdapter) write.binding.pager.getAdapter()).getFragment(2);
        assertTrue(LoginSteps.waitFor(() -> words.zjArticle != null));
        clearNext();
        assertTrue(Study.tapIn(words.getView(), button));
        ArticleListenWordActivity practice = (ArticleListenWordActivity) Screen.next();
        assertTrue(LoginSteps.waitFor(() -> practice.words.size() == 3 && practice.getFragment(0) != null
                && practice.getFragment(0).word != null));
        Screen.idle(300);
        return practice;
    }

    /** 63: a word is spelt: right (any case) with the right sound and on to the next word; a wrong spelling gets the wrong sound. */
    @Test
    public void wordsArePractisedBySpelling() throws Exception {
        SettingsStore.removeValue("listenAutoNext");
        ArticleListenWordActivity practice = wordPractice("听写");
        ArticleListenWordFragment fox = practice.getFragment(0);
        assertEquals("fox", fox.word.getWords());
        practice.binding.searchInput.setText("FOX");
        Screen.idle(0);
        practice.binding.searchInput.setText("FOX ");
        assertTrue(fox.inputAdapter.reviewMode);   // all right
        assertTrue(LoginSteps.waitFor(() -> practice.currentIndex == 1));

        ArticleListenWordFragment forest = practice.getFragment(1);
        practice.binding.searchInput.setText("forist");
        Screen.idle(0);
        practice.binding.searchInput.setText("forist ");
        Screen.idle(600);
        assertFalse(forest.inputAdapter.reviewMode);
        assertFalse(forest.inputWords.get(0).isCorrect());
        assertEquals(1, practice.currentIndex);
    }

    static String playingWord(ArticleListenWordFragment page) throws Exception {
        java.lang.reflect.Field url = com.tencent.rtmp.TXVodPlayer.class.getDeclaredField("playUrl");
        url.setAccessible(true);
        return (String) url.get(page.vodPlayer);
    }

    /** 64: the word is collected into a word album and un-collected; marked known, where the same mark again sends nothing. */
    @Test
    public void wordIsCollectedAndMarked() {
        ArticleListenWordActivity practice = wordPractice("朗读");
        ArticleListenWordFragment fox = practice.getFragment(0);
        fox.binding.imageIcon.performClick();
        Screen.idle(0);
        com.tellario.vision.ui.dialog.CollectAlbumListDialog albums = (com.tellario.vision.ui.dialog.CollectAlbumListDialog)
                fox.getChildFragmentManager().findFragmentByTag("CollectChoiceWordDialog");
        assertEquals(1, albums.type);
        assertTrue(LoginSteps.waitFor(() -> albums.albums.size() == 1));
        assertTrue(Study.tapIn(albums.getDialog().getWindow().getDecorView(), "默认专辑"));
        assertTrue(Study.tapIn(albums.getDialog().getWindow().getDecorView(), "确定"));
        assertTrue(LoginSteps.waitFor(() -> fox.word.getWords_collect_status() == 1));
        fox.binding.imageIcon.performClick();
        assertTrue(LoginSteps.waitFor(() -> fox.word.getWords_collect_status() == 0));

        fox.binding.primaryButton.performClick();
        assertTrue(LoginSteps.waitFor(() -> fox.word.getWords_study_log_status() == 1));
        String logs = Backend.control("POST", "/_test/user?phone=13800000002");
        fox.binding.primaryButton.performClick();   // already marked so: no request
        Screen.idle(300);
        assertEquals(logs, Backend.control("POST", "/_test/user?phone=13800000002"));
    }

    /** 65: the chapter's word list plays a tapped word in the chosen accent; "+" opens the words' details. */
    @Test
    public void wordListPlaysWordsAndOpensTheirDetails() {
        SettingsStore.removeValue("wordPlayType");
        LoginSteps.logIn("13800000002", "pass5678");
        ArticleDetailsActivity study = Study.open(5001, 3);
        writeTab(study);
        assertTrue(Screen.tap(study, "单词"));
        com.tellario.vision.ui.article.fragment.ArticleWordListFragment list =
                Study.fragment(study, com.tellario.vision.ui.article.fragment.ArticleWordListFragment.class);
        assertTrue(LoginSteps.waitFor(() -> list.words.size() == 3));
        Screen.idle(200);
        list.binding.wordList.findViewHolderForAdapterPosition(0).itemView.findViewById(com.tellario.vision.R.id.word_nunciation_layout).performClick();
        Screen.idle(0);
        assertEquals("https://cloud.example/voice/en/fox.mp3", list.playQueue.get(0));
        SettingsStore.putValue("wordPlayType", 1);   // the US voice, as the word details' switch sets it
        list.binding.wordList.findViewHolderForAdapterPosition(1).itemView.findViewById(com.tellario.vision.R.id.word_nunciation_layout).performClick();
        Screen.idle(0);
        assertEquals("https://cloud.example/voice/us/forest.mp3", list.playQueue.get(0));

        clearNext();
        list.binding.addButton.performClick();
        Intent details = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.tellario.vision.ui.word.WordDetailsActivity", details.getComponent().getClassName());
        assertEquals(1, details.getIntExtra("itemPosition", -1));
        assertEquals(5001, details.getIntExtra("chapterId", 0));
    }

    /** From the app's tabs: Home -> a cover -> its overview -> the materials card -> the study page's tabs -> the dictation. */
    @Test
    public void studyTabsAreReachedFromHomeByTaps() {
        LoginSteps.logIn("13800000003", "pass0000");
        com.tellario.vision.ui.TabsActivity tabs = (com.tellario.vision.ui.TabsActivity) Screen.start(
                new Intent(RuntimeEnvironment.getApplication(), com.tellario.vision.ui.TabsActivity.class));
        com.tellario.vision.ui.fragment.HomeFragment home = (com.tellario.vision.ui.fragment.HomeFragment)
                tabs.getSupportFragmentManager().findFragmentByTag("tab_home");
        assertTrue(LoginSteps.waitFor(() -> !home.articleItems.isEmpty() && !home.clockInDays.isEmpty()));
        LoginSteps.waitFor(() -> Screen.texts(tabs).contains("不再提示"));
        tabs.getOnBackPressedDispatcher().onBackPressed();   // the promo banner after login closes with back
        for (int i = 0; i < home.articleHomeAdapter.getItemCount() && !Screen.texts(tabs).contains("Robots at School"); i++) {
            home.listView.scrollToPosition(i);   // the user scrolls the feed to the article
            Screen.idle(100);
        }
        clearNext();
        assertTrue(Screen.texts(tabs).toString(), Screen.tap(tabs, "Robots at School"));
        com.tellario.vision.ui.article.ArticleCourseStatisticsActivity overview =
                (com.tellario.vision.ui.article.ArticleCourseStatisticsActivity) Screen.next();
        com.tellario.vision.ui.article.fragment.ArticleCourseFragment course =
                (com.tellario.vision.ui.article.fragment.ArticleCourseFragment) overview.getSupportFragmentManager().getFragments().get(0);
        assertTrue(LoginSteps.waitFor(() -> course.article != null));
        Screen.idle(200);
        clearNext();
        assertTrue(Screen.tap(overview, "资料"));   // the reading-materials card
        ArticleDetailsActivity study = (ArticleDetailsActivity) Screen.next();
        assertTrue(LoginSteps.waitFor(() -> Study.fragment(study, ArticleWriteFragment.class) != null));
        Screen.idle(200);

        assertTrue(Screen.tap(study, "读"));
        assertTrue(Screen.texts(study).containsAll(java.util.Arrays.asList("课本", "讲义")));
        assertTrue(Screen.tap(study, "练"));
        assertTrue(Study.fragment(study, com.tellario.vision.ui.article.fragment.ArticlePracticeFragment.class).isResumed());
        assertTrue(Screen.tap(study, "思"));
        assertTrue(LoginSteps.waitFor(() -> Study.fragment(study, com.tellario.vision.ui.article.fragment.ArticleThinkFragment.class).article != null));
        ArticleWriteTestFragment sentences = writeTab(study);
        clearNext();
        assertTrue(Study.tapIn(sentences.getView(), "听写"));
        ArticleListenTextChapterActivity dictation = (ArticleListenTextChapterActivity) Screen.next();
        assertTrue(LoginSteps.waitFor(() -> dictation.subtitles.size() == 2));
        assertEquals(5005, dictation.itemId);
    }
}
