package app.words;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import app.login.LoginSteps;
import app.start.AppTest;
import app.start.Backend;
import app.start.Screen;
import app.share2.VipDialogManager;
import app.util.SettingsStore;

import com.tellario.vision.ui.TabsActivity;
import com.tellario.vision.ui.fragment.WordsFragment;
import com.tellario.vision.ui.word.WordClassifyActivity;
import com.tellario.vision.ui.word.WordListActivity;
import com.tellario.vision.ui.word.WordSearchActivity;
import com.tencent.mmkv.MMKV;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The Words tab (单词) and the screens its buttons open: textbook choice, word list, word search. */
@Config(qualifiers = "w360dp-h780dp")
public class WordsTest extends AppTest {

    /** No update offer and no home promo banner: the tabs show at once. */
    @Before
    public void reset() {
        hidePopups();
    }

    private static TabsActivity wordsTab() {
        TabsActivity tabs = (TabsActivity) Screen.start(new Intent(RuntimeEnvironment.getApplication(), TabsActivity.class));
        LoginSteps.waitFor(() -> shows(tabs, "确定"));
        Screen.tap(tabs, "取消");   // Home's level picker
        assertTrue(Screen.tap(tabs, "单词"));
        assertEquals(2, tabs.currentTab);
        return tabs;
    }

    private static WordsFragment words(TabsActivity tabs) {
        return (WordsFragment) tabs.getSupportFragmentManager().findFragmentByTag("tab_words");
    }

    private static boolean shows(Activity activity, String text) {
        return Screen.texts(activity).contains(text);
    }

    /** Logs in as a VIP (a test's own call makes the user VIP) and opens the Words tab. */
    private static TabsActivity vipWordsTab() {
        Backend.control("GET", "/_test/vip?phone=13800000001&days=30");
        LoginSteps.logIn("13800000001", "pass1234");
        TabsActivity tabs = wordsTab();
        WordsFragment words = words(tabs);
        assertTrue(LoginSteps.waitFor(() -> words.vipInfo != null && words.vipInfo.getIs_vip() == 1));
        return tabs;
    }

    @Test
    public void wordsTabShowsBookProgressAndItsBanner() {
        LoginSteps.logIn("13800000001", "pass1234");
        SettingsStore.putValue("wordBookId", 111);
        TabsActivity tabs = wordsTab();
        WordsFragment words = words(tabs);
        // shiwen/new_words/getBookDetail{book_id}: cover name and counts of the current book
        assertTrue(LoginSteps.waitFor(() -> shows(tabs, "三年级上册") && shows(tabs, "不再提示")));
        List<String> texts = Screen.texts(tabs);
        assertTrue(texts.toString(), texts.contains("共5词") && texts.contains("已学0") && texts.contains("未学5"));
        // shiwen/banner/getWordsActiveBanner{words_style=1}: the words banner pops up once per banner version
        assertTrue(texts.toString(), texts.contains("不再提示"));
        assertEquals("/static/banner/words_native.png", SettingsStore.getString("WordsBanner0", ""));
        assertTrue(LoginSteps.waitFor(() -> words.vipInfo != null));
        assertEquals(0, words.vipInfo.getIs_vip());
    }

