/*
 * Runnable that switches a ShopFragment into or out of fullscreen, chosen by the flag passed at
 * construction. Entering sets the fragment's three fullscreen state flags, picks an orientation
 * from screen size and platform level, and hides the title bar. Leaving hands all the work to the
 * fragment's exitFullscreen.
 */
package app.dispatch;

import android.os.Build;

import androidx.fragment.app.FragmentActivity;

import com.tellario.vision.ui.fragment.ShopFragment;

public final class FullscreenToggleTask implements Runnable {

    public final ShopFragment fragment;
    public final boolean fullscreen;

    public FullscreenToggleTask(ShopFragment fragment, boolean fullscreen) {
        this.fragment = fragment;
        this.fullscreen = fullscreen;
    }

    @Override
    public final void run() {
        if (fullscreen) {
            FragmentActivity activity = fragment.getActivity();
            // A fragment with no activity leaves its flags untouched, so entering fullscreen is
            // skipped entirely.
            if (activity == null) return;
            fragment.liveFullscreen = true;
            fragment.fullscreenExited = false;
            fragment.orientationRestoring = false;

            android.content.res.Configuration configuration = activity.getResources().getConfiguration();
            // Devices whose shortest side is at least 600dp count as tablets; a phone at 411dp
            // takes the landscape branch.
            boolean isTablet = configuration.smallestScreenWidthDp >= 600;
            // Only tablets on API 35 or higher are left free to rotate; every other device is
            // forced to sensor landscape.
            if (isTablet && Build.VERSION.SDK_INT >= 35) {
                if (activity.getRequestedOrientation() != android.content.pm.ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED) {
                    activity.setRequestedOrientation(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                }
            } else {
                int targetOrientation = android.content.pm.ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
                // setRequestedOrientation is only called when the value differs, so a repeated run
                // requests nothing new.
                if (activity.getRequestedOrientation() != targetOrientation) {
                    activity.setRequestedOrientation(targetOrientation);
                }
            }
            fragment.setTitleBarVisible(false);
        } else {
            fragment.exitFullscreen();
        }
    }
}
