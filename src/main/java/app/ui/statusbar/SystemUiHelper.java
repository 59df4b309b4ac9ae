/*
 * Sets the decor view's system UI flags and, on some ROM families, a vendor dark-icon flag.
 * setDarkStatusBarIcons picks a branch once from the ROM version data in RomInfo and caches it in
 * RomInfo.cachedType. Each branch then combines the two flag setters below with reflection on
 * vendor window APIs. Any reflection failure falls back to applyUiVisibilityByVersion.
 */
package app.ui.statusbar;

import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import app.convert.TypeConverter;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class SystemUiHelper {

  /**
   * setSystemUiVisibility replaces the whole flag set. Both flags true gives LAYOUT_STABLE alone,
   * and mDarkText false gives LAYOUT_FULLSCREEN|LAYOUT_STABLE whatever sdkInt is. mDarkText true
   * with sdkInt false leaves the flags unchanged.
   */
  public static void applyUiVisibility(AppCompatActivity activity, boolean mDarkText, boolean sdkInt) {
    if (mDarkText && sdkInt) {
      activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    } else if (!mDarkText && !sdkInt) {
      activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
              | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    } else if (!mDarkText) {
      activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
              | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }
  }

  /**
   * Applies the same table as applyUiVisibility when hadSupportedRom is true. Otherwise it resets
   * the flags to SYSTEM_UI_FLAG_VISIBLE, which is 0. Exceptions are swallowed without logging.
   */
  public static void applyUiVisibilityByVersion(AppCompatActivity activity, boolean mDarkText, boolean sdkInt, boolean hadSupportedRom) {
    try {
      if (hadSupportedRom) {
        Window window = activity.getWindow();
        if (mDarkText && sdkInt) {
          window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        } else if (!mDarkText && !sdkInt) {
          window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                  | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        } else if (!mDarkText) {
          window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                  | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
      } else {
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
      }
    } catch (Exception ignored) {
    }
  }

  public static void setDarkStatusBarIcons(AppCompatActivity activity, boolean mDarkText, boolean sdkInt, boolean hadSupportedRom) {
    // Resolve the ROM type once and cache it: 1 uses MiuiWindowManager extra flags,
    // 2 uses the Meizu window flags, 3 only uses the system UI visibility flags.
    Integer cached = RomInfo.cachedType;
    int branch;
    // The cached value wins on every call after the first, so a ROM change within the process is
    // not picked up.
    if (cached != null) {
      branch = cached;
    } else {
      String romVersion = RomInfo.readVersionName();
      boolean versionReached = false;
      // An empty or unparsable version leaves versionReached false and falls through to the
      // major-version test. For example, "12" gives 12 >= 4, which selects branch 1.
      if (!TextUtils.isEmpty(romVersion)) {
        try {
          versionReached = TypeConverter.toInt(romVersion) >= 4;
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
      if (versionReached) {
        RomInfo.cachedType = 1;
        branch = 1;
      } else if (RomInfo.readMajorVersion() >= 4) {
        RomInfo.cachedType = 2;
        branch = 2;
      } else {
        RomInfo.cachedType = 3;
        branch = 3;
      }
    }

    switch (branch) {
      case 1: {
        // The version name is parsed again here and defaults to 0 when missing or unparsable. A
        // value of 0 takes the reflective path below.
        String versionName = RomInfo.readVersionName();
        int version = 0;
        if (!TextUtils.isEmpty(versionName)) {
          try {
            version = TypeConverter.toInt(versionName);
          } catch (Exception e) {
            e.printStackTrace();
          }
        }

        // For example, version 12 goes straight to the version-based flags, while version 6 sets
        // the plain flags and then tries the vendor extra flag.
        if (version >= 7) {
          applyUiVisibilityByVersion(activity, mDarkText, sdkInt, hadSupportedRom);
        } else {
          SystemUiHelper.applyUiVisibility(activity, mDarkText, sdkInt);
          // The class lookup or the method lookup fails on ROMs without this API. The catch then
          // applies the version-based flags on top of the plain ones already set.
          Class<? extends Window> clazz = activity.getWindow().getClass();
          try {
            Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
            int darkModeFlag = field.getInt(layoutParams);
            Method method = clazz.getMethod("setExtraFlags", int.class, int.class);
            // Clears the dark mode bit through the ROM's hidden window API
            method.invoke(activity.getWindow(), 0, darkModeFlag);
          } catch (Exception e) {
            applyUiVisibilityByVersion(activity, mDarkText, sdkInt, hadSupportedRom);
          }
        }
        break;
      }
      case 2: {
        // The plain flags are set first, then the vendor dark-icon bit is cleared whatever
        // mDarkText is.
        SystemUiHelper.applyUiVisibility(activity, mDarkText, sdkInt);
        try {
          WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
          Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
          Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
          darkFlag.setAccessible(true);
          meizuFlags.setAccessible(true);
          int bit = darkFlag.getInt(null);
          int value = meizuFlags.getInt(lp);
          // Only the dark bit is cleared and other bits are kept. For example, 0b0110 & ~0b0010
          // gives 0b0100.
          value = value & ~bit;
          meizuFlags.setInt(lp, value);
          // The edited LayoutParams take effect only once they are written back with
          // setAttributes.
          activity.getWindow().setAttributes(lp);
          // A major version of 7 or more also gets the version-based flags after the vendor bit is
          // cleared.
          if (RomInfo.readMajorVersion() >= 7) {
            applyUiVisibilityByVersion(activity, mDarkText, sdkInt, hadSupportedRom);
          }
        } catch (Exception e) {
          applyUiVisibilityByVersion(activity, mDarkText, sdkInt, hadSupportedRom);
        }
        break;
      }
      case 3: {
        applyUiVisibilityByVersion(activity, mDarkText, sdkInt, hadSupportedRom);
        break;
      }
      // Reached only if cachedType holds something other than 1 to 3, and then nothing is changed.
      default: {
        break;
      }
    }
  }

}
