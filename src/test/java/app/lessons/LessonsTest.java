/*
 * Robolectric tests of the article screens: the list by level and book, title search with its
 * stored history, an article's overview, and the viewing history. Each test logs in with a seeded
 * account, or stays a guest, and starts the activity directly with the extras another screen would
 * pass. It then waits on fields filled by asynchronous loads before making assertions. As in the
 * Home tests, nextIntent is called once to drain old start requests before a tap, so the following
 * call returns only the start that the tap caused.
 */
package app.lessons;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import app.login.LoginSteps;
import app.start.AppTest;
import app.start.Backend;
import app.start.Screen;

import com.tellario.vision.databean.ArticleBean;
import com.tellario.vision.ui.article.ArticleCourseStatisticsActivity;
import com.tellario.vision.ui.article.ArticleDetailsActivity;
import com.tellario.vision.ui.article.ArticleListActivity;
import com.tellario.vision.ui.article.ArticlePlayHistoriesActivity;
import com.tellario.vision.databean.UserLookHistoryBean;
import com.tellario.vision.ui.article.fragment.ArticleCourseFragment;
import com.tellario.vision.ui.login.LoginActivity;
import com.tellario.vision.ui.article.ArticleSearchActivity;
import com.tencent.mmkv.MMKV;
import com.tellario.vision.ui.article.fragment.ArticleListFragment;
import app.ui.binding.ArticleListBinding;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

/** Article lists by level and book, search, an article's overview and the viewing history. */
public class LessonsTest extends AppTest {

