/*
 * Robolectric tests of the Home tab. Each test starts TabsActivity, waits until the home fragment
 * has its feed and clock-in days, then checks the level picker, the book covers and which screen a
 * tap asks for. Before each test, hidePopups keeps the update offer and the promo banner away.
 * nextIntent pops one pending start request each time it is called. Tests call it once to drain
 * leftovers before a tap, so the next call returns only the start that the tap caused.
 */
package app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import app.login.LoginSteps;
import app.start.AppTest;
import app.start.Backend;
import app.start.Screen;
import app.util.SettingsStore;

import com.tellario.vision.ui.TabsActivity;
import com.tellario.vision.ui.article.ArticleCourseStatisticsActivity;
import com.tellario.vision.ui.article.ArticleListActivity;
import com.tellario.vision.ui.fragment.HomeFragment;
import com.tellario.vision.ui.login.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/** The Home tab: the daily article feed, the level picker, and where its covers lead. */
public class HomeTest extends AppTest {

    /** No update offer and no promo banner: the Home tab is what the user sees. */
    @Before
    public void reset() {
        // Runs before each test so that only the level picker can still appear over the feed.
        hidePopups();
    }

    /**
     * Finds the fragment by the tag "tab_home" and waits until both articleItems and clockInDays
     * are filled, because the assertions that follow read what those loads produce.
     */
    private static HomeFragment home(TabsActivity tabs) {
        HomeFragment home = (HomeFragment) tabs.getSupportFragmentManager().findFragmentByTag("tab_home");
        assertTrue(LoginSteps.waitFor(() -> !home.articleItems.isEmpty() && !home.clockInDays.isEmpty()));
        return home;
    }

    /**
     * Starts a new TabsActivity, so each call picks up the login state at that moment.
     */
    private static TabsActivity tabs() {
        return (TabsActivity) Screen.start(new Intent(RuntimeEnvironment.getApplication(), TabsActivity.class));
    }

    /** The next screen the app asked for (not started), or null. */
    private static Intent nextIntent() {
        // Pops the oldest unread start request recorded on the application's shadow. It returns
        // null when there is none, and each call removes the entry it returns.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void feedShowsWeekStripDaysAndBooksOfMyLevel() {
        LoginSteps.logIn("13800000001", "pass1234");   // seeded level 12 (小学高年级: book 302)
        TabsActivity tabs = tabs();
        HomeFragment home = home(tabs);
        // Waits for the book list because it loads apart from the article feed.
        assertTrue(LoginSteps.waitFor(() -> !home.bookList.isEmpty()));
        LoginSteps.closePopups(tabs);   // the level picker that opens while no level is stored

        List<String> texts = Screen.texts(tabs);
        // The feed must hold an entry dated today in yyyy.MM.dd form, so this check depends on the
        // device date.
        String today = new SimpleDateFormat("yyyy.MM.dd").format(new Date());
        assertTrue(texts.toString(), texts.contains("更早") && texts.contains("今"));   // week strip
        assertTrue(texts.toString(), texts.contains(today) && texts.contains("Why Is the Sky Blue?"));
        assertFalse(texts.toString(), texts.contains("The Clever Fox"));                // another level's
        // Level 12 yields exactly one book, id 302, and one cover view.
        assertEquals(1, home.bookList.size());
        assertEquals(302, home.bookList.get(0).getId());
        assertEquals(1, home.bookCoverList.getChildCount());
        // A nonzero height shows the article list was laid out, not only filled.
        assertTrue(home.mBinding.articleList.getHeight() > 0);
    }

    @Test
    public void choosingALevelStoresItTellsTheServerAndReloadsTheFeed() {
        LoginSteps.logIn("13800000003", "pass0000");   // no level
        TabsActivity tabs = tabs();
        home(tabs);
        // the level picker opens over the feed once the levels are in; the banner's answer (no banner)
        // closes it and opens it anew when it comes in later, so the choice is made again then
        boolean chosen = false;
        // Tries at most three times, because the picker can close and reopen when the banner's
        // answer arrives. The && tap only presses the confirm button if the level tap succeeded.
        for (int i = 0; i < 3 && !chosen; i++) {
            assertTrue(LoginSteps.waitFor(() -> Screen.texts(tabs).contains("小学低年级  (1-3年级)") && Screen.texts(tabs).contains("确定")));
            // Before a level is chosen, the feed also holds articles of other levels.
            assertTrue(Screen.texts(tabs).contains("Robots at School"));   // all levels so far
            chosen = Screen.tap(tabs, "小学低年级  (1-3年级)") && Screen.tap(tabs, "确定");
        }
        assertTrue(chosen);

        // The choice is stored locally as id 11 with its name, and then the feed is reloaded.
        assertTrue(LoginSteps.waitFor(() -> SettingsStore.getInt("catTwoId", 0) == 11));
        assertEquals("小学低年级", SettingsStore.getString("catTwoName", ""));
        // The reloaded feed holds a level-11 article and no longer the article that belongs to
        // another level.
        assertTrue(LoginSteps.waitFor(() -> Screen.texts(tabs).contains("The Clever Fox")
                && !Screen.texts(tabs).contains("Robots at School")));
        assertTrue(Screen.texts(tabs).contains("小学低年级级别"));
        // Spaces are stripped from the backend's JSON so the match does not depend on how the JSON
        // is formatted.
        assertTrue(LoginSteps.waitFor(() -> Backend.control("GET", "/_test/user?phone=13800000003")
                .replace(" ", "").contains("\"level_id\":11")));
    }

