package app.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.SurfaceTexture;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.util.ActivityStack;
import app.util.ClickThrottle;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** What a user does on a screen under Robolectric: read its texts, tap a text, follow the next screen. */
public final class Screen {

    /** The activities started for the running test, and the application they belong to. */
    private static final List<ActivityController<? extends Activity>> started = new ArrayList<>();
    private static Application startedFor;

    private Screen() {
    }

    /** Runs what is due on the main looper, letting {@code millis} of clock time pass. */
    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Starts the manifest's launcher activity as the home screen does. */
    public static Activity launch() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return start(intent);
    }

    /** Builds, starts and shows the activity that {@code intent} names. */
    public static Activity start(Intent intent) {
        try {
            Class<? extends Activity> type =
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // The host plays every clip as two seconds of silence and draws no frames.
            ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2000, 0));
            closeEarlierTests();
            // Background requests run at once on the test's thread; their results still reach the
            // screens through the main looper, so a test reads the screens in a fixed order.
            RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
            started.add(controller);
            Activity activity = controller.get();
            surfaces(activity.getWindow().getDecorView());
            idle(0);
            return activity;
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Destroys the screens an earlier test left open, as leaving the app does, so that they no longer
     * answer the shared event bus (Robolectric keeps static state from test to test).
     */
    private static void closeEarlierTests() {
        Application app = RuntimeEnvironment.getApplication();
        if (app == startedFor) return;
        for (ActivityController<? extends Activity> controller : started) {
            try {
                controller.pause().stop().destroy();
            } catch (RuntimeException alreadyGone) {
                // the earlier test finished or destroyed it itself
            }
        }
        started.clear();
        startedFor = app;
        // A new process starts with no recent tap (each test's clock starts over).
        ClickThrottle.lastTime = Long.MIN_VALUE / 2;
    }

    /**
     * Closes every screen still open in this test: the app's activity stack and event bus are static,
     * and a screen left subscribed would act on the next test's events (a login event makes old tabs
     * finish every other screen).
     */
    public static void closeAll() {
        EventBus bus = EventBus.getDefault();
        for (Activity activity : new ArrayList<>(ActivityStack.activities)) {
            if (activity instanceof FragmentActivity) {
                for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
                    if (bus.isRegistered(f)) bus.unregister(f);
                }
            }
            if (bus.isRegistered(activity)) bus.unregister(activity);
            activity.finish();
        }
        ActivityStack.activities.clear();
        // Destroyed, their windows leave the screen: no frame of theirs runs after this test.
        for (ActivityController<? extends Activity> controller : started) {
            try {
                controller.pause().stop().destroy();
            } catch (RuntimeException alreadyGone) {
                // the test finished or destroyed it itself
            }
        }
        started.clear();
    }

    /** Hands each texture view its surface, as a device's renderer does once the view is laid out. */
    private static void surfaces(View view) {
        if (view instanceof TextureView && ((TextureView) view).getSurfaceTextureListener() != null) {
            ((TextureView) view).getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(false), 1080, 1920);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) surfaces(((ViewGroup) view).getChildAt(i));
        }
    }

    /**
     * The activity that the app asked to start last, started; null when none was asked for within
     * about 2 s (a screen may open once a backend answer, arriving in real time, comes back).
     */
    public static Activity next() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        for (int i = 0; i < 20 && intent == null; i++) {
            idle(100);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        return intent == null ? null : start(intent);
    }

    /** The shown texts of the window, top to bottom, as a user reads them. */
    public static List<String> texts(Activity activity) {
        List<String> out = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) out.add(text.toString().trim());
        } else if (view.getContentDescription() != null && view.getContentDescription().length() > 0) {
            out.add(view.getContentDescription().toString().trim()); // an image button's word
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), out);
        }
    }

    /**
     * Taps the shown view whose text is {@code text} (its nearest clickable ancestor), or the link
     * inside a text that reads {@code text}. Returns false when nothing shown reads so.
     */
    public static boolean tap(Activity activity, String text) {
        ClickThrottle.lastTime = Long.MIN_VALUE / 2; // a user's taps are seconds apart
        View view = find(activity.getWindow().getDecorView(), text, true);
        if (view == null) view = find(activity.getWindow().getDecorView(), text, false);
        if (view == null) view = described(activity.getWindow().getDecorView(), text);
        if (view == null) return false;
        if (view instanceof TextView && ((TextView) view).getText() instanceof Spanned
                && !((TextView) view).getText().toString().trim().equals(text)) {
            Spanned spanned = (Spanned) ((TextView) view).getText();
            for (ClickableSpan span : spanned.getSpans(0, spanned.length(), ClickableSpan.class)) {
                String covered = spanned.subSequence(spanned.getSpanStart(span), spanned.getSpanEnd(span)).toString();
                if (covered.contains(text)) {
                    span.onClick(view);
                    idle(0);
                    return true;
                }
            }
        }
        View target = view;
        while (!target.isClickable() && target.getParent() instanceof View) target = (View) target.getParent();
        (target.isClickable() ? target : view).performClick();
        idle(0);
        return true;
    }

    /** Taps the shown view under {@code root} (a dialog's window, a page) that reads {@code text}. */
    public static boolean tapIn(View root, String text) {
        ClickThrottle.lastTime = Long.MIN_VALUE / 2; // a user's taps are seconds apart
        View view = find(root, text);
        if (view == null) return false;
        while (!view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();
        view.performClick();
        idle(0);
        return true;
    }

    /** The topmost shown text view under {@code root} that reads {@code text}, or null. */
    public static View find(View root, String text) {
        return find(root, text, true);
    }

    /** The topmost shown text view that reads {@code text}, or ({@code exact} false) holds it. */
    private static View find(View view, String text, boolean exact) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView) {
            String shown = ((TextView) view).getText().toString().trim();
            if (exact ? shown.equals(text) : shown.contains(text)) return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View found = find(group.getChildAt(i), text, exact);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The topmost shown image button whose word (content description) is {@code text}. */
    private static View described(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (!(view instanceof TextView) && text.contentEquals(String.valueOf(view.getContentDescription()))) return view;
        if (view instanceof ViewGroup) {
            for (int i = ((ViewGroup) view).getChildCount() - 1; i >= 0; i--) {
                View found = described(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Draws the window into a PNG (needs the native graphics mode). */
    public static void savePng(Activity activity, File file) throws IOException {
        View root = activity.getWindow().getDecorView();
        int width = root.getWidth() > 0 ? root.getWidth() : 1080;
        int height = root.getHeight() > 0 ? root.getHeight() : 1920;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
