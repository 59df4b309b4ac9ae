/*
 * Reads the top-left and top-right rounded corners from window insets; each may be null when the
 * display has no such corner.
 */
package app.insets;

import android.view.RoundedCorner;
import android.view.WindowInsets;

public abstract class WindowInsetsHelper {

  public static RoundedCorner getTopLeftCorner(WindowInsets windowInsets) {
    return windowInsets.getRoundedCorner(RoundedCorner.POSITION_TOP_LEFT);
  }

  public static RoundedCorner getTopRightCorner(WindowInsets windowInsets) {
    return windowInsets.getRoundedCorner(RoundedCorner.POSITION_TOP_RIGHT);
  }
}
