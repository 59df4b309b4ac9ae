/*
 * Drops the activity's title feature and translucent bar flags, sets the bar icon mode through
 * SystemUiHelper, and paints the status and navigation bars with the given colours.
 */
package app.ui.statusbar;

import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

public class StatusBarStyler {

  public static void applyStatusBarStyle(AppCompatActivity activity, int statusBarColor, int navigationBarColor) {
    try {
      Window window = activity.getWindow();
      // requestFeature throws if content is already set. The catch then prints the trace and skips
      // every later step, including the colour calls.
      window.requestFeature(Window.FEATURE_NO_TITLE);
      window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
      // A status bar colour of 0 is passed on as hadSupportedRom true. Any other colour passes
      // false, which makes the version-based path reset the UI flags to SYSTEM_UI_FLAG_VISIBLE.
      SystemUiHelper.setDarkStatusBarIcons(activity, false, false, statusBarColor == 0);

      window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
      window.setStatusBarColor(statusBarColor);
      window.setNavigationBarColor(navigationBarColor);

    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
