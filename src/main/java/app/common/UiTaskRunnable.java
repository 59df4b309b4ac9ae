package app.common;

import com.tellario.vision.ui.fragment.MineFragment;

/**
 * Runnable sent back to the UI thread after background work. Kind 5 (MineFragment): the cache
 * clearing started from the "清除缓存" confirm has finished (app.norlalio.DispatchRunnable kind 2),
 * so the user is told the cache is now empty.
 */
public final class UiTaskRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public UiTaskRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 5) {
            MineFragment fragment = (MineFragment) target;
            // showToast drops the message when the fragment has been detached meanwhile.
            fragment.showToast("缓存已清除");
        }
    }
}
