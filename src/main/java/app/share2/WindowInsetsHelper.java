/*
 * Reads IME state from root window insets. getImeInsets gives the keyboard height above the
 * navigation bar plus a visible flag. attachImeListener registers an ImeHeightListener on an
 * activity's decor view and returns a WordRecentFavoritesCallback built from that view and
 * listener.
 */
package app.share2;

import android.graphics.Rect;
import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.FragmentActivity;

import com.tencent.liteav.demo.superplayer.model.b_2;

import app.word.WordRecentFavoritesCallback;

/**
 * 窗口插入管理器
 */
public class WindowInsetsHelper {
    
    /**
     * 输入法可见时返回窗口可见区域的底部坐标（使用WindowInsets API），否则返回 -1
     */
    public static int getImeHeight(FragmentActivity activity) {
        View decorView = activity.getWindow().getDecorView();
        WindowInsetsCompat insets = ViewCompat.getRootWindowInsets(decorView);
        // Also returns -1 when root insets are unavailable, as for a view that is not yet
        // attached.
        if (insets != null && insets.isVisible(WindowInsetsCompat.Type.ime())) {
            Rect visible = new Rect();
            decorView.getWindowVisibleDisplayFrame(visible);
            return visible.bottom;
        }
        return -1;
    }
    
    /**
     * 获取输入法插入信息
     */
    public static ImeInsets getImeInsets(View view) {
        WindowInsetsCompat windowInsets = ViewCompat.getRootWindowInsets(view);
        // Without insets the result is EMPTY.
        if (windowInsets == null) return ImeInsets.EMPTY;
        
        Insets ime = windowInsets.getInsets(WindowInsetsCompat.Type.ime());
        Insets nav = windowInsets.getInsetsIgnoringVisibility(
            WindowInsetsCompat.Type.navigationBars());
        
        // Subtracting the navigation bar keeps it out of the reported height. An IME bottom of
        // 1000 with a bar of 130 gives 870, and a negative result clamps to 0.
        int rawHeight = ime.bottom - nav.bottom;
        int validHeight = Math.max(0, rawHeight);
        boolean imeVisible = windowInsets.isVisible(WindowInsetsCompat.Type.ime())
            && validHeight > 0;
        
        return new ImeInsets(imeVisible ? validHeight : 0, imeVisible);
    }
    
    /**
     * 注册输入法高度监听器
     */
    public static WordRecentFavoritesCallback attachImeListener(FragmentActivity activity, ImeListener listener) {
        View decorView = activity.getWindow().getDecorView();
        ImeHeightListener internalListener = new ImeHeightListener(decorView, listener);
        // The listener stays registered on the decor view's ViewTreeObserver, and the returned
        // callback holds the same view and listener.
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(internalListener);
        decorView.post(new b_2(internalListener, 14));
        return new WordRecentFavoritesCallback(decorView, internalListener);
    }
}
