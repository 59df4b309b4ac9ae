package app.start;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** What each test of the app starts from: the backend stand-in, reset, and no screen left open. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    @BeforeClass
    public static void backend() {
        Backend.url();
    }

    @Before
    public void resetBackend() {
        Screen.closeAll();
        Backend.control("POST", "/_test/reset");
    }

    @After
    public void closeScreens() {
        Screen.closeAll();
    }

    /** No update offer and no Home promo popup over the tabs. */
    protected static void hidePopups() {
        Backend.control("GET", "/_test/version?status=0");
        Backend.control("GET", "/_test/banner?kind=home&style=1&banner_image=");
    }
}
