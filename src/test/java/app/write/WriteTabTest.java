package app.write;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import app.login.LoginSteps;
import app.start.AppTest;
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

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowToast;

/** The study page's Write tab: sentence dictation and read-aloud, word practice, the word list. */
public class WriteTabTest extends AppTest {

    /** The Write tab's first page (sentences) of chapter 5001, tapped from the Read tab. */
    static ArticleWriteTestFragment writeTab(ArticleDetailsActivity study) {
        Study.tab(study, "写", ArticleWriteFragment.class, write -> write.binding.pager.getAdapter() != null);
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

    /** What the page's player was last given to play (the right/wrong sounds go through it). */
    public static String playing(com.tencent.rtmp.TXVodPlayer player) throws Exception {
        java.lang.reflect.Field url = com.tencent.rtmp.TXVodPlayer.class.getDeclaredField("playUrl");
        url.setAccessible(true);
        return String.valueOf(url.get(player));
    }

    /** A microphone that hears a 440 Hz tone of the given loudness (0 = silence), in real time. */
    public static ShadowAudioRecord.AudioRecordSource microphone(double loudness) {
        return new ShadowAudioRecord.AudioRecordSource() {
            long frame;

            @Override
            public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
                pause(size / 32);   // 16 kHz, 16 bit: 32 bytes a millisecond
                for (int i = 0; i + 1 < size; i += 2) {
                    short sample = (short) (loudness * Short.MAX_VALUE * Math.sin(2 * Math.PI * 440 * frame++ / 16000.0));
                    data[offset + i] = (byte) sample;
                    data[offset + i + 1] = (byte) (sample >> 8);
                }
                return size & ~1;
            }
        };
    }

