package app.wordstudy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import app.login.LoginSteps;
import app.start.AppTest;
import app.start.Backend;
import app.start.Screen;
import app.util.SettingsStore;

import com.tellario.vision.databean.WordLetterSplitBean;
import com.tellario.vision.databean.WordOptionsBean;
import com.tellario.vision.databean.WordSplitBean;
import com.tellario.vision.ui.TabsActivity;
import com.tellario.vision.ui.word.WordDetailsActivity;
import com.tellario.vision.ui.word.WordListActivity;
import com.tellario.vision.ui.word.fragment.WordReadFragment;
import com.tellario.vision.ui.word.fragment.WordSelectFragment;
import com.tellario.vision.ui.word.fragment.WordSpellFragment;
import com.tellario.vision.ui.word.fragment.WordSpellingFragment;
import com.tellario.vision.ui.word.fragment.WordSplitFragment;

import com.tellario.vision.ui.fragment.WordsFragment;
import com.tellario.vision.databean.ArticleSubtitlesWordsBean;
import com.tellario.vision.ui.word.dialog.WordStudyCaseAssessPopup;
import com.tellario.vision.ui.word.dialog.WordVideoPopupView;
import com.tellario.vision.ui.word.fragment.WordStudyFragment;
import com.tencent.liteav.demo.superplayer.SuperPlayerDef;
import android.Manifest;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowToast;
import static org.robolectric.Shadows.shadowOf;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

/** Word details (WordDetailsActivity) from the word list, and the answer checks of its study steps. */
public class WordDetailsTest extends AppTest {

    /** No update offer, no home or words banner popup: the tabs show at once. */
    @Before
    public void reset() {
        hidePopups();
        Backend.control("GET", "/_test/banner?kind=words&style=1&banner_image=");
    }

    /** A VIP user (a test's own call) on the Words tab with the book 三年级上册 chosen. */
    static TabsActivity vipWordsTab() {
        Backend.control("GET", "/_test/vip?phone=13800000001&days=30");
        LoginSteps.logIn("13800000001", "pass1234");
        SettingsStore.putValue("wordBookId", 111);
        TabsActivity tabs = (TabsActivity) Screen.start(new Intent(RuntimeEnvironment.getApplication(), TabsActivity.class));
        LoginSteps.closePopups(tabs);   // Home's level picker
        assertTrue(Screen.tap(tabs, "单词"));
        assertTrue(LoginSteps.waitFor(() -> Screen.texts(tabs).contains("共5词")));
        WordsFragment words = (WordsFragment) tabs.getSupportFragmentManager().findFragmentByTag("tab_words");
        assertTrue(LoginSteps.waitFor(() -> words.vipInfo != null && words.vipInfo.getIs_vip() == 1));   // the tab's VIP answer
        return tabs;
    }

    /** Words tab → 开始学习 (word list of unit 1) → 字母倒序 (fox, forest, clever) → 开始学习 (details of fox). */
    static WordDetailsActivity details() {
        TabsActivity tabs = vipWordsTab();
        assertTrue(Screen.tap(tabs, "开始学习"));
        Activity list = Screen.next();
        assertTrue(list instanceof WordListActivity);
        assertTrue(LoginSteps.waitFor(() -> Screen.texts(list).contains("fox")));
        assertTrue(Screen.tap(list, "默认排序"));
        assertTrue(Screen.tap(list, "字母倒序"));
        assertTrue(LoginSteps.waitFor(() -> "fox".equals(((WordListActivity) list).words.get(0).getWords())));
        assertTrue(Screen.tap(list, "开始学习"));
        WordDetailsActivity details = (WordDetailsActivity) Screen.next();
        assertTrue(LoginSteps.waitFor(() -> details.wordBean != null));
        Screen.idle(300);
        return details;
    }

    static String user() {
        return Backend.control("GET", "/_test/user?phone=13800000001");
    }