    /** The next screen the app asked for (not started), or null. */
    private static Intent nextIntent() {
        // Pops the oldest unread start request from the application's shadow; it returns null when
        // there is none.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** As the Home tab's book cover opens it (itemId = the book): levels, that book's page, another level, words. */
    @Test
    public void articleListShowsTheBookOfHomeThenOtherLevelsAndWords() {
        LoginSteps.logIn("13800000002", "pass5678");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ArticleListActivity.class);
        intent.putExtra("itemId", 301);
        ArticleListActivity list = (ArticleListActivity) Screen.start(intent);
        ArticleListBinding b = (ArticleListBinding) list.binding;
        // Waits for all three loads: the two books, the pager on page 1 (the page of book 301),
        // and that page's featured article.
        assertTrue(LoginSteps.waitFor(() -> list.bookList.size() == 2 && b.viewPager.getCurrentItem() == 1
                && ((ArticleListFragment) list.pagerAdapter.fragments.get(1)).featuredArticle != null));
        List<String> texts = Screen.texts(list);
        // The tabs list all the levels plus a words tab, and the book's title is shown.
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("全部", "小学低年级", "小学高年级", "初中", "单词", "Animal Friends")));
        ArticleListFragment book = (ArticleListFragment) list.pagerAdapter.fragments.get(1);
        assertEquals(301, book.bookId);
        assertEquals("The Clever Fox", book.featuredArticle.getChapter_name());
        // The book page holds the featured article separately and one further article in its list.
        assertEquals("The Busy Bee", ((ArticleBean) book.articles.get(0)).getChapter_name());
        assertEquals(1, book.articles.size());

        nextIntent();
        // Touching the featured block opens the overview with the featured chapter's id, 5001.
        Screen.touch(book.binding.featuredLayout);
        Intent open = nextIntent();
        assertEquals(ArticleCourseStatisticsActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(5001, open.getIntExtra("itemId", 0));

        // Switching to the level with id 12 loads its book in place of book 301.
        assertTrue(Screen.tap(list, "小学高年级"));
        assertTrue(LoginSteps.waitFor(() -> Screen.texts(list).contains("Science Stories")));
        assertEquals(12, list.levelId);
        assertFalse(Screen.texts(list).contains("Animal Friends"));

        // The words tab hides the pager and shows the fragment container in its place.
        assertTrue(Screen.tap(list, "单词"));
        assertEquals(View.VISIBLE, b.fragmentContainer.getVisibility());
        assertEquals(View.GONE, b.viewPager.getVisibility());
    }

    /**
     * Maps search results to chapter names. Each element is cast to ArticleBean, so any other
     * element type throws.
     */
    private static List<String> titles(List<?> articles) {
        List<String> out = new ArrayList<>();
        for (Object a : articles) out.add(((ArticleBean) a).getChapter_name());
        return out;
    }

    /** Searching by title keyword (button and keyboard), history kept newest first without repeats, cleared. */
    @Test
    public void searchFindsArticlesByTitleAndKeepsItsHistory() {
        // Clears the stored search history so the test starts with none and the history section is
        // hidden.
        MMKV.mmkvWithID("first").remove("historyJson");
        LoginSteps.logIn("13800000002", "pass5678");
        ArticleSearchActivity search = (ArticleSearchActivity) Screen.start(
                new Intent(RuntimeEnvironment.getApplication(), ArticleSearchActivity.class));
        assertFalse(Screen.texts(search).contains("历史搜索"));
        assertTrue(Screen.tap(search, "搜索"));   // nothing typed: the hint, no request
        assertEquals("请输入文章标题", ShadowToast.getTextOfLatestToast());
        // Gives any request time to run, so an empty search is shown to leave the result area
        // hidden.
        Screen.idle(300);
        assertEquals(View.GONE, search.binding.resultLayout.getVisibility());

        LoginSteps.type(search, "请输入文章标题", "the ");
        assertTrue(Screen.tap(search, "搜索"));
        assertTrue(LoginSteps.waitFor(() -> search.resultList.size() == 3));
        // Both lists are sorted before comparing, so the order of the results does not matter.
        assertEquals(Arrays.asList("The Clever Fox", "The Busy Bee", "Why Is the Sky Blue?").stream().sorted().collect(Collectors.toList()),
                titles(search.resultList).stream().sorted().collect(Collectors.toList()));

        LoginSteps.type(search, "请输入文章标题", "fox");
        // Fires the keyboard's search action directly to cover the path that does not use the
        // button.
        search.binding.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(LoginSteps.waitFor(() -> search.resultList.size() == 1));
        assertEquals("The Clever Fox", titles(search.resultList).get(0));
        LoginSteps.type(search, "请输入文章标题", "the");
        assertTrue(Screen.tap(search, "搜索"));
        assertTrue(LoginSteps.waitFor(() -> search.resultList.size() == 3));
        // "the" was searched twice but is kept once and moved to the front, giving [the, fox]; the
        // same list is stored as JSON.
        assertEquals(Arrays.asList("the", "fox"), search.historyList);
        assertEquals("[\"the\",\"fox\"]", MMKV.mmkvWithID("first").getString("historyJson", ""));

        assertTrue(Screen.tap(search, "fox"));   // a history chip searches again
        assertTrue(LoginSteps.waitFor(() -> search.resultList.size() == 1));
        nextIntent();
        // Tapping a result opens that article's overview with its chapter id.
        assertTrue(Screen.tap(search, "The Clever Fox"));
        Intent open = nextIntent();
        assertEquals(ArticleCourseStatisticsActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(5001, open.getIntExtra("itemId", 0));

        Screen.touch(search.binding.actionIcon);   // clear the history
        assertTrue(search.historyList.isEmpty());
        // A cleared history is stored as an empty string, not as an empty JSON array.
        assertEquals("", MMKV.mmkvWithID("first").getString("historyJson", ""));
        assertFalse(Screen.texts(search).contains("历史搜索"));
    }

    /** An article's overview as a list opens it (itemId): cover, title, source, words, its module cards. */
    @Test
    public void overviewShowsTheArticleAndOpensAModule() {
        LoginSteps.logIn("13800000002", "pass5678");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ArticleCourseStatisticsActivity.class);
        intent.putExtra("itemId", 5001);
        ArticleCourseStatisticsActivity overview = (ArticleCourseStatisticsActivity) Screen.start(intent);
        // Finds the overview's course fragment among the attached fragments; get() throws if there
        // is none.
        ArticleCourseFragment course = (ArticleCourseFragment) overview.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ArticleCourseFragment).findFirst().get();
        assertTrue(LoginSteps.waitFor(() -> course.article != null));
        List<String> texts = Screen.texts(overview);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("课程", "统计", "The Clever Fox", "Tellario", "120", "讲义", "教材")));
        // The overview lists six module cards for this article.
        assertEquals(6, course.items.size());
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("视频", "练习", "思考")));

        nextIntent();
        assertTrue(Screen.tap(overview, "视频"));
        Intent open = nextIntent();
        assertEquals(ArticleDetailsActivity.class.getName(), open.getComponent().getClassName());
        // The video card opens the details screen on tab 1, with the chapter id and the book id,
        // 301.
        assertEquals(1, open.getIntExtra("tabId", 0));
        assertEquals(5001, open.getIntExtra("chapterId", 0));
        assertEquals(301, open.getIntExtra("bookId", 0));

        assertTrue(Screen.tap(overview, "讲义"));   // the handout needs VIP: the VIP offer, no download
        assertTrue(LoginSteps.waitFor(() -> Screen.texts(overview).contains("输入兑换码开通VIP")));
        // Neither the materials nor the downloader is created when the VIP offer appears instead.
        assertNull(course.materials);
        assertNull(course.downloader);
    }

    /** The viewing history, newest first; a row opens the overview; delete refuses nothing-selected, asks, then deletes. */
    @Test
    public void historyListsViewedArticlesAndDeletesTheSelectedOnes() {
        LoginSteps.logIn("13800000003", "pass0000");   // seeded history: 5003 today, 5001 and 5005 yesterday
        ArticlePlayHistoriesActivity history = (ArticlePlayHistoriesActivity) Screen.start(
                new Intent(RuntimeEnvironment.getApplication(), ArticlePlayHistoriesActivity.class));
        assertTrue(LoginSteps.waitFor(() -> history.historyList.size() == 3));
        List<String> names = new ArrayList<>();
        for (Object h : history.historyList) names.add(((UserLookHistoryBean) h).getChapter_name());
        // Rows come newest first: today's article, then yesterday's two.
        assertEquals(Arrays.asList("Why Is the Sky Blue?", "The Clever Fox", "Robots at School"), names);
        assertTrue(Screen.texts(history).containsAll(names));

        nextIntent();
        assertTrue(Screen.tap(history, "The Clever Fox"));
        Intent open = nextIntent();
        assertEquals(ArticleCourseStatisticsActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(5001, open.getIntExtra("itemId", 0));
        // Rows from the history open the overview with playStyle 2.
        assertEquals(2, open.getIntExtra("playStyle", 0));

        Screen.touch(history.binding.actionButton);   // nothing selected: refused, no request
        // Waits long enough for any request, so the test shows that a refusal with nothing
        // selected leaves all three rows in place.
        Screen.idle(200);
        assertEquals("请先选择要删除的内容", ShadowToast.getTextOfLatestToast());
        assertEquals(3, history.historyList.size());

        Screen.touch(history.binding.icon);           // select all
        // Selecting all shows the count of selected rows, 3, in the subtitle.
        assertEquals("已选择3个", history.binding.subtitle.getText().toString());
        Screen.touch(history.binding.actionButton);
        assertTrue(LoginSteps.waitFor(() -> Screen.texts(history).contains("确定清空播放记录吗？")));
        // Deletion needs confirming in a dialog before the request is sent.
        assertTrue(Screen.tap(history, "确定"));
        assertTrue(LoginSteps.waitFor(() -> history.historyList.isEmpty()));
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // The backend's history for this user is now an empty object; the match expects the exact
        // spacing of the control endpoint's JSON.
        assertTrue(Backend.control("GET", "/_test/user?phone=13800000003").contains("\"look_log\": {}"));
    }

    /** Guests may search, but opening an article asks them to log in first. */
    @Test
    public void guestsMustLogInToOpenASearchResult() {
        // Nobody logs in in this test, so the search runs as a guest.
        ArticleSearchActivity search = (ArticleSearchActivity) Screen.start(
                new Intent(RuntimeEnvironment.getApplication(), ArticleSearchActivity.class));
        LoginSteps.type(search, "请输入文章标题", "bee");
        assertTrue(Screen.tap(search, "搜索"));
        assertTrue(LoginSteps.waitFor(() -> search.resultList.size() == 1));
        // Drains any earlier start so the next read is the one the result tap caused.
        nextIntent();
        assertTrue(Screen.tap(search, "The Busy Bee"));
        assertEquals(LoginActivity.class.getName(), nextIntent().getComponent().getClassName());
    }
}
