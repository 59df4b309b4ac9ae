package com.tellario.vision.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewParent;

import com.tencent.liteav.demo.superplayer.SuperPlayerView;

/**
 * The article player view. While a finger is on it, it locks its parents out of intercepting the
 * gesture, so a horizontal drag on the video seeks or adjusts instead of swiping the page pager.
 */
public class LockingSuperPlayerView extends SuperPlayerView {

    public LockingSuperPlayerView(Context context) {
        super(context);
    }

    public LockingSuperPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LockingSuperPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        ViewParent parent = getParent();
        if (parent != null) {
            int action = event.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                parent.requestDisallowInterceptTouchEvent(true);
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                parent.requestDisallowInterceptTouchEvent(false);
            }
        }
        return super.dispatchTouchEvent(event);
    }
}
