package app.overview;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import app.login.LoginSteps;
import app.start.Screen;

import com.tellario.vision.ui.TabsActivity;
import com.tellario.vision.ui.article.ArticleCourseStatisticsActivity;
import com.tellario.vision.ui.article.fragment.ArticleCourseFragment;
import com.tellario.vision.ui.fragment.HomeFragment;

import org.robolectric.RuntimeEnvironment;

/** The Home tab and an article's overview as tests reach them from the app's tabs. */
public final class HomeSteps {
    private HomeSteps() {
    }

    /** The Tabs screen with the Home feed loaded and what covers it (the level picker, open while no level is stored, ...) closed. */
    static TabsActivity home() {
        TabsActivity tabs = feed();
        LoginSteps.closePopups(tabs);
        return tabs;
    }

    /** The Tabs screen once the Home feed and its week strip are loaded. */
    private static TabsActivity feed() {
        TabsActivity tabs = (TabsActivity) Screen.start(new Intent(RuntimeEnvironment.getApplication(), TabsActivity.class));
        HomeFragment home = fragment(tabs);
        assertTrue(LoginSteps.waitFor(() -> !home.articleItems.isEmpty() && !home.clockInDays.isEmpty()));
        return tabs;
    }

    static HomeFragment fragment(TabsActivity tabs) {
        return (HomeFragment) tabs.getSupportFragmentManager().findFragmentByTag("tab_home");
    }

    /** Home's cover reading {@code title} opens its overview; returned once the chapter is loaded. */
    static ArticleCourseStatisticsActivity overview(TabsActivity tabs, String title) {
        assertTrue(Screen.tap(tabs, title));
        ArticleCourseStatisticsActivity overview = (ArticleCourseStatisticsActivity) Screen.next();
        assertTrue(LoginSteps.waitFor(() -> course(overview).article != null));
        return overview;
    }

    /**
     * After a login: the tabs, the promo banner closed with back, the feed scrolled to the cover
     * reading {@code title} and tapped; its overview returned once the chapter is loaded.
     */
    public static ArticleCourseStatisticsActivity overviewAfterLogin(String title) {
        TabsActivity tabs = feed();
        HomeFragment home = fragment(tabs);
        LoginSteps.waitFor(() -> Screen.texts(tabs).contains("不再提示"));
        tabs.getOnBackPressedDispatcher().onBackPressed();   // the promo banner after login closes with back
        for (int i = 0; i < home.articleHomeAdapter.getItemCount() && !Screen.texts(tabs).contains(title); i++) {
            home.listView.scrollToPosition(i);   // the user scrolls the feed to the article
            Screen.idle(100);
        }
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        ArticleCourseStatisticsActivity overview = overview(tabs, title);
        Screen.idle(200);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        return overview;
    }

    static ArticleCourseFragment course(ArticleCourseStatisticsActivity overview) {
        return (ArticleCourseFragment) overview.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ArticleCourseFragment).findFirst().get();
    }
}
