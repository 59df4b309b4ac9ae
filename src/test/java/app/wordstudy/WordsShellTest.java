package app.wordstudy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import app.login.LoginSteps;
import app.start.AppTest;
import app.start.Backend;
import app.start.Screen;
import app.util.SettingsStore;

import com.tellario.vision.ui.TabsActivity;
import com.tellario.vision.ui.article.ArticleListActivity;
import com.tellario.vision.ui.fragment.HomeFragment;
import com.tellario.vision.ui.fragment.WordsFragment;
import com.tellario.vision.ui.fragment.WordsModuleFragment;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The Words tab shell: the promo button, and the word modules the server switches on (words level of the article list). */
public class WordsShellTest extends AppTest {

    @Before
    public void reset() {
        hidePopups();
        Backend.control("GET", "/_test/banner?kind=words&style=1&banner_image=");
    }

    private static TabsActivity wordsTab() {
        TabsActivity tabs = (TabsActivity) Screen.start(new Intent(RuntimeEnvironment.getApplication(), TabsActivity.class));
        LoginSteps.closePopups(tabs);   // Home's level picker
        assertTrue(Screen.tap(tabs, "单词"));
        return tabs;
    }

    @Test
    public void promoButtonOpensTheShopTab() {
        LoginSteps.logIn("13800000001", "pass1234");
        TabsActivity tabs = wordsTab();
        WordsFragment words = (WordsFragment) tabs.getSupportFragmentManager().findFragmentByTag("tab_words");
        Screen.touch(words.binding.promoButton);
        Screen.idle(0);
        assertEquals(3, tabs.currentTab);   // TaggedValue(11): the shop tab
    }

    /** 3: the words promo image of the settings (admin_set/getSet words_show_image) shows under the book card; the code gives it no link. */
    @Test
    public void promoImageShows() {
        LoginSteps.logIn("13800000001", "pass1234");
        TabsActivity tabs = wordsTab();
        WordsFragment words = (WordsFragment) tabs.getSupportFragmentManager().findFragmentByTag("tab_words");
        assertTrue(LoginSteps.waitFor(() -> words.binding.bannerContainer.isShown()));
        assertTrue(words.binding.startIcon.isShown());   // portrait: the words_show_image one
        assertTrue(words.binding.startIcon.getDrawable() != null);
    }

    @Test
    public void wordModulesTheServerSwitchesOn() {
        Backend.control("GET", "/_test/words?modules=2:1");
        SettingsStore.putValue("wordsToken", "tok-1");
        LoginSteps.logIn("13800000002", "pass5678");
        ArticleListActivity list = levelWords();
        // getWordsSwitch: modules 1 (native words) and 2 (H5 words) are on, 3 is off
        WordsModuleFragment modules = modules(list);
        assertTrue(Screen.texts(list).toString(), Screen.texts(list).contains("背单词H5"));
        assertEquals(0, ((WordsFragment) modules.pagerAdapter.fragments.get(0)).showModel);
        assertTrue(Screen.tap(list, "背单词H5"));
        WordsFragment h5 = (WordsFragment) modules.pagerAdapter.fragments.get(1);
        assertTrue(LoginSteps.waitFor(() -> h5.currentUrl != null));
        assertTrue(h5.currentUrl, h5.currentUrl.startsWith("https://words.app.example/words_h5/") && h5.currentUrl.contains("token=tok-1"));
    }

    /** Home → the level's cover → its article list's 单词 tab, once the server's two word modules are built. */
    static ArticleListActivity levelWords() {
        TabsActivity tabs = (TabsActivity) Screen.start(new Intent(RuntimeEnvironment.getApplication(), TabsActivity.class));
        HomeFragment home = (HomeFragment) tabs.getSupportFragmentManager().findFragmentByTag("tab_home");
        assertTrue(LoginSteps.waitFor(() -> home.bookCoverList.getChildCount() == 1));
        LoginSteps.closePopups(tabs);   // Home's level picker
        Screen.touch(home.bookCoverList.getChildAt(0));
        ArticleListActivity list = (ArticleListActivity) Screen.next();
        assertTrue(LoginSteps.waitFor(() -> Screen.texts(list).contains("单词")));
        assertTrue(Screen.tap(list, "单词"));
        assertTrue(LoginSteps.waitFor(() -> modules(list).pagerAdapter.fragments.size() == 2));
        LoginSteps.closePopups(list);   // the words banner
        return list;
    }

    static WordsModuleFragment modules(ArticleListActivity list) {
        return (WordsModuleFragment) list.getSupportFragmentManager().findFragmentByTag("单词");
    }
}
