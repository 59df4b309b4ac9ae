package app.task;

import android.view.View;
import touch.WindowTouchHandler;

/**
 * Work of the floating window posted after it was attached.
 */
public final class ListenerTask implements Runnable {
    public final WindowTouchHandler listener;
    /** 4: the window was just attached: measure the area it moves in. */
    public final int kind;

    public ListenerTask(WindowTouchHandler listener, int kind) {
        this.listener = listener;
        this.kind = kind;
    }

    @Override
    public void run() {
        floatwindow.FloatWindow window = listener.window;
        if (window == null || !window.attached) {
            return;
        }
        View decor = window.activity.getWindow().getDecorView();
        int[] location = new int[2];
        decor.getLocationOnScreen(location);
        listener.offsetX = location[0];
        listener.offsetY = location[1];
        listener.boundsWidth = decor.getWidth() > 0 ? decor.getWidth()
                : window.activity.getResources().getDisplayMetrics().widthPixels;
    }
}