    @Test
    public void articleCoverAsksLoggedOutUsersToLogInAndOpensTheChapterOtherwise() {
        // Nobody logs in before this first part, so the cover tap happens as a guest.
        TabsActivity tabs = tabs();
        home(tabs);
        LoginSteps.closePopups(tabs);
        assertTrue(Screen.tap(tabs, "The Clever Fox"));
        assertEquals(LoginActivity.class.getName(), nextIntent().getComponent().getClassName());

        LoginSteps.logIn("13800000002", "pass5678");
        tabs = tabs();
        home(tabs);
        LoginSteps.closePopups(tabs);
        // Drains a start left from earlier so the next read is the one the cover tap caused.
        nextIntent();
        assertTrue(Screen.tap(tabs, "The Clever Fox"));
        Intent open = nextIntent();
        assertEquals(ArticleCourseStatisticsActivity.class.getName(), open.getComponent().getClassName());
        // The article cover passes its chapter id, 5001, as itemId.
        assertEquals(5001, open.getIntExtra("itemId", 0));
    }

    @Test
    public void bookCoverAndEarlierCardOpenTheArticleListForLoggedInUsersOnly() {
        TabsActivity tabs = tabs();
        HomeFragment home = home(tabs);
        LoginSteps.closePopups(tabs);
        // Scrolls to the last item so the "see earlier" card at the end of the feed gets laid out,
        // and idles so the tap can find it.
        home.listView.scrollToPosition(home.articleHomeAdapter.getItemCount() - 1);
        Screen.idle(100);
        assertTrue(Screen.tap(tabs, "查看往期"));   // the "更早" card at the end of the feed
        assertEquals(LoginActivity.class.getName(), nextIntent().getComponent().getClassName());

        LoginSteps.logIn("13800000002", "pass5678");
        tabs = tabs();
        HomeFragment home2 = home(tabs);
        // Waits for the book cover view, which appears after the book list loads.
        assertTrue(LoginSteps.waitFor(() -> home2.bookCoverList.getChildCount() == 1));
        LoginSteps.closePopups(tabs);
        nextIntent();
        Screen.touch(home2.bookCoverList.getChildAt(0));
        Intent open = nextIntent();
        assertNotNull(open);
        assertEquals(ArticleListActivity.class.getName(), open.getComponent().getClassName());
        // The book cover passes the book id, 301, as itemId.
        assertEquals(301, open.getIntExtra("itemId", 0));

        home2.listView.scrollToPosition(home2.articleHomeAdapter.getItemCount() - 1);
        Screen.idle(100);
        assertTrue(Screen.tap(tabs, "查看往期"));
        assertEquals(ArticleListActivity.class.getName(), nextIntent().getComponent().getClassName());
    }

    @Test
    public void cancellingThePickerKeepsTheStoredLevel() {
        // No one is logged in and no level is stored, so the picker opens by itself.
        TabsActivity tabs = tabs();
        HomeFragment home = home(tabs);
        assertTrue(LoginSteps.waitFor(() -> Screen.texts(tabs).contains("确定")));
        LoginSteps.closePopups(tabs);                 // the picker that opened by itself (again on the banner's answer)
        assertFalse(Screen.texts(tabs).contains("确定"));
        assertTrue(Screen.tap(tabs, "全部级别"));      // the level button opens it again
        assertTrue(Screen.tap(tabs, "初中  (7-9年级)"));
        // Cancelling after a level is selected stores nothing: catTwoId stays at its default of 0,
        // and the button still reads "all levels".
        assertTrue(Screen.tap(tabs, "取消"));
        assertFalse(Screen.texts(tabs).contains("确定"));
        assertEquals(0, SettingsStore.getInt("catTwoId", 0));
        assertEquals("全部级别", home.mBinding.levelButton.getText().toString());
    }
}
