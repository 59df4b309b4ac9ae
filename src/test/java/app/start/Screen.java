package app.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Layout;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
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
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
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
     * 2 s of the app's clock and, on a busy machine whose answers are late, 5 s of real time (a screen
     * may open once a backend answer, arriving in real time, comes back).
     */
    public static Activity next() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        long until = System.nanoTime() + 5_000_000_000L;
        for (int i = 0; intent == null && (i < 20 || System.nanoTime() < until); i++) {
            idle(i < 20 ? 100 : 0);
            try {
                Thread.sleep(i < 20 ? 20 : 50);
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
     * inside a text that reads {@code text}, with a finger's touch (see {@link #touch(View)}). Returns
     * false when nothing shown reads so.
     */
    public static boolean tap(Activity activity, String text) {
        laidOut(activity.getWindow().getDecorView());   // the screen as the user sees it once it settles
        View view = find(activity.getWindow().getDecorView(), text, true);
        if (view == null) view = find(activity.getWindow().getDecorView(), text, false);
        if (view == null) view = described(activity.getWindow().getDecorView(), text);
        if (view == null) return false;
        if (view instanceof TextView && ((TextView) view).getText() instanceof Spanned
                && !((TextView) view).getText().toString().trim().equals(text)) {
            TextView shown = (TextView) view;
            Spanned spanned = (Spanned) shown.getText();
            for (ClickableSpan span : spanned.getSpans(0, spanned.length(), ClickableSpan.class)) {
                int start = spanned.getSpanStart(span), end = spanned.getSpanEnd(span);
                if (spanned.subSequence(start, end).toString().contains(text)) {
                    // the finger lands on the link's middle letter
                    bringIntoView(shown);
                    Layout layout = shown.getLayout();
                    int middle = (start + end) / 2, line = layout.getLineForOffset(middle);
                    touch(shown, true, shown.getTotalPaddingLeft() + layout.getPrimaryHorizontal(middle) - shown.getScrollX(),
                            shown.getTotalPaddingTop() + (layout.getLineTop(line) + layout.getLineBottom(line)) / 2f - shown.getScrollY());
                    idle(0);
                    return true;
                }
            }
        }
        touch(view);
        idle(0);
        return true;
    }

    /** Taps the shown view under {@code root} (a dialog's window, a page) that reads {@code text}, as a finger does. */
    public static boolean tapIn(View root, String text) {
        laidOut(root);
        View view = find(root, text);
        if (view == null) return false;
        touch(view);
        idle(0);
        return true;
    }

    /**
     * Touches the centre of {@code view} as a finger does: brings it into view as a user scrolls, then
     * sends a touch down and up to the root of the window that shows it. Throws an AssertionError
     * saying what took the touch when it misses the tap action of the view (or of its nearest
     * clickable ancestor): of no size, outside the window, or under another view or layer. Returns
     * once the tap's click has run; what the app posts after it runs at the test's next idle.
     */
    public static void touch(View view) {
        bringIntoView(view);
        touch(view, false, view.getWidth() / 2f, view.getHeight() / 2f);
    }

    /** Scrolls {@code view} fully into the window, as a user does before touching it. */
    public static void bringIntoView(View view) {
        // what is due runs first (an answer that arrived may still move the page), then the user
        // scrolls, and again while the page moved it back out of the window
        for (int tries = 0; tries < 3 && !inWindow(view); tries++) {
            laidOut(view);
            view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
            laidOut(view);
        }
    }

    private static boolean inWindow(View view) {
        Rect shown = new Rect();
        return view.getGlobalVisibleRect(shown) && shown.width() == view.getWidth() && shown.height() == view.getHeight();
    }

    /** Lets the window lay itself out, as a device does in its next frames, before the user looks. */
    private static void laidOut(View view) {
        idle(0);
        for (int frame = 0; frame < 10 && view.getRootView().isLayoutRequested(); frame++) idle(16);
    }

    /**
     * A touch at ({@code x}, {@code y}) of {@code view}, on its window; a {@code link} inside a text
     * reached when the text takes the touch (the text's movement method clicks the link there).
     */
    private static void touch(View view, boolean link, float x, float y) {
        ClickThrottle.lastTime = Long.MIN_VALUE / 2; // a user's taps are seconds apart
        View target = view;
        while (!target.isClickable() && target.getParent() instanceof View) target = (View) target.getParent();
        View root = view.getRootView();
        int[] at = new int[2];
        int[] rootAt = new int[2];
        view.getLocationInWindow(at);
        root.getLocationInWindow(rootAt);
        float onRootX = at[0] - rootAt[0] + x;
        float onRootY = at[1] - rootAt[1] + y;
        // the view's click (performClick) tells its accessibility delegate, whatever handles the click
        boolean[] clicked = {false};
        View.AccessibilityDelegate before = target.getAccessibilityDelegate();
        target.setAccessibilityDelegate(new View.AccessibilityDelegate() {
            @Override
            public void sendAccessibilityEvent(View host, int eventType) {
                if (eventType == AccessibilityEvent.TYPE_VIEW_CLICKED) clicked[0] = true;
                if (before != null) before.sendAccessibilityEvent(host, eventType);
                else super.sendAccessibilityEvent(host, eventType);
            }
        });
        View took;
        try {
            took = press(root, onRootX, onRootY, clicked);
            // a list still moving takes a touch to stop it, as on a device: the user taps again
            if (!clicked[0] && took != null && !took.isClickable() && isAncestor(took, target)) {
                took = press(root, onRootX, onRootY, clicked);
            }
            // the view took the touch: its click may wait for the window's next frames
            for (int frame = 0; frame < 10 && !clicked[0] && took != null && (took == target || isAncestor(target, took)); frame++) {
                idle(16);
            }
        } finally {
            target.setAccessibilityDelegate(before);
        }
        if (link ? took != view : !clicked[0]) {
            boolean inside = onRootX >= 0 && onRootY >= 0 && onRootX < root.getWidth() && onRootY < root.getHeight();
            throw new AssertionError("a finger misses " + describe(view) + (inside ? "" : ", outside its window")
                    + "; the touch went to " + (took == null ? "nothing" : describe(took)));
        }
    }

    /**
     * A finger's touch down and up at this place of the window, then the main looper's tasks of the
     * next 100 ms until the click has run; returns the view that took the touch.
     */
    private static View press(View root, float x, float y, boolean[] clicked) {
        long time = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0);
        MotionEvent up = MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0);
        root.dispatchTouchEvent(down);
        View took = tookTouch(root);
        root.dispatchTouchEvent(up);
        down.recycle();
        up.recycle();
        // the click waits behind what is due, and behind the next frame when the window has one pending
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        long frame = SystemClock.uptimeMillis() + 100;
        while (!clicked[0] && !looper.getNextScheduledTaskTime().isZero()
                && looper.getNextScheduledTaskTime().toMillis() <= frame) {
            looper.runOneTask();
        }
        return took;
    }

    private static boolean isAncestor(View group, View view) {
        for (Object parent = view.getParent(); parent instanceof View; parent = ((View) parent).getParent()) {
            if (parent == group) return true;
        }
        return false;
    }

    /** The view that took the touch going down: each group's touch target, followed down from the window's root. */
    private static View tookTouch(View root) {
        View took = root;
        try {
            Field targetField = ViewGroup.class.getDeclaredField("mFirstTouchTarget");
            targetField.setAccessible(true);
            for (Object target; took instanceof ViewGroup && (target = targetField.get(took)) != null; ) {
                Field child = target.getClass().getDeclaredField("child");
                child.setAccessible(true);
                took = (View) child.get(target);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return took == root ? null : took;
    }

    private static String describe(View view) {
        String id = "";
        try {
            if (view.getId() > 0) id = " #" + view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException noName) {
            // an id made in code
        }
        String text = view instanceof TextView ? " '" + ((TextView) view).getText().toString().trim() + "'" : "";
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        return view.getClass().getSimpleName() + id + text + " (" + view.getWidth() + "x" + view.getHeight()
                + " at " + at[0] + "," + at[1] + (view.isEnabled() ? ")" : ", disabled)");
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
