/*
 * Starts TabsActivity directly with no logged-in user and checks its five tab labels and the
 * visible home fragment (tag "tab_home"). Three tabs start the login screen instead of switching,
 * while the shop tab switches in place and starts nothing.
 */
package app.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.tellario.vision.ui.TabsActivity;
import com.tellario.vision.ui.fragment.HomeFragment;
import com.tellario.vision.ui.login.LoginActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The tab bar of a user who is not logged in. */
public class TabsTest extends AppTest {

    @Test
    public void homeShowsAndLoggedOutTabsAskForLoginWhileShopOpens() {
        TabsActivity tabs = (TabsActivity) Screen.start(new Intent(RuntimeEnvironment.getApplication(), TabsActivity.class));
        List<String> texts = Screen.texts(tabs);
        for (String tab : new String[] {"首页", "学习", "单词", "商城", "我的"}) {
            assertTrue(texts.toString(), texts.contains(tab));
        }
        Fragment home = tabs.getSupportFragmentManager().findFragmentByTag("tab_home");
        assertTrue(home instanceof HomeFragment && home.isVisible());

        // Each tap should start one LoginActivity, and Screen.next consumes it so the following
        // loop pass sees only its own tab's result.
        for (String tab : new String[] {"学习", "单词", "我的"}) {
            assertTrue(Screen.tap(tabs, tab));
            Activity next = Screen.next();
            assertTrue(tab, next instanceof LoginActivity);
        }
        assertTrue(Screen.tap(tabs, "商城"));
        // A null here means the shop tab opened inside TabsActivity rather than sending the user
        // to log in.
        assertNull(Screen.next());
        // Index 3 is zero-based: the shop is the fourth label in the array above.
        assertEquals(3, tabs.currentTab);
        assertTrue(tabs.getSupportFragmentManager().findFragmentByTag("tab_shop").isVisible());
    }
}
