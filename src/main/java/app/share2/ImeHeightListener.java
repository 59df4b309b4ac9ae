/*
 * Global-layout listener that works out the keyboard height and reports only changes. A change in
 * visibility goes to onVisibilityChanged, and a new height while still visible goes to
 * onHeightChanged. The height is how far the visible frame's bottom has risen above the bottom
 * recorded while the IME was hidden, falling back to the inset height.
 */
package app.share2;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * 输入法高度监听
 */
public final class ImeHeightListener implements ViewTreeObserver.OnGlobalLayoutListener {
    
    public final View view;
    public final ImeListener listener;
    /**
     * -1 never equals a computed height, which is at least 0, so the first layout always runs the
     * change check.
     */
    public int imeHeight = -1;
    public boolean imeVisible = false;
    public int lastBottomInset = -1;
    
    public ImeHeightListener(View view, ImeListener listener) {
        this.view = view;
        this.listener = listener;
    }
    
    @Override
    public void onGlobalLayout() {
        Rect visible = new Rect();
        view.getWindowVisibleDisplayFrame(visible);
        ImeInsets ime = WindowInsetsHelper.getImeInsets(view);
        
        // With 2340 recorded while hidden and a bottom of 1500 now, the height is 840.
        int currentHeight = ime.visible 
            ? (lastBottomInset < 0 ? 0 : Math.max(0, lastBottomInset - visible.bottom)) 
            : 0;
        
        // 更新最后底部插入值
        if (!ime.visible) {
            lastBottomInset = visible.bottom;
        } else if (currentHeight == 0) {
            currentHeight = ime.height;
        }
        
        if (imeHeight != currentHeight) {
            imeHeight = currentHeight;
            boolean newVisible = ime.visible && currentHeight > 0;
            
            if (newVisible != imeVisible) {
                imeVisible = newVisible;
                listener.onVisibilityChanged(currentHeight, newVisible);
            } else if (imeVisible) {
                listener.onHeightChanged(currentHeight);
            }
        }
    }
}
