package progress;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * The loading dialog shown over an activity while a request runs: a spinner on a rounded dark card.
 * Screens call {@link #show} before a request and {@link #dismiss} (or one of its other names) when
 * the answer or the error arrives. At most one dialog exists at a time; every call may come from
 * any thread and is carried out on the main thread.
 */
public final class ProgressHelper {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static Dialog dialog;
    private static Activity owner;

    private ProgressHelper() {
    }

    /** Shows the loading dialog over the activity (kept if it is already showing there). */
    public static void show(final Activity activity) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                showNow(activity);
            }
        });
    }

    public static void showLoading(Activity activity) {
        show(activity);
    }

    public static void showProgress(Activity activity) {
        show(activity);
    }

    /** Called when a screen starts loading its first data: shows the dialog over it. */
    public static void attach(Activity activity) {
        show(activity);
    }

    /** Called when a screen reloads after a state change: shows the dialog until the reload ends. */
    public static void refreshState(Activity activity) {
        show(activity);
    }

    /** Hides the loading dialog, whichever activity shows it. */
    public static void dismiss() {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                dismissNow(null);
            }
        });
    }

    public static void hide() {
        dismiss();
    }

    public static void hideLoading() {
        dismiss();
    }

    public static void dismissLoading() {
        dismiss();
    }

    public static void hideProgress() {
        dismiss();
    }

    public static void reset() {
        dismiss();
    }

    /** Hides the loading dialog if it is shown over this activity. */
    public static void hide(final Activity activity) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                dismissNow(activity);
            }
        });
    }

    /** Whether the loading dialog is showing now. */
    public static boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    private static void runOnMain(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            MAIN.post(task);
        }
    }

    private static void showNow(Activity activity) {
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        if (dialog != null && owner == activity && dialog.isShowing()) {
            return;
        }
        dismissNow(null);
        Dialog d = new Dialog(activity);
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        d.setContentView(createContent(activity));
        Window window = d.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setDimAmount(0.2f);
        }
        // Back closes a dialog that hangs; a touch outside does not.
        d.setCancelable(true);
        d.setCanceledOnTouchOutside(false);
        dialog = d;
        owner = activity;
        d.show();
    }

    private static FrameLayout createContent(Activity activity) {
        float density = activity.getResources().getDisplayMetrics().density;
        int size = (int) (88 * density);
        int pad = (int) (20 * density);
        FrameLayout card = new FrameLayout(activity);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0xb3000000);
        bg.setCornerRadius(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10,
                activity.getResources().getDisplayMetrics()));
        card.setBackground(bg);
        card.setPadding(pad, pad, pad, pad);
        card.setLayoutParams(new ViewGroup.LayoutParams(size, size));
        ProgressBar bar = new ProgressBar(activity);
        bar.setIndeterminate(true);
        card.addView(bar, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        return card;
    }

    private static void dismissNow(Activity only) {
        if (dialog == null || (only != null && owner != only)) {
            return;
        }
        Dialog d = dialog;
        Activity a = owner;
        dialog = null;
        owner = null;
        if (d.isShowing() && a != null && !a.isDestroyed()) {
            try {
                d.dismiss();
            } catch (IllegalArgumentException ignored) {
                // The window was already detached with its activity.
            }
        }
    }
}
