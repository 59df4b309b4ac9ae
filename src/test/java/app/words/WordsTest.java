package app.words;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.login.LoginSteps;
import app.start.AppTest;
import app.start.Backend;
import app.start.Screen;
import app.share2.VipDialogManager;
import app.ui.binding.RefreshTabBinding;
import app.util.SettingsStore;

import com.tellario.vision.R;
import com.tellario.vision.ui.TabsActivity;
import com.tellario.vision.ui.fragment.WordsFragment;
import com.tellario.vision.ui.word.WordClassifyActivity;
import com.tellario.vision.ui.word.WordListActivity;
import com.tellario.vision.ui.word.WordSearchActivity;
import com.tellario.vision.ui.word.fragment.WordClassifyCollectFragment;
import com.tencent.mmkv.MMKV;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

/** The Words tab (单词) and the screens its buttons open: textbook choice, word list, word search. */
public class WordsTest extends AppTest {

    /** No update offer and no home promo banner: the tabs show at once. */
    @Before
    public void reset() {
        hidePopups();
    }

    private static TabsActivity wordsTab() {
        TabsActivity tabs = (TabsActivity) Screen.start(new Intent(RuntimeEnvironment.getApplication(), TabsActivity.class));
        LoginSteps.closePopups(tabs);   // Home's level picker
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
        LoginSteps.closePopups(tabs);   // the tab's banner
        return tabs;
    }

