package app.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The shared click throttle behind "submit too soon" on the exchange and feedback forms. */
public class ClickThrottleTest {

    @Test
    public void refusesASecondClickInsideTheWindowAndTheLongWindowSticks() throws Exception {
        ClickThrottle.lastTime = 0;
        ClickThrottle.intervalMs = 500;
        assertFalse(ClickThrottle.isTooSoon());
        assertTrue(ClickThrottle.isTooSoon());

        Thread.sleep(600);
        assertTrue(ClickThrottle.isTooSoonLong());
        // the long check left its 1000 ms in the shared interval
        assertTrue(ClickThrottle.isTooSoon());
    }
}
