package app.common;

import android.view.View;

import androidx.core.widget.NestedScrollView;

import com.tellario.vision.ui.login.LoginActivity;

/**
 * Runnable posted on a screen's panel anchor once the keyboard panel has been sized. Kind 9
 * (LoginActivity): scrolls the login form to its end, so the inputs and the login button stay
 * visible above the keyboard panel.
 */
public final class HidePanelRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public HidePanelRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 9) {
            LoginActivity activity = (LoginActivity) target;
            if (activity.binding == null || activity.isFinishing() || activity.isDestroyed()) return;
            NestedScrollView scrollView = activity.binding.scrollView;
            View content = scrollView.getChildCount() > 0 ? scrollView.getChildAt(0) : null;
            if (content == null) return;
            int bottom = content.getHeight() - scrollView.getHeight();
            if (bottom > 0) {
                scrollView.smoothScrollTo(0, bottom);
            }
        }
    }
}
