/*
 * One global-layout listener with three behaviours chosen by mode; each behaviour casts owner,
 * target and payload to the types it needs. Mode 0 runs once, detaching itself before resizing a
 * CustomerServiceDialog's image for the given Configuration. Mode 1 compares the visible display
 * height with the value cached in a StatusBarPadder and sets its height from the difference. Mode
 * 2, chosen by the second constructor, tracks a window through an int array and updates a
 * BasePopupView when the measured value changes.
 */
package app.norlalio;

import android.content.res.Configuration;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.FrameLayout;

import app.ui.adapter.DispatchTask;
import app.util.StatusBarPadder;

import com.example.core.base.BaseActivity;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.impl.PartShadowPopupView;
import com.tellario.vision.ui.dialog.CustomerServiceDialog;

public final class DialogLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final int mode;
    public final Object owner;
    public final Object target;
    public final Object payload;

    /**
     * The caller picks the mode, and the argument types must match it, or the casts in
     * onGlobalLayout throw.
     */
    public DialogLayoutListener(Object owner, View target, Object payload, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.target = target;
        this.payload = payload;
    }


    public DialogLayoutListener(Window target, int[] payload, com.google.android.material.button.e owner) {
    	this.mode = 2;
        this.target = target;
        this.payload = payload;
        this.owner = owner;
    }

    @Override
    public final void onGlobalLayout() {
        switch (mode) {
            case 0: {
		        View mCustView = (View) target;
		        // Removing the listener makes the adjustment run at most once; the isAlive check
		        // avoids calling remove on a dead observer, which throws.
		        if (mCustView.getViewTreeObserver().isAlive()){
		            mCustView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
		        }
		        CustomerServiceDialog customerServiceDialog = (CustomerServiceDialog) owner;
		    	Configuration configuration = (Configuration) payload;
        		customerServiceDialog.adjustImageSize(configuration);
        		break;
        	}
            case 1: {
                FrameLayout content = (FrameLayout) target;

                content.getRootView().getHeight();
                int rootHeight = content.getHeight();

                StatusBarPadder statusBarPadder = (StatusBarPadder) owner;
                int usableViewHeightNow;
                Rect r = new Rect();
                ((View) statusBarPadder.childView).getWindowVisibleDisplayFrame(r);
                // This is the visible height of childView's window frame; it is cached in padding,
                // so later layouts with the same height do nothing.
                usableViewHeightNow = (r.bottom - r.top);
                if (usableViewHeightNow != statusBarPadder.padding) {
                    statusBarPadder.padding = usableViewHeightNow;
                    int heightDifference = rootHeight - usableViewHeightNow;
                    BaseActivity activity = (BaseActivity) payload;
                    // In multi-window mode, any positive difference sets the height to the visible
                    // height, and anything else sets -1.
                    if (activity.isInMultiWindowMode()) {
                        if (heightDifference > 0) {
                            StatusBarPadder.setHeight(statusBarPadder, rootHeight - heightDifference);
                        } else {
                            StatusBarPadder.setHeight(statusBarPadder, -1);
                        }
                    } else {
                        // Outside multi-window mode, more than a quarter of rootHeight must be
                        // hidden. With rootHeight 2000 and visible 1200 the difference is 800 >
                        // 500, so the height becomes 1200 plus statusBarHeight; with visible 1800
                        // the difference is 200 and the height is -1.
                        if (heightDifference > (rootHeight / 4)) {
                            StatusBarPadder.setHeight(statusBarPadder,  (rootHeight - heightDifference) + statusBarPadder.statusBarHeight);
                        } else {
                            StatusBarPadder.setHeight(statusBarPadder, -1);
                        }
                    }
                }
                break;
        	}
            default: {
		        Window popupWindow = (Window) target;
		        int result = com.lxj.xpopup.util.d.b(popupWindow);
		        int heightInit [] = (int []) payload;
		        // Only element 0 is used; it keeps the last value across calls, so work happens
		        // only when the value changes.
		        if (heightInit[0]!=result) {
	                com.google.android.material.button.e callback = (com.google.android.material.button.e) owner;
		            BasePopupView popup = (BasePopupView) callback.c;
		            if (result == 0) { //键盘关闭了
		                popup.post(new DispatchTask(callback, 24));
		                popup.k = false; //使用这个变量标志键盘是否弹出
		            } else if(!(popup instanceof PartShadowPopupView) || popup.g!= 2) {
		                com.lxj.xpopup.util.h_2.c = result;
		                popup.post(new com.lxj.xpopup.util.g_2(popup, 0));
		                popup.k = true;
		            }
		            heightInit[0]=result;
		        }
		        break;
        	}
        }
    }
}