    /** Taps the record button (microphone allowed) and lets about 1.5 s of {@code microphone} be recorded. */
    static void startRecording(View recordButton, ShadowAudioRecord.AudioRecordSource microphone) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.RECORD_AUDIO, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowAudioRecord.setSource(microphone);
        Screen.touch(recordButton);
        Screen.idle(0);
        pause(1500);
        Screen.idle(100);
    }

    /** Real time passing (SystemClock.sleep only moves the app's clock here). */
    static void pause(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** Records about 1.5 s from {@code microphone} with two taps on the record button (start, stop). */
    public static void record(View recordButton, ShadowAudioRecord.AudioRecordSource microphone) {
        startRecording(recordButton, microphone);
        Screen.touch(recordButton);
        Screen.idle(0);
    }

    /** 58: sentence by sentence: right words pass with the right sound and move on; a wrong word gets the wrong sound; the answer shows. */
    @Test
    public void dictationChecksEachSentenceWordByWord() throws Exception {
        SettingsStore.removeValue("listenAutoNext");
        ArticleListenTextChapterActivity dictation = dictation();
        com.tencent.liteav.demo.superplayer.model.SuperPlayerImpl player = (com.tencent.liteav.demo.superplayer.model.SuperPlayerImpl) dictation.binding.playerView.mSuperPlayer;
        assertEquals("/video/5001/index.m3u8", player.getModel().url);   // the chapter's video, sentence by sentence
        ListenPracticeChapterFragment first = dictation.getCurrentFragment();
        type(dictation, "a", "FOX", "lived", "in", "the", "forest");   // case does not count, the full stop passes by itself
        assertTrue(playing(first.vodPlayer), playing(first.vodPlayer).endsWith("man/good.mp3"));
        Screen.idle(600);   // auto-next
        assertEquals(1, dictation.currentIndex);
        assertEquals(3.2f, player.getVodPlayer().getCurrentPlaybackTime(), 0.01f);   // at the second sentence's start (00:03:200)

        ListenPracticeChapterFragment second = dictation.getCurrentFragment();
        type(dictation, "He", "was", "vary", "clever");
        assertTrue(playing(second.vodPlayer), playing(second.vodPlayer).endsWith("man/wrong.mp3"));
        Screen.idle(600);
        assertEquals(1, dictation.currentIndex);   // stays on the sentence
        assertFalse(second.inputWords.get(2).isCorrect());
        assertTrue(second.inputWords.get(1).isCorrect());

        Screen.touch(dictation.binding.actionBarLayout);   // the answer
        Screen.idle(100);
        assertTrue(Screen.texts(dictation).toString(), Screen.texts(dictation).contains("He was very clever."));
    }

    static ArticleListenTextChapterActivity dictation() {
        LoginSteps.logIn("13800000002", "pass5678");
        ArticleDetailsActivity study = Study.open(5001, 3);
        ArticleWriteTestFragment sentences = writeTab(study);
        clearNext();
        assertTrue(Screen.tapIn(sentences.getView(), "听写"));
        ArticleListenTextChapterActivity dictation = (ArticleListenTextChapterActivity) Screen.next();
        assertTrue(LoginSteps.waitFor(() -> dictation.subtitles.size() == 4 && dictation.getCurrentFragment() != null));
        Screen.idle(300);
        return dictation;
    }

    /** Opened from an album (play style 1): the Write tab's dictation gets the play style and the album too. */
    @Test
    public void dictationFromAnAlbumKeepsPlayStyleAndAlbum() {
        LoginSteps.logIn("13800000002", "pass5678");
        Intent fromAlbum = new Intent(RuntimeEnvironment.getApplication(), ArticleDetailsActivity.class)
                .putExtra("chapterId", 5001).putExtra("bookId", 301).putExtra("tabId", 3)
                .putExtra("playStyle", 1).putExtra("collectAlbumId", 5);
        ArticleDetailsActivity study = (ArticleDetailsActivity) Screen.start(fromAlbum);
        assertTrue(LoginSteps.waitFor(() -> study.getSupportFragmentManager().getFragments().size() > 1));
        ArticleWriteTestFragment sentences = writeTab(study);
        clearNext();
        assertTrue(Screen.tapIn(sentences.getView(), "听写"));
        Intent dictation = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ArticleListenTextChapterActivity.class.getName(), dictation.getComponent().getClassName());
        assertEquals(1, dictation.getIntExtra("playStyle", 0));
        assertEquals(5, dictation.getIntExtra("collectAlbumId", 0));
    }

    /**
     * 59: in read-aloud mode a sentence read aloud is scored (score, fluency, accuracy, completion) above a silent one;
     * the microphone is asked for first, with the reason shown.
     */
    @Test
    public void sentenceReadAloudIsScored() throws Exception {
        ArticleListenTextChapterActivity dictation = dictation();
        assertTrue(Screen.tap(dictation, "朗读"));
        ListenPracticeChapterFragment page = dictation.getCurrentFragment();
        assertEquals(View.VISIBLE, page.binding.layoutFooter.getVisibility());
        ShadowAudioRecord.setSource(microphone(0.2));
        Screen.touch(page.binding.layoutRow);   // the microphone is not allowed yet
        Screen.idle(0);
        assertTrue(Screen.texts(dictation).contains("需要麦克风权限，用于录音和口语测评"));
        assertFalse(page.evaluating);
        org.robolectric.shadows.ShadowActivity.PermissionsRequest ask = shadowOf(dictation).getLastRequestedPermission();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(ask.requestedPermissions);   // the user allows it
        dictation.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, new int[ask.requestedPermissions.length]);
        Screen.idle(0);
        assertTrue(page.evaluating);   // recording
        pause(1500);
        Screen.touch(page.binding.layoutRow);
        Screen.idle(0);
        assertTrue(ShadowToast.getTextOfLatestToast(), LoginSteps.waitFor(() -> page.binding.textCount.getText().length() > 0 && !page.evaluating));
        assertEquals("100分", page.binding.textCount.getText().toString());
        assertEquals("流利度：100", page.binding.textSubtitle.getText().toString());
        assertTrue(playing(page.vodPlayer), playing(page.vodPlayer).endsWith("man/good.mp3"));   // 80 and over
        assertEquals(100, page.evaluatedWords.get(1).getScore());   // "fox"

        record(page.binding.layoutRow, microphone(0));   // silence
        assertTrue(LoginSteps.waitFor(() -> "0分".contentEquals(page.binding.textCount.getText()) && !page.evaluating));
        assertEquals(0, page.subtitlesBean.getCompletion());
    }

    /** 59: a recording nobody stops ends at the 60 s limit and is scored all the same. */
    @Test
    public void readingAloudStopsAtTheTimeLimit() {
        ArticleListenTextChapterActivity dictation = dictation();
        assertTrue(Screen.tap(dictation, "朗读"));
        ListenPracticeChapterFragment page = dictation.getCurrentFragment();
        startRecording(page.binding.layoutRow, microphone(0.2));
        Screen.idle(60_000);
        assertEquals("测评时长最长60秒", ShadowToast.getTextOfLatestToast());
        assertTrue(LoginSteps.waitFor(() -> "100分".contentEquals(page.binding.textCount.getText())));
    }

    /** 60: the sentence is collected into a sentence album, then un-collected. */
    @Test
    public void practiceSentenceIsCollectedAndUncollected() {
        ArticleListenTextChapterActivity dictation = dictation();
        ListenPracticeChapterFragment page = dictation.getCurrentFragment();
        Screen.touch(page.binding.imageIcon);
        Screen.idle(0);
        com.tellario.vision.ui.dialog.CollectAlbumListDialog albums = (com.tellario.vision.ui.dialog.CollectAlbumListDialog)
                page.getChildFragmentManager().findFragmentByTag("CollectChoiceVttDialog");
        assertEquals(8, albums.type);
        assertTrue(LoginSteps.waitFor(() -> albums.albums.size() == 1));
        assertTrue(Screen.tapIn(albums.getDialog().getWindow().getDecorView(), "默认专辑"));
        assertTrue(Screen.tapIn(albums.getDialog().getWindow().getDecorView(), "确定"));
        assertTrue(LoginSteps.waitFor(() -> page.subtitlesBean.getIs_collect() == 1));
        assertTrue(Backend.control("POST", "/_test/user?phone=13800000002").matches("(?s).*\"vtt\": \\[\\{[^\\]]*\"words_num\": 1.*"));
        Screen.touch(page.binding.imageIcon);   // collected: un-collects at once
        assertTrue(LoginSteps.waitFor(() -> page.subtitlesBean.getIs_collect() == 0));
        assertTrue(Backend.control("POST", "/_test/user?phone=13800000002").matches("(?s).*\"vtt\": \\[\\{[^\\]]*\"words_num\": 0.*"));
    }

    /** 61: the settings turn auto-next off: a right sentence then stays until the user moves on. */
    @Test
    public void settingsTurnAutoNextOff() {
        SettingsStore.removeValue("listenAutoNext");
        ArticleListenTextChapterActivity dictation = dictation();
        Screen.touch(dictation.binding.closeImage);
        Screen.idle(300);
        View autoNext = dictation.findViewById(com.tellario.vision.R.id.auto_next_check);
        assertNotNull(autoNext);
        Screen.touch(autoNext);
        assertEquals(1, SettingsStore.getInt("listenAutoNext", 0));
        Screen.touch(dictation.findViewById(com.tellario.vision.R.id.line_mode_check));
        assertEquals(1, SettingsStore.getInt("listenModelStyle", 0));
        Screen.touch(dictation.findViewById(com.tellario.vision.R.id.reward_button));   // closes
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
        Screen.touch(dictation.binding.toolLayout);
        assertEquals("请先安装微信客户端", ShadowToast.getTextOfLatestToast());
        dictation.itemId = 0;
        Screen.touch(dictation.binding.toolLayout);
        assertEquals("无法分享，未获取到分享内容", ShadowToast.getTextOfLatestToast());
    }

    /** The word practice of chapter 5001 (Write tab, third page), opened by its left (spelling) or right (read aloud) button. */
    static ArticleListenWordActivity wordPractice(String button) {
        LoginSteps.logIn("13800000002", "pass5678");
        return wordPractice(Study.open(5001, 3), button);
    }

    /** The word practice of the study page's chapter (The Clever Fox), opened from its Write tab's third page. */
    static ArticleListenWordActivity wordPractice(ArticleDetailsActivity study, String button) {
        writeTab(study);
        assertTrue(Screen.tap(study, "待答题"));
        Screen.idle(300);
        ArticleWriteFragment write = Study.fragment(study, ArticleWriteFragment.class);
        ArticleWriteTestFragment words = (ArticleWriteTestFragment) ((pager.TabPagerAdapter) write.binding.pager.getAdapter()).getFragment(2);
        assertTrue(LoginSteps.waitFor(() -> words.zjArticle != null));
        clearNext();
        assertTrue(Screen.tapIn(words.getView(), button));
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
        assertTrue(playing(fox.vodPlayer), playing(fox.vodPlayer).endsWith("man/good.mp3"));
        assertTrue(LoginSteps.waitFor(() -> practice.currentIndex == 1));
        Screen.idle(300);   // the next word shows and takes typing again

        ArticleListenWordFragment forest = practice.getFragment(1);
        practice.binding.searchInput.setText("forist");
        Screen.idle(0);
        practice.binding.searchInput.setText("forist ");
        assertTrue(playing(forest.vodPlayer), playing(forest.vodPlayer).endsWith("man/wrong.mp3"));
        Screen.idle(600);
        assertFalse(forest.inputAdapter.reviewMode);
        assertFalse(forest.inputWords.get(0).isCorrect());
        assertEquals(1, practice.currentIndex);
    }

    /** 63: in read-aloud mode a word read aloud is scored; a silent try scores 0 without a sound, a clear one 100 with the right sound. */
    @Test
    public void wordsArePractisedByReadingAloud() throws Exception {
        ArticleListenWordActivity practice = wordPractice("听写");
        assertTrue(Screen.tap(practice, "朗读"));
        ArticleListenWordFragment fox = practice.getFragment(0);
        assertEquals(1, fox.practiceType);
        record(fox.binding.layoutRow, microphone(0));
        assertTrue(ShadowToast.getTextOfLatestToast(), LoginSteps.waitFor(() -> "得分：0".contentEquals(fox.binding.textStatus.getText()) && !fox.isRecording));
        assertFalse(playing(fox.vodPlayer), playing(fox.vodPlayer).contains("man/"));

        record(fox.binding.layoutRow, microphone(0.2));
        assertTrue(LoginSteps.waitFor(() -> "得分：100".contentEquals(fox.binding.textStatus.getText()) && !fox.isRecording));
        assertTrue(playing(fox.vodPlayer), playing(fox.vodPlayer).endsWith("man/good.mp3"));
    }

    /** 64: the word is collected into a word album and un-collected; marked known, where the same mark again sends nothing. */
    @Test
    public void wordIsCollectedAndMarked() {
        ArticleListenWordActivity practice = wordPractice("朗读");
        ArticleListenWordFragment fox = practice.getFragment(0);
        Screen.touch(fox.binding.imageIcon);
        Screen.idle(0);
        com.tellario.vision.ui.dialog.CollectAlbumListDialog albums = (com.tellario.vision.ui.dialog.CollectAlbumListDialog)
                fox.getChildFragmentManager().findFragmentByTag("CollectChoiceWordDialog");
        assertEquals(1, albums.type);
        assertTrue(LoginSteps.waitFor(() -> albums.albums.size() == 1));
        assertTrue(Screen.tapIn(albums.getDialog().getWindow().getDecorView(), "默认专辑"));
        assertTrue(Screen.tapIn(albums.getDialog().getWindow().getDecorView(), "确定"));
        assertTrue(LoginSteps.waitFor(() -> fox.word.getWords_collect_status() == 1));
        Screen.touch(fox.binding.imageIcon);
        assertTrue(LoginSteps.waitFor(() -> fox.word.getWords_collect_status() == 0));

        Screen.touch(fox.binding.primaryButton);
        assertTrue(LoginSteps.waitFor(() -> fox.word.getWords_study_log_status() == 1));
        String logs = Backend.control("POST", "/_test/user?phone=13800000002");
        Screen.touch(fox.binding.primaryButton);   // already marked so: no request
        Screen.idle(300);
        assertEquals(logs, Backend.control("POST", "/_test/user?phone=13800000002"));
    }

    /** 63-64 from Home by taps: the word's mark buttons read 不认识 and 认识; 认识 marks it (status 1). */
    @Test
    public void wordMarksAreWorded() {
        LoginSteps.logIn("13800000002", "pass5678");
        ArticleDetailsActivity study = Study.fromHome("The Clever Fox");
        ArticleListenWordActivity practice = wordPractice(study, "听写");
        ArticleListenWordFragment fox = practice.getFragment(0);
        assertTrue(Screen.find(fox.getView(), "不认识") != null && Screen.find(fox.getView(), "认识") != null);
        assertTrue(Screen.tapIn(fox.getView(), "认识"));
        assertTrue(LoginSteps.waitFor(() -> fox.word.getWords_study_log_status() == 1));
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
        Screen.touch(list.binding.wordList.findViewHolderForAdapterPosition(0).itemView.findViewById(com.tellario.vision.R.id.word_nunciation_layout));
        Screen.idle(0);
        assertEquals("https://cloud.example/voice/en/fox.mp3", list.playQueue.get(0));
        SettingsStore.putValue("wordPlayType", 1);   // the US voice, as the word details' switch sets it
        Screen.touch(list.binding.wordList.findViewHolderForAdapterPosition(1).itemView.findViewById(com.tellario.vision.R.id.word_nunciation_layout));
        Screen.idle(0);
        assertEquals("https://cloud.example/voice/us/forest.mp3", list.playQueue.get(0));

        clearNext();
        Screen.touch(list.binding.addButton);
        Intent details = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.tellario.vision.ui.word.WordDetailsActivity", details.getComponent().getClassName());
        assertEquals(1, details.getIntExtra("itemPosition", -1));
        assertEquals(5001, details.getIntExtra("chapterId", 0));
    }

    /** From the app's tabs: Home -> a cover -> its overview -> the materials card -> the study page's tabs -> the dictation. */
    @Test
    public void studyTabsAreReachedFromHomeByTaps() {
        LoginSteps.logIn("13800000003", "pass0000");
        ArticleDetailsActivity study = Study.fromHome("Robots at School");
        Screen.idle(200);

        assertTrue(Screen.tap(study, "读"));
        assertTrue(Screen.texts(study).containsAll(java.util.Arrays.asList("课本", "讲义")));
        assertTrue(Screen.tap(study, "练"));
        assertTrue(Study.fragment(study, com.tellario.vision.ui.article.fragment.ArticlePracticeFragment.class).isResumed());
        assertTrue(Screen.tap(study, "思"));
        assertTrue(LoginSteps.waitFor(() -> Study.fragment(study, com.tellario.vision.ui.article.fragment.ArticleThinkFragment.class).article != null));
        ArticleWriteTestFragment sentences = writeTab(study);
        clearNext();
        assertTrue(Screen.tapIn(sentences.getView(), "听写"));
        ArticleListenTextChapterActivity dictation = (ArticleListenTextChapterActivity) Screen.next();
        assertTrue(LoginSteps.waitFor(() -> dictation.subtitles.size() == 2));
        assertEquals(5005, dictation.itemId);
    }
}