    @Test
    public void withoutVipOrWithoutBookTheButtonsRefuse() {
        SettingsStore.putValue("wordBookId", 0);
        LoginSteps.logIn("13800000001", "pass1234");
        TabsActivity tabs = wordsTab();
        WordsFragment words = words(tabs);
        assertTrue(LoginSteps.waitFor(() -> words.vipInfo != null));
        // no studied book on the server: nothing chosen, nothing loaded
        assertTrue(shows(tabs, "请先选择教材"));
        assertEquals(0, SettingsStore.getInt("wordBookId", -1));
        VipDialogManager.dialog = null;
        assertTrue(Screen.tap(tabs, "选择教材"));
        assertNull(Screen.next());
        assertNotNull(VipDialogManager.dialog);   // not VIP: open or exchange VIP

        Backend.control("GET", "/_test/vip?phone=13800000001&days=30");
        words.presenter.loadWords();   // what the tab does on resume / event 12
        assertTrue(LoginSteps.waitFor(() -> words.vipInfo.getIs_vip() == 1));
        assertTrue(Screen.tap(tabs, "开始学习"));
        assertNull(Screen.next());
        assertEquals("请先选择教材", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void chooseTextbookThroughItsCategories() {
        SettingsStore.putValue("wordBookId", 0);
        TabsActivity tabs = vipWordsTab();
        assertTrue(Screen.tap(tabs, "选择教材"));
        Activity classify = Screen.next();
        assertTrue(classify instanceof WordClassifyActivity);
        // getOneCatList -> tabs; the first level-2 row (人教版) is selected -> getThreeCatList -> books
        assertTrue(LoginSteps.waitFor(() -> shows(classify, "三年级上册")));
        List<String> texts = Screen.texts(classify);
        assertTrue(texts.toString(), texts.contains("小学") && texts.contains("初中") && texts.contains("人教版") && texts.contains("5词"));
        assertTrue(Screen.tap(classify, "三年级上册"));
        assertTrue(classify.isFinishing());
        assertEquals(111, SettingsStore.getInt("wordBookId", 0));
    }

    @Test
    public void wordListOfTheCurrentBookByUnit() {
        SettingsStore.putValue("wordBookId", 111);
        TabsActivity tabs = vipWordsTab();
        assertTrue(Screen.tap(tabs, "开始学习"));
        Activity list = Screen.next();
        assertTrue(list instanceof WordListActivity);
        // getFourCatList{three_cat_id=111} -> unit tabs; getCatWords{four_cat_id} -> the unit's words
        assertTrue(LoginSteps.waitFor(() -> shows(list, "fox")));
        List<String> texts = Screen.texts(list);
        assertTrue(texts.toString(), texts.contains("Unit 1") && texts.contains("Unit 2"));
        assertTrue(texts.toString(), texts.contains("n. 狐狸") && texts.contains("/fɒks/") && !texts.contains("bee"));
    }

    @Test
    public void searchAWordAndKeepTheKeyword() {
        MMKV.defaultMMKV().removeValueForKey("wordHistory");
        TabsActivity tabs = vipWordsTab();
        assertTrue(Screen.tap(tabs, "请输入单词"));
        Activity search = Screen.next();
        assertTrue(search instanceof WordSearchActivity);
        LoginSteps.type(search, "请输入单词", "  ");
        assertTrue(Screen.tap(search, "搜索"));
        assertEquals("请输入关键字", ShadowToast.getTextOfLatestToast());

        LoginSteps.type(search, "请输入单词", "fo");
        assertTrue(Screen.tap(search, "搜索"));
        // searchWords{words, page}: fox and forest
        assertTrue(LoginSteps.waitFor(() -> shows(search, "n. 森林")));
        List<String> texts = Screen.texts(search);
        assertTrue(texts.toString(), texts.contains("n. 狐狸") && !texts.contains("n. 蜜蜂"));
        assertEquals("[\"fo\"]", MMKV.defaultMMKV().decodeString("wordHistory"));
    }

    @Test
    public void findATextbookBySearch() {
        SettingsStore.putValue("wordBookId", 0);
        TabsActivity tabs = vipWordsTab();
        assertTrue(Screen.tap(tabs, "选择教材"));
        Activity classify = Screen.next();
        java.util.ArrayList<android.view.View> found = new java.util.ArrayList<>();
        classify.getWindow().getDecorView().findViewsWithText(found, "搜索教材", android.view.View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        found.get(0).performClick();
        Screen.idle(0);
        Activity search = Screen.next();
        assertTrue(String.valueOf(search), search instanceof com.tellario.vision.ui.word.WordBookSearchActivity);
        // getOneCatList -> tabs 全部 + categories; getBookList{page, one_cat_id=0, search=""} -> every book
        assertTrue(LoginSteps.waitFor(() -> shows(search, "三年级上册") && shows(search, "七年级上册")));
        assertTrue(Screen.texts(search).containsAll(java.util.Arrays.asList("全部", "小学", "初中")));
        LoginSteps.type(search, "请输入单词", "七年级");
        assertTrue(Screen.tap(search, "搜索"));
        assertTrue(LoginSteps.waitFor(() -> !shows(search, "三年级上册")));
        assertTrue(shows(search, "七年级上册") && shows(search, "历史记录"));
        assertTrue(Screen.tap(search, "七年级上册"));
        assertEquals(211, SettingsStore.getInt("wordBookId", 0));
        assertTrue(search.isFinishing());
    }
}
