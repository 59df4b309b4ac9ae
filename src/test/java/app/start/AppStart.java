package app.start;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * The start command: launches the app's launcher activity under Robolectric through the app's own
 * Application class (with the backend stand-in running), prints the texts on screen and saves a PNG
 * of it. Each argument is a text to tap next, as a user would (a button, a tab, a link); after each
 * tap the screen that shows is printed and saved the same way.
 */
public final class AppStart {

    public static void main(String[] args) {
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        System.setProperty("start.taps", String.join("\u0001", args));
        if (Backend.present()) System.out.println("backend stand-in at " + Backend.url());
        Result result = new JUnitCore().run(Session.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /** The run itself; a JUnit class only so that Robolectric can host it. */
    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public static class Session {

        @Test
        public void run() throws Exception {
            Activity screen = Screen.launch();
            int step = 0;
            show(screen, step);
            String taps = System.getProperty("start.taps", "");
            for (String text : taps.isEmpty() ? new String[0] : taps.split("\u0001")) {
                step++;
                System.out.println("-- tap \"" + text + "\"" + (Screen.tap(screen, text) ? "" : ": not on screen"));
                Screen.idle(2500);
                Activity next = Screen.next();
                if (next != null) screen = next;
                show(screen, step);
            }
        }

        private static void show(Activity screen, int step) throws Exception {
            System.out.println("== " + screen.getClass().getSimpleName()
                    + (screen.isFinishing() ? " (closed)" : ""));
            for (String text : Screen.texts(screen)) System.out.println("  " + text);
            File png = new File("target/screens/" + step + "-" + screen.getClass().getSimpleName() + ".png");
            Screen.savePng(screen, png);
            System.out.println("  (picture: " + png + ")");
        }
    }
}
