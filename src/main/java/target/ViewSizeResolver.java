/*
 * Works out the pixel size to load for a view, and holds the pending size callbacks and the
 * pre-draw listener that PreDrawListener uses. getDimension prefers the layout param size minus
 * padding, then the measured size minus padding. It falls back to the larger screen dimension only
 * for a WRAP_CONTENT view with no layout pending.
 */
package target;

import android.content.Context;
import android.graphics.Point;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import java.util.ArrayList;

import support.Checks;

// ============== 根据 View 的尺寸与布局参数计算加载尺寸 ==============
public final class ViewSizeResolver {
    /**
     * The larger of the default display's width and height, computed on first need and then kept
     * for all instances.
     */
    public static Integer screenMaxDimension;
    public final ArrayList callbacks;
    public boolean ignoreLayoutRequest;
    public PreDrawListener preDrawListener;
    public final View view;

    public ViewSizeResolver(View view) {
        super();
        this.callbacks = new ArrayList();
        this.view = view;
    }

    public final int getDimension(int viewSize, int layoutParamSize, int paddingSize) {
        int adjustedLayoutParamSize = layoutParamSize - paddingSize;
        // Example: layout width 300 and padding 20 return 280, while MATCH_PARENT (-1) or
        // WRAP_CONTENT (-2) go negative and fall through.
        if (adjustedLayoutParamSize > 0) {
            return adjustedLayoutParamSize;
        }
        // With ignoreLayoutRequest set, a pending layout makes the size unknown (0) before the
        // measured size is tried.
        if (this.ignoreLayoutRequest && this.view.isLayoutRequested()) {
            return 0;
        }
        final int adjustedViewSize = viewSize - paddingSize;
        if (adjustedViewSize > 0) {
            return adjustedViewSize;
        }
        // Returning 0 means the size is not ready yet; only a settled WRAP_CONTENT (-2) view
        // reaches the screen fallback.
        if (this.view.isLayoutRequested() || layoutParamSize != -2) {
            return 0;
        }
        if (Log.isLoggable("ViewTarget", 4)) {
            Log.i("ViewTarget", "Glide treats LayoutParams.WRAP_CONTENT as a request for an image the size of this device's screen dimensions. If you want to load the original image and are ok with the corresponding memory cost and OOMs (depending on the input size), use override(Target.SIZE_ORIGINAL). Otherwise, use LayoutParams.MATCH_PARENT, set layout_width and layout_height to fixed dimension, or use .override() with fixed dimensions.");
        }
        final Context context = this.view.getContext();
        if (ViewSizeResolver.screenMaxDimension == null) {
            // The string "window" is Context.WINDOW_SERVICE.
            final WindowManager windowManager = (WindowManager) context.getSystemService("window");
            Checks.notNull(windowManager, "Argument must not be null");
            final Display defaultDisplay = windowManager.getDefaultDisplay();
            final Point point = new Point();
            defaultDisplay.getSize(point);
            ViewSizeResolver.screenMaxDimension = Math.max(point.x, point.y);
        }
        return (int) ViewSizeResolver.screenMaxDimension;
    }
}
