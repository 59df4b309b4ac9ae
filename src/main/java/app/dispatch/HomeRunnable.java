/*
 * Deferred action on the home fragment. Mode 0 re-runs the fragment's orientation handling with
 * the current configuration's orientation, and any other mode scrolls the home list back to its
 * first item.
 */
package app.dispatch;

import app.ui.binding.HomeBinding;
import com.tellario.vision.ui.fragment.HomeFragment;

public final class HomeRunnable implements Runnable {
    public final int mode;
    public final HomeFragment fragment;

    public HomeRunnable(HomeFragment homeFragment, int i) {
        this.mode = i;
        this.fragment = homeFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.mode;
        HomeFragment homeFragment = this.fragment;
        switch (i) {
            case 0:
                homeFragment.onOrientationChanged(homeFragment.getResources().getConfiguration().orientation);
                return;
            default:
                ((HomeBinding) homeFragment.binding).recyclerView.scrollToPosition(0);
                return;
        }
    }
}
