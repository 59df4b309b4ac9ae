/*
 * Converts dp to pixels and measures the status bar, the navigation bar and the screen in pixels.
 * Each measure has a chain of fallbacks for older API levels or for views that are not laid out
 * yet. When an Activity is available the measures read its window insets or window; otherwise they
 * fall back to display metrics or resources. getScreenWidth and getScreenHeight simply index into
 * getScreenSize.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Rect;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowMetrics;

public class ScreenUtil {

    public static int dpToPx(int dp, Context context) {
        // Adding 0.5 before the int cast rounds to the nearest pixel, e.g. 10 dp at density 2.75
        // gives 27.5 + 0.5 = 28 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5);
    }


    //状态栏高度
    public static int getStatusBarHeight(Context context) {
        // Insets are read only for an Activity on API 30+. getRootWindowInsets returns null before
        // the decor view is attached, and that case also drops to the estimate.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && context instanceof Activity) {
            WindowInsets insets = ((Activity) context).getWindow().getDecorView().getRootWindowInsets();
            if (insets != null) {
                return insets.getInsets(WindowInsets.Type.statusBars()).top;
            }
        }

        // Estimate of 25 dp, truncated: density 2.75 gives 68 px.
        return (int) (context.getResources().getDisplayMetrics().density * 25);
    }

    //底部-导航栏高度
    public static int getNavigationBarHeight(Activity activity) {
        if (activity == null) return 0;

        // Both branches need attached insets. Only when they are null does the method fall back to
        // comparing the real display size with the app display size.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowInsets insets = activity.getWindow().getDecorView().getRootWindowInsets();
            if (insets != null) {
                return insets.getInsets(WindowInsets.Type.navigationBars()).bottom;
            }
        } else {
            WindowInsets insets = activity.getWindow().getDecorView().getRootWindowInsets();
            if (insets != null) {
                return insets.getStableInsetBottom(); // 注意：这个是期望的 insets（稳定值）
            }
        }


        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        display.getRealMetrics(dm);
        int displayRealHeight = dm.heightPixels;
        int displayRealWidth = dm.widthPixels;
        DisplayMetrics dm2 = new DisplayMetrics();
        display.getMetrics(dm2);
        int displayHeight = dm2.heightPixels;
        int displayWidth = dm2.widthPixels;
        // A real size larger than the app area in either dimension is taken to mean a navigation
        // bar is present. In that case the framework's navigation_bar_height dimension is
        // returned.
        if (displayRealWidth - displayWidth > 0
                || displayRealHeight - displayHeight > 0) {
            int resourceId = activity.getResources()
                    .getIdentifier("navigation_bar_height", "dimen", "android");
            int navHeight = activity.getResources().getDimensionPixelSize(resourceId);
            return navHeight;
        } else {
            return 0;
        }
    }


    /**
     * @param context
     * @return 宽高
     */
    public static int[] getScreenSize(Context context) {
        int width = 0, height = 0;

        // 尝试通过 Activity 获取精确尺寸
        Context base = context;
        Activity activity = null;
        // Unwraps ContextWrapper layers to find an Activity, since a wrapped context may sit on
        // top of one; the loop stops when the chain reaches a non-wrapper.
        while (base instanceof ContextWrapper) {
            if (base instanceof Activity) {
                activity = (Activity) base;
                break;
            }
            base = ((ContextWrapper) base).getBaseContext();
        }

        if (activity != null) {
            // 通过 decorView 获取实际窗口尺寸
            View decorView = activity.getWindow().getDecorView();
            width = decorView.getWidth();
            height = decorView.getHeight();

            // 如果获取到有效尺寸则直接返回
            if (width > 0 && height > 0) {
                return new int[]{width, height};
            }

            // Android 11+ 使用 WindowMetrics
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                WindowMetrics metrics = activity.getWindowManager().getCurrentWindowMetrics();
                Rect bounds = metrics.getBounds();
                width = bounds.width();
                height = bounds.height();
                if (width > 0 && height > 0) {
                    return new int[]{width, height};
                }
            }

            // 兼容旧版本
            DisplayMetrics dm = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
            if (dm.widthPixels > 0 && dm.heightPixels > 0) {
                return new int[]{dm.widthPixels, dm.heightPixels};
            }
        }

        // 最后回退使用 Resources
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Used when there is no Activity or every Activity measure is zero; the result is always
        // {width, height}.
        return new int[]{dm.widthPixels, dm.heightPixels};
    }

    public static int getScreenWidth(Context context) {
        return getScreenSize(context)[0];
    }

    public static int getScreenHeight(Context context) {
        return getScreenSize(context)[1];
    }


}