    @SuppressWarnings("unchecked")
    static <T extends Fragment> T step(WordDetailsActivity details, Class<T> type) {
        for (Fragment f : details.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.isResumed()) return (T) f;
        }
        return null;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)   // real text measuring: the longer example sentence wraps
    public void studyAWordMarkItMoveAndCollect() {
        WordDetailsActivity details = details();
        // getWords{new_words_id}: the word and its steps 学/读/选/拆/拼/写
        List<String> texts = Screen.texts(details);
        assertEquals("fox", details.wordBean.getWords());
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("学习", "跟读", "选义", "音节", "拼读", "拼写", "n. 狐狸", "The fox is clever.")));

        assertTrue(Screen.tap(details, "下一个"));
        assertTrue(LoginSteps.waitFor(() -> "forest".equals(details.wordBean.getWords())));
        // forest's example sentences: a swipe to the second, longer one, and the sentence pager takes that page's height (its own, measured unbounded)
        Screen.idle(300);   // forest's pages laid out, as in details()
        WordStudyFragment study = step(details, WordStudyFragment.class);
        View first = study.sentenceAdapter.fragments.get(0).getView(), second = study.sentenceAdapter.fragments.get(1).getView();
        int width = View.MeasureSpec.makeMeasureSpec(study.binding.pager.getWidth(), View.MeasureSpec.EXACTLY), any = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        first.measure(width, any);
        int firstHeight = first.getMeasuredHeight();
        assertEquals(firstHeight, study.binding.pager.getHeight());
        swipeLeft(study.binding.pager);
        assertEquals(1, study.binding.pager.getCurrentItem());
        second.measure(width, any);
        assertTrue(second.getMeasuredHeight() + " > " + firstHeight, second.getMeasuredHeight() > firstHeight);
        assertEquals(second.getMeasuredHeight(), study.binding.pager.getHeight());
        // addWordsStudyLog{new_words_id, status=2, three_cat_id}; the same mark again sends nothing
        assertTrue(Screen.tap(details, "认识"));
        assertTrue(LoginSteps.waitFor(() -> details.wordBean.getWords_study_log_status() == 2));
        assertTrue(user(), user().contains("\"9002\": {\"status\": 2") && user().contains("\"word_log_calls\": 1"));
        assertTrue(Screen.tap(details, "认识"));
        assertTrue(user(), user().contains("\"word_log_calls\": 1"));
        assertTrue(Screen.tap(details, "模糊"));
        assertTrue(LoginSteps.waitFor(() -> user().contains("\"9002\": {\"status\": 1")));
        assertTrue(LoginSteps.waitFor(details.binding.layoutNext::isEnabled));   // the mark's answer is in

        assertTrue(Screen.tap(details, "上一个"));
        assertTrue(LoginSteps.waitFor(() -> "fox".equals(details.wordBean.getWords())));

        // accent UK -> US, kept for every screen
        SettingsStore.putValue("wordPlayType", 0);
        Screen.touch(details.binding.ivPlayType);
        Screen.idle(0);
        assertEquals(1, SettingsStore.getInt("wordPlayType", 0));

        // collect: pick an album in the album dialog -> collectWordsToAlbum; again -> batchCancelCollectWords
        Screen.touch(details.binding.ivCollect);
        Screen.idle(0);
        DialogFragment albums = (DialogFragment) details.getSupportFragmentManager().findFragmentByTag("CollectChoiceWordDialog");
        assertNotNull(albums);
        View root = albums.getDialog().getWindow().getDecorView();
        assertTrue(LoginSteps.waitFor(() -> Views.texts(root).contains("默认专辑")));
        assertTrue(Screen.tapIn(root, "默认专辑"));
        assertTrue(Screen.tapIn(root, "确定"));
        assertTrue(LoginSteps.waitFor(() -> details.wordBean.getWords_collect_status() == 1));
        assertTrue(user(), user().matches("(?s).*\"words\": \\[\\{[^]]*\"words_num\": 1.*"));
        Screen.touch(details.binding.ivCollect);
        assertTrue(LoginSteps.waitFor(() -> details.wordBean.getWords_collect_status() == 0));
        assertTrue(user(), user().matches("(?s).*\"words\": \\[\\{[^]]*\"words_num\": 0.*"));
    }
    /** The answer checks of 选 (meaning), 拆 (syllable order), 拼 (letters) and 写 (typed word), on "forest". */
    @Test
    public void stepAnswersAreChecked() {
        WordDetailsActivity details = details();
        assertTrue(Screen.tap(details, "下一个"));
        assertTrue(LoginSteps.waitFor(() -> "forest".equals(details.wordBean.getWords())));

        // 选: the first tap counts, a wrong one clears after 3 s; the right one plays good.mp3 and moves to the next step
        assertTrue(Screen.tap(details, "选义"));
        int selectPage = details.binding.viewPager.getCurrentItem();
        WordSelectFragment select = step(details, WordSelectFragment.class);
        int right = -1, wrong = -1;
        for (int i = 0; i < select.optionList.size(); i++) {
            if (((WordOptionsBean) select.optionList.get(i)).isRightFlg()) right = i; else wrong = i;
        }
        tapRow(select.optionAdapter, wrong);
        tapRow(select.optionAdapter, right);
        assertEquals(wrong, select.optionAdapter.selectedPosition);
        Screen.idle(3100);
        assertEquals(-1, select.optionAdapter.selectedPosition);
        tapRow(select.optionAdapter, right);
        assertTrue(LoginSteps.waitFor(() -> details.binding.viewPager.getCurrentItem() == selectPage + 1));

        // 拆: syllable tiles in the wrong order empty the slots; the right order is taken
        WordSplitFragment split = step(details, WordSplitFragment.class);
        tapTiles(split.shuffledItems, split.letterAdapter, "est", "for");
        assertFalse(split.isSplitMode);
        assertEquals("", ((WordSplitBean) split.syllableItems.get(0)).getSplitSelectWord());
        tapTiles(split.shuffledItems, split.letterAdapter, "for", "est");
        assertTrue(split.isSplitMode);

        // 拼: letter tiles spelled wrong empty the slots; spelled right the step is done
        assertTrue(Screen.tap(details, "拼读"));
        WordSpellingFragment spelling = step(details, WordSpellingFragment.class);
        tapTiles(spelling.shuffledLetters, spelling.shuffledAdapter, "t", "s", "e", "r", "o", "f");
        assertFalse(spelling.spellingDone);
        assertEquals("", spelling.letters.get(0).getSpellingSelectWord());
        tapTiles(spelling.shuffledLetters, spelling.shuffledAdapter, "f", "o", "r", "e", "s", "t");
        assertTrue(spelling.spellingDone);

        // 写: the typed word is trimmed and compared ignoring case
        assertTrue(Screen.tap(details, "拼写"));
        WordSpellFragment spell = step(details, WordSpellFragment.class);
        spell.binding.searchInput.setText(" Forest ");
        Screen.touch(spell.binding.searchButton);
        assertEquals(0, spell.resultState);   // good.mp3
        spell.binding.searchInput.setText("forst");
        Screen.touch(spell.binding.searchButton);
        assertEquals(1, spell.resultState);   // wrong.mp3, the input shakes
    }

    /** 41: the video tile beside the IPA symbols of 学 plays the first symbol's pronunciation video. */
    @Test
    public void ipaVideoOfTheStudyStep() {
        WordDetailsActivity details = details();
        WordStudyFragment study = step(details, WordStudyFragment.class);
        assertEquals(View.VISIBLE, study.ipaFooterView.getVisibility());   // the first symbol has a video
        Screen.touch(study.ipaFooterView);
        Screen.idle(0);
        WordVideoPopupView video = Views.find(details.getWindow().getDecorView(), WordVideoPopupView.class);
        assertNotNull(video);
        assertTrue(video.videoUrl, video.videoUrl.endsWith("/video/ipa/" + hex(study.ipaList.get(0).getSymbol()) + "/index.m3u8"));
        LoginSteps.waitFor(() -> video.playerView.getPlayerState() == SuperPlayerDef.PlayerState.PLAYING);
        assertEquals(SuperPlayerDef.PlayerState.PLAYING, video.playerView.getPlayerState());
    }

    /** 42: a tap on the example sentence opens its read-aloud; a voiced reading is scored word by word through the engine. */
    @Test
    public void readTheExampleSentenceAloud() {
        WordDetailsActivity details = details();
        assertTrue(Screen.tap(details, "The fox is clever."));
        WordStudyFragment study = step(details, WordStudyFragment.class);
        WordStudyCaseAssessPopup assess = (WordStudyCaseAssessPopup) study.getChildFragmentManager().findFragmentByTag("WordStudyCaseAssessPopup");
        assertNotNull(assess);
        assertEquals("狐狸很聪明。", assess.binding.meaningText.getText().toString());
        Screen.touch(assess.binding.replayLayout);   // nothing recorded yet
        assertEquals("暂无音频", ShadowToast.getTextOfLatestToast());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowAudioRecord.setSource(app.write.WriteTabTest.microphone(0.3));
        Screen.touch(assess.binding.recordLayout);
        Screen.idle(0);
        assertEquals("测评中，点击结束", assess.binding.recordText.getText().toString());
        try {
            Thread.sleep(2000);   // about 2 s of reading, in real time
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        Screen.idle(100);
        Screen.touch(assess.binding.recordLayout);
        assertTrue(LoginSteps.waitFor(() -> assess.binding.scoreLayout.getVisibility() == View.VISIBLE));
        List<String> words = new ArrayList<>();
        for (ArticleSubtitlesWordsBean word : assess.subtitleItems) {
            assertTrue(word.getName() + " " + word.getScore(), word.getScore() > 0);
            words.add(word.getName());
        }
        assertEquals(java.util.Arrays.asList("The", "fox", "is", "clever"), words);
        assertTrue(assess.binding.scoreText.getText().toString(), assess.binding.scoreText.getText().toString().matches("[1-9]\\d*分"));
    }

    /** 43: 跟读: a recorded reading of the word is scored. */
    @Test
    public void readTheWordAndGetAScore() {
        WordDetailsActivity details = details();
        assertTrue(Screen.tap(details, "跟读"));
        WordReadFragment read = step(details, WordReadFragment.class);
        app.write.WriteTabTest.record(read.binding.recordLayout, app.write.WriteTabTest.microphone(0.3));
        // the engine scores the recording in the voice folder
        assertTrue(ShadowToast.getTextOfLatestToast(), LoginSteps.waitFor(() -> read.binding.textStatus.getText().toString().matches("得分：[1-9]\\d*")));
        assertEquals(View.VISIBLE, read.binding.layoutResult.getVisibility());
    }

    private static String hex(String text) {
        StringBuilder out = new StringBuilder();
        for (byte b : text.getBytes(java.nio.charset.StandardCharsets.UTF_8)) out.append(String.format("%02x", b));
        return out.toString();
    }

    /** Taps the shown tiles reading these texts, in this order, as the user does. */
    private static void tapTiles(List<?> tiles, BaseQuickAdapter<?, ?> adapter, String... texts) {
        for (String text : texts) {
            int at = -1;
            for (int i = 0; i < tiles.size(); i++) {
                String letters = tiles.get(i) instanceof WordSplitBean ? ((WordSplitBean) tiles.get(i)).getWordsLetter()
                        : ((WordLetterSplitBean) tiles.get(i)).getWordsLetter();
                if (text.equals(letters)) at = i;
            }
            tapRow(adapter, at);
        }
    }

    /** A finger's drag from right to left across {@code view}, as a user swipes to the next page, then the frames of the page's move. */
    private static void swipeLeft(View view) {
        Screen.bringIntoView(view);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float y = at[1] + view.getHeight() / 2f;
        long time = android.os.SystemClock.uptimeMillis();
        for (int i = 0; i <= 8; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 8 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent event = MotionEvent.obtain(time, time + 20 * i, action, at[0] + view.getWidth() * (0.9f - 0.1f * i), y, 0);
            view.getRootView().dispatchTouchEvent(event);
            event.recycle();
        }
        Screen.idle(1000);
    }

    private static void tapRow(BaseQuickAdapter<?, ?> adapter, int position) {
        RecyclerView list = adapter.getRecyclerView();
        Screen.idle(0);
        Screen.touch(list.findViewHolderForAdapterPosition(position).itemView);
        Screen.idle(0);
    }
}
