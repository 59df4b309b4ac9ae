package floatwindow;

import android.app.Activity;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import app.floatwindow.FloatWindowHost;
import app.norlalio.VodPlayListener;
import app.ui.adapter.ClickDispatcher;
import app.window.OrientationListener;
import app.window.WindowHandler;
import touch.WindowTouchHandler;

/**
 * A small window floating over an activity (the floating player): a root view added to the
 * activity's window manager, moved by changing its layout parameters.
 */
public class FloatWindow implements FloatWindowHost {
    public final Activity activity;
    public final WindowManager windowManager;
    /** The window's layout parameters; {@link #params} is the same object. */
    public final WindowManager.LayoutParams layoutParams;
    public final WindowManager.LayoutParams params;
    /** The window's root view; {@link #container} is the same view. */
    public final FrameLayout contentView;
    public final FrameLayout container;
    /** Token of the window's delayed tasks on {@link WindowHandler#handler}. */
    public final Object token = new Object();
    public boolean attached;
    public WindowTouchHandler touchListener;
    public OrientationListener orientationListener;

    /** A window over the activity's content, wrapping its content, initially centred. */
    public FloatWindow(Activity activity) {
        this.activity = activity;
        this.windowManager = activity.getWindowManager();
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.type = WindowManager.LayoutParams.TYPE_APPLICATION;
        lp.format = PixelFormat.TRANSLUCENT;
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.NO_GRAVITY;
        lp.windowAnimations = android.R.style.Animation_Toast;
        // Not focusable, not touchable and free of the screen limits until the owner says otherwise.
        lp.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
        lp.packageName = activity.getPackageName();
        this.layoutParams = lp;
        this.params = lp;
        FrameLayout root = new FrameLayout(activity) {
            @Override
            public boolean onInterceptTouchEvent(MotionEvent ev) {
                // Touches that go to a clickable view are shown to the drag handler too; once they
                // turn into a drag the window takes them (the view gets a cancel).
                if (touchListener != null && touchListener.enabled) {
                    return touchListener.onTouch(FloatWindow.this, ev);
                }
                return super.onInterceptTouchEvent(ev);
            }
        };
        this.contentView = root;
        this.container = root;
        attached = addToWindow();
    }

    private boolean addToWindow() {
        if (activity.isFinishing() || activity.isDestroyed()) {
            return false;
        }
        try {
            windowManager.addView(contentView, layoutParams);
            return true;
        } catch (RuntimeException e) {
            // The activity's window is gone (or not there yet): there is no window to float over.
            return false;
        }
    }

    @Override
    public View getContentView() {
        return contentView;
    }

    /** Applies changed layout parameters. */
    public void update() {
        if (attached) {
            try {
                windowManager.updateViewLayout(contentView, layoutParams);
            } catch (RuntimeException e) {
                attached = false;
            }
        }
    }

    /** Lays the content out again (after its size changed). */
    public void refresh() {
        contentView.requestLayout();
        update();
    }

    public void show() {
        contentView.setVisibility(View.VISIBLE);
    }

    public void hide() {
        contentView.setVisibility(View.GONE);
    }

    /** Routes clicks on the view with this id to the listener (through a {@link ClickDispatcher}). */
    public void bindClick(int viewId, VodPlayListener listener) {
        View view = contentView.findViewById(viewId);
        if (view != null) {
            view.setOnClickListener(new ClickDispatcher(this, listener));
        }
    }

    /** Removes the window, its pending tasks and its configuration listener. */
    public void recycle() {
        WindowHandler.handler.removeCallbacksAndMessages(token);
        if (orientationListener != null) {
            activity.getApplicationContext().unregisterComponentCallbacks(orientationListener);
            orientationListener = null;
        }
        if (attached) {
            attached = false;
            try {
                windowManager.removeViewImmediate(contentView);
            } catch (RuntimeException ignored) {
                // Already removed with its activity.
            }
        }
        touchListener = null;
    }
}
