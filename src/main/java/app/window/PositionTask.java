/*
 * Clamps a floating window's layout position so its content view stays on the display, then
 * applies the position with update. It does nothing once the window is detached.
 */
package app.window;

import android.util.DisplayMetrics;
import android.view.WindowManager;

/**
 * Keeps a floating window inside the screen.
 */
public final class PositionTask implements Runnable {
    public final floatwindow.FloatWindow window;
    /** 2: keep the window inside the screen and apply its position. */
    public final int kind;

    public PositionTask(floatwindow.FloatWindow window, int kind) {
        this.window = window;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (!window.attached) {
            return;
        }
        WindowManager.LayoutParams lp = window.layoutParams;
        DisplayMetrics metrics = window.activity.getResources().getDisplayMetrics();
        // Example: a display 1080 wide and content 300 wide give maxX 780, so x 900 becomes 780
        // and x -20 becomes 0.
        int maxX = Math.max(0, metrics.widthPixels - window.contentView.getWidth());
        int maxY = Math.max(0, metrics.heightPixels - window.contentView.getHeight());
        lp.x = Math.max(0, Math.min(lp.x, maxX));
        lp.y = Math.max(0, Math.min(lp.y, maxY));
        window.update();
    }
}
