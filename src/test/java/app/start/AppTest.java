package app.start;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** What each test of the app starts from: the backend stand-in, reset, and no screen left open. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    /** A test still running after this long has hung: its threads are printed and the JVM ends. */
    private static final long HUNG_AFTER_MS = 240_000;

    private Thread watchdog;

    @BeforeClass
    public static void backend() {
        Backend.url();
    }

    @Before
    public void resetBackend() {
        Thread test = Thread.currentThread();
        watchdog = new Thread(() -> endIfHung(test), "hang watchdog");
        watchdog.setDaemon(true);
        watchdog.start();
        Screen.closeAll();
        Backend.control("POST", "/_test/reset");
    }

    @After
    public void closeScreens() {
        Screen.closeAll();
        watchdog.interrupt();
    }

    /**
     * Prints every thread's stack, the test's own last, and exits, so a run reports where a test hung
     * instead of waiting on it.
     */
    private static void endIfHung(Thread test) {
        try {
            Thread.sleep(HUNG_AFTER_MS);
        } catch (InterruptedException e) {
            return;
        }
        StringBuilder dump = new StringBuilder("TEST HUNG for " + HUNG_AFTER_MS + " ms; threads:\n");
        java.util.Map<Thread, StackTraceElement[]> stacks = new java.util.LinkedHashMap<>(Thread.getAllStackTraces());
        stacks.remove(test);
        stacks.put(test, test.getStackTrace());
        stacks.forEach((thread, stack) -> {
            dump.append('"').append(thread.getName()).append("\" ").append(thread.getState()).append('\n');
            for (StackTraceElement frame : stack) dump.append("    at ").append(frame).append('\n');
        });
        System.out.println(dump);
        System.out.flush();
        System.exit(3);
    }

    /** No update offer and no Home promo popup over the tabs. */
    protected static void hidePopups() {
        Backend.control("GET", "/_test/version?status=0");
        Backend.control("GET", "/_test/banner?kind=home&style=1&banner_image=");
    }
}
