package app.start;

import android.app.Activity;
import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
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
            // a device has an ANDROID_ID (the host has none): the splash keeps it as this device's model
            Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                    Settings.Secure.ANDROID_ID, "9774d56d682e549c");
            Activity screen = Screen.launch();
            int step = 0;
            show(screen, step);
            String taps = System.getProperty("start.taps", "");
            for (String text : taps.isEmpty() ? new String[0] : taps.split("\u0001")) {
                step++;
                try {
                    System.out.println("-- tap \"" + text + "\"" + (Screen.tap(screen, text) ? "" : ": not on screen"));
                } catch (AssertionError missed) {
                    System.out.println("-- tap \"" + text + "\": " + missed.getMessage());
                }
                settle();
                Activity next = Screen.next();
                if (next != null) {
                    screen = next;
                    settle();   // the new screen's own requests
                }
                show(screen, step);
            }
        }

        /**
         * Lets 2.5 s pass on the app's clock, in steps with real pauses between them: the backend's
         * answers arrive on OkHttp's own threads in real time, not on the app's clock, and a screen
         * that chains requests (settings, then its content) needs each answer before the next one.
         */
        private static void settle() throws InterruptedException {
            for (int i = 0; i < 25; i++) {
                Screen.idle(100);
                Thread.sleep(40);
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