    /** A VIP with no book chosen taps 选择教材 on the Words tab: the textbook picker. */
    private static Activity textbookPicker() {
        SettingsStore.putValue("wordBookId", 0);
        assertTrue(Screen.tap(vipWordsTab(), "选择教材"));
        return Screen.next();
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
        LoginSteps.closePopups(tabs);   // the tab's banner
        // no studied book on the server: nothing chosen, nothing loaded
        assertTrue(shows(tabs, "请先选择教材"));
        assertEquals(0, SettingsStore.getInt("wordBookId", -1));
        VipDialogManager.dialog = null;
        assertTrue(Screen.tap(tabs, "选择教材"));
        assertNull(Screen.next());
        assertNotNull(VipDialogManager.dialog);   // not VIP: open or exchange VIP
        tabs.getOnBackPressedDispatcher().onBackPressed();   // the user leaves it with back

        Backend.control("GET", "/_test/vip?phone=13800000001&days=30");
        words.presenter.loadWords();   // what the tab does on resume / event 12
        assertTrue(LoginSteps.waitFor(() -> words.vipInfo.getIs_vip() == 1));
        assertTrue(Screen.tap(tabs, "开始学习"));
        assertNull(Screen.next());
        assertEquals("请先选择教材", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void chooseTextbookThroughItsCategories() {
        Activity classify = textbookPicker();
        assertTrue(classify instanceof WordClassifyActivity);
        // getOneCatList -> tabs; the first level-2 row (人教版) is selected -> getThreeCatList -> books
        assertTrue(LoginSteps.waitFor(() -> shows(classify, "三年级上册")));
        List<String> texts = Screen.texts(classify);
        assertTrue(texts.toString(), texts.contains("小学") && texts.contains("初中") && texts.contains("人教版") && texts.contains("5词"));
        assertTrue(Screen.tap(classify, "三年级上册"));
        assertTrue(classify.isFinishing());
        assertEquals(111, SettingsStore.getInt("wordBookId", 0));
    }

    /** Words tab (book 三年级上册 chosen) → 开始学习: the word list of unit 1. */
    private static WordListActivity wordList() {
        SettingsStore.putValue("wordBookId", 111);
        TabsActivity tabs = vipWordsTab();
        assertTrue(Screen.tap(tabs, "开始学习"));
        Activity list = Screen.next();
        assertTrue(list instanceof WordListActivity);
        // getFourCatList{three_cat_id=111} -> unit tabs; getCatWords{four_cat_id} -> the unit's words
        assertTrue(LoginSteps.waitFor(() -> shows(list, "fox")));
        return (WordListActivity) list;
    }

    /** The translations of unit 1's rows, top to bottom. */
    private static List<String> meanings(Activity list) {
        List<String> out = Screen.texts(list);
        out.retainAll(Arrays.asList("n. 狐狸", "n. 森林", "adj. 聪明的"));
        return out;
    }

    /** Holds a finger on the row under {@code root} that shows {@code text}. */
    private static void longPress(View root, String text) {
        View row = Screen.find(root, text);
        while (!row.isLongClickable()) row = (View) row.getParent();
        row.performLongClick();
        Screen.idle(0);
    }

    private static WordClassifyCollectFragment collected(Activity classify) {
        for (Fragment f : ((FragmentActivity) classify).getSupportFragmentManager().getFragments()) {
            if (f instanceof WordClassifyCollectFragment) return (WordClassifyCollectFragment) f;
        }
        return null;
    }

    @Test
    public void wordListOfTheCurrentBookByUnit() {
        WordListActivity list = wordList();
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
        Activity classify = textbookPicker();
        java.util.ArrayList<android.view.View> found = new java.util.ArrayList<>();
        classify.getWindow().getDecorView().findViewsWithText(found, "搜索教材", android.view.View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        Screen.touch(found.get(0));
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

    /** 16-18: a long press collects a book; the 收藏 tab lists it, and a long press there removes it. */
    @Test
    public void collectATextbookAndRemoveItFromCollected() {
        Activity classify = textbookPicker();
        assertTrue(Screen.tap(classify, "收藏"));
        // getBookCollectList{page}: nothing collected yet
        assertTrue(LoginSteps.waitFor(() -> Screen.find(collected(classify).getView(), "暂无数据") != null));
        assertTrue(Screen.tap(classify, "词书"));
        assertTrue(LoginSteps.waitFor(() -> shows(classify, "三年级上册")));
        longPress(classify.getWindow().getDecorView(), "三年级上册");
        // bookCollect{three_cat_id, book_name}; the 收藏 tab reloads
        assertTrue(LoginSteps.waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(Screen.tap(classify, "收藏"));
        assertTrue(LoginSteps.waitFor(() -> Screen.find(collected(classify).getView(), "三年级上册") != null));
        longPress(collected(classify).getView(), "三年级上册");
        assertTrue(LoginSteps.waitFor(() -> Screen.find(collected(classify).getView(), "三年级上册") == null));
        assertEquals("已取消收藏", ShadowToast.getTextOfLatestToast());
    }

    /** 21, 17: a long press on a found book collects it; the 收藏 tab lists it and a tap there picks it. */
    @Test
    public void collectAFoundTextbookAndPickItFromCollected() {
        Activity classify = textbookPicker();
        assertTrue(Screen.tap(classify, "搜索教材"));
        Activity search = Screen.next();
        assertTrue(LoginSteps.waitFor(() -> shows(search, "七年级上册")));
        longPress(search.getWindow().getDecorView(), "七年级上册");
        // bookCollect{three_cat_id, book_name}
        assertTrue(LoginSteps.waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast())));
        ((FragmentActivity) search).getOnBackPressedDispatcher().onBackPressed();
        assertTrue(Screen.tap(classify, "收藏"));
        assertTrue(LoginSteps.waitFor(() -> Screen.find(collected(classify).getView(), "七年级上册") != null));
        assertTrue(Screen.tapIn(collected(classify).getView(), "七年级上册"));
        assertEquals(211, SettingsStore.getInt("wordBookId", 0));
        assertTrue(classify.isFinishing());
    }

    /** 24: 字母倒序 lists the words Z-A, 字母正序 A-Z. */
    @Test
    public void sortTheWordListByLetter() {
        WordListActivity list = wordList();
        assertTrue(Screen.tap(list, "默认排序"));
        assertTrue(Screen.tap(list, "字母倒序"));
        // getCatWords{..., sort=1}: fox, forest, clever
        assertTrue(LoginSteps.waitFor(() -> meanings(list).equals(Arrays.asList("n. 狐狸", "n. 森林", "adj. 聪明的"))));
        assertTrue(Screen.tap(list, "字母倒序"));
        assertTrue(Screen.tap(list, "字母正序"));
        // sort=0: clever, forest, fox
        assertTrue(LoginSteps.waitFor(() -> meanings(list).equals(Arrays.asList("adj. 聪明的", "n. 森林", "n. 狐狸"))));
    }

    /** 25: 遮盖翻译 lays a cover over each row's translation; a tap on a row takes its cover away. */
    @Test
    public void coverTheTranslations() {
        WordListActivity list = wordList();
        assertTrue(Screen.tap(list, "无遮盖"));
        assertTrue(Screen.tap(list, "遮盖翻译"));
        RecyclerView rows = ((RefreshTabBinding) list.binding).list;
        assertTrue(LoginSteps.waitFor(() -> rows.getChildAt(0).findViewById(R.id.llRight).isShown()
                && rows.getChildAt(0).findViewById(R.id.llRight).getHeight() > 0));
        for (int i = 0; i < rows.getChildCount(); i++) {
            Rect cover = new Rect(), translation = new Rect();
            rows.getChildAt(i).findViewById(R.id.llRight).getGlobalVisibleRect(cover);
            rows.getChildAt(i).findViewById(R.id.ll_translate).getGlobalVisibleRect(translation);
            assertTrue(cover + " over " + translation, !translation.isEmpty() && cover.contains(translation));
        }
        assertTrue(Screen.tap(list, "n. 森林"));
        assertTrue(LoginSteps.waitFor(() -> !rows.getChildAt(1).findViewById(R.id.llRight).isShown()));
    }

    /** 31: the title bar's right button opens the display settings, each choice named; a tap picks the font size. */
    @Test
    public void displaySettingsNameTheirChoices() {
        WordListActivity list = wordList();
        Screen.touch(((RefreshTabBinding) list.binding).titleView.rightTitleView);
        Screen.idle(0);
        List<String> texts = Screen.texts(list);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("分拼", "开启", "关闭", "字体大小", "默认", "小", "中", "大", "特大")));
        assertTrue(Screen.tap(list, "大"));
        assertEquals(list.getResources().getDimensionPixelSize(R.dimen.font_size_large_18), SettingsStore.getInt("wordFontSize", 0));
        assertTrue(Screen.find(list.getWindow().getDecorView(), "大").isSelected());
    }
}
