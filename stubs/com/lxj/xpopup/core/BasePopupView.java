// Stand-in for XPopup's BasePopupView (library not served): shows its content over the activity, in its decor view.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedCallback;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.lxj.xpopup.util.d;
import com.lxj.xpopup.util.g_2;
import com.lxj.xpopup.util.h_2;

import app.popup.PopupConfig;
import app.popup.PopupViewListener;

/**
 * A popup: a full-window layer added to the activity's decor view, dimmed unless the settings say
 * otherwise, holding the content (the layout of {@link #getImplLayoutId()}) in
 * {@link #getPopupContentView()}. {@link #show()} (also {@link #q()}) inflates the layout the
 * first time and calls {@link #onCreate()} (also {@link #m()}), then {@link #onShow()};
 * {@link #dismiss()} (also {@link #c()}) removes the layer and calls {@link #onDismiss()} (also
 * {@link #n()}). Showing and hiding are immediate, without animation.
 */
public class BasePopupView extends FrameLayout implements LifecycleOwner {

    public static final int STATUS_DISMISS = 0;
    public static final int STATUS_SHOW = 1;
    public static final int STATUS_SHOWING = 2;
    public static final int STATUS_DISMISSING = 3;

    private static final int SHADOW_COLOR = 0x7F000000;

    /** Settings; the app's files set one of these three names before showing. */
    public PopupConfig b;
    public PopupConfig popupInfo;
    public PopupConfig popupConfig;
    /** Status: one of the STATUS_* values. */
    public int g = STATUS_DISMISS;
    /** True while the content is moved up for the soft keyboard. */
    public boolean k;
    /** Main-thread handler for work the popup posts. */
    public final Handler l = new Handler(Looper.getMainLooper());

    private final ContentFrame contentFrame;
    private LifecycleRegistry lifecycle = new LifecycleRegistry(this);
    private boolean created;
    private PopupConfig active;
    private OnBackPressedCallback backCallback;
    private ViewTreeObserver.OnGlobalLayoutListener keyboardListener;
    private Activity activity;

    public BasePopupView(Context context) {
        super(context);
        contentFrame = new ContentFrame(context);
        // The content takes its own touches, so only touches outside it reach this layer.
        contentFrame.setClickable(true);
        addView(contentFrame, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        setFocusableInTouchMode(true);
        setOnKeyListener((v, keyCode, event) -> p(keyCode, event));
    }

    // ---- what subclasses provide ----

    /** Layout of the content; 0 when {@link #createImplView(ViewGroup)} builds it instead. */
    public int getImplLayoutId() {
        return 0;
    }

    /** Largest content width in pixels, 0 for no limit beyond the window. */
    public int getMaxWidth() {
        return active != null ? active.maxWidthPx() : 0;
    }

    /** Largest content height in pixels, 0 for no limit beyond the window. */
    public int getMaxHeight() {
        return active != null ? active.maxHeightPx() : 0;
    }

    /** Fixed content width in pixels, 0 to let the layout decide. */
    public int getPopupWidth() {
        return active != null ? active.popupWidthPx() : 0;
    }

    /** Fixed content height in pixels, 0 to let the layout decide. */
    public int getPopupHeight() {
        return active != null ? active.popupHeightPx() : 0;
    }

    /** Called once, after the content is inflated. Same as {@link #m()}. */
    public void onCreate() {
    }

    /** Obfuscated name of {@link #onCreate()}; the popup calls this one. */
    public void m() {
        onCreate();
    }

    /** Called each time the popup has been shown. */
    public void onShow() {
    }

    /** Called each time the popup has been dismissed. Same as {@link #n()}. */
    public void onDismiss() {
    }

    /** Obfuscated name of {@link #onDismiss()}; the popup calls this one. */
    public void n() {
        onDismiss();
    }

    /** Called when the popup releases its content (settings with destroy-on-dismiss). */
    public void onDestroy() {
    }

    /** Builds the content when {@link #getImplLayoutId()} is 0; the default builds nothing. */
    protected View createImplView(ViewGroup parent) {
        return null;
    }

    /** Gravity of the content within the window. */
    protected int contentGravity() {
        return android.view.Gravity.CENTER;
    }

    /** Layout size of the content frame (MATCH_PARENT or WRAP_CONTENT) across and down. */
    protected int contentWidthMode() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    protected int contentHeightMode() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    /** Moves the content after layout; the default leaves it where its gravity put it. */
    protected void placeContent(PopupConfig config) {
    }

    /** Called before every showing, after the content exists. */
    protected void beforeShow() {
    }

    // ---- public API ----

    /** The container of the content. */
    public ViewGroup getPopupContentView() {
        return contentFrame;
    }

    /** The content view: the inflated layout. */
    public View getPopupImplView() {
        return contentFrame.getChildCount() > 0 ? contentFrame.getChildAt(0) : null;
    }

    /** The content view of the activity the popup shows over, or null when there is none. */
    public View getActivityContentView() {
        Activity host = findActivity(getContext());
        return host != null ? host.getWindow().getDecorView().findViewById(android.R.id.content) : null;
    }

    /** The settings in use while showing (the last ones given). */
    public PopupConfig getActiveConfig() {
        return active;
    }

    /** Shows the popup over the activity its context belongs to. */
    public BasePopupView show() {
        if (g == STATUS_SHOW || g == STATUS_SHOWING) {
            return this;
        }
        activity = findActivity(getContext());
        if (activity == null) {
            throw new IllegalStateException("A popup needs an Activity context to show");
        }
        if (activity.isFinishing() || activity.isDestroyed()) {
            return this;
        }
        active = popupInfo != null ? popupInfo : popupConfig != null ? popupConfig : b;
        if (active == null) {
            active = new PopupConfig();
        }
        b = popupInfo = popupConfig = active;
        active.sync();
        g = STATUS_SHOWING;
        if (!created) {
            createContent();
            created = true;
            lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
            m();
        }
        beforeShow();
        applySettings();

        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        decor.addView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        listenForBack();
        listenForKeyboard();
        if (active.requestsFocus()) {
            requestFocus();
        }
        if (active.opensSoftInput()) {
            openSoftInput();
        }
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_START);
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
        g = STATUS_SHOW;
        onShow();
        PopupViewListener listener = active.listener();
        if (listener != null) {
            listener.onPopupShow(this);
        }
        return this;
    }

    /** Obfuscated name of {@link #show()}. */
    public BasePopupView q() {
        return show();
    }

    /** Removes the popup; it can be shown again. */
    public void dismiss() {
        if (g == STATUS_DISMISS || g == STATUS_DISMISSING) {
            return;
        }
        g = STATUS_DISMISSING;
        hideSoftInput();
        if (backCallback != null) {
            backCallback.remove();
            backCallback = null;
        }
        stopKeyboardListener();
        clearFocus();
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        contentFrame.setTranslationY(0);
        k = false;
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        g = STATUS_DISMISS;
        n();
        PopupConfig config = active;
        PopupViewListener listener = config != null ? config.listener() : null;
        if (listener != null) {
            listener.onPopupDismiss();
        }
        if (config != null && config.destroysOnDismiss()) {
            destroy();
        }
    }

    /** Obfuscated name of {@link #dismiss()}. */
    public void c() {
        dismiss();
    }

    /** Releases the content; a later show inflates it again and calls onCreate again. */
    public void destroy() {
        if (created) {
            lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
            onDestroy();
            contentFrame.removeAllViews();
            created = false;
            lifecycle = new LifecycleRegistry(this);
        }
    }

    /** True from show until dismiss. */
    public boolean isShow() {
        return g != STATUS_DISMISS;
    }

    /** Obfuscated name of {@link #isShow()}. */
    public boolean l() {
        return isShow();
    }

    public boolean isDismiss() {
        return g == STATUS_DISMISS;
    }

    /** Key handling: the back key dismisses when the settings allow it. */
    public boolean p(int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK || g != STATUS_SHOW) {
            return false;
        }
        if (event.getAction() == KeyEvent.ACTION_UP && active != null && active.dismissesOnBackPressed()) {
            dismiss();
        }
        return true;
    }

    @Override
    public Lifecycle getLifecycle() {
        return lifecycle;
    }

    // ---- touches outside the content ----

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (active == null || g != STATUS_SHOW) {
            return super.onTouchEvent(event);
        }
        if (active.clickThrough()) {
            // Outside touches reach the screen below; the popup still closes when allowed.
            if (event.getAction() == MotionEvent.ACTION_DOWN && active.dismissesOnTouchOutside()) {
                dismiss();
            }
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_UP && active.dismissesOnTouchOutside()) {
            dismiss();
        }
        return true;
    }

    // ---- internals ----

    private void createContent() {
        if (contentFrame.getChildCount() > 0) {
            // The content was added before showing (as BottomListPopupView's callers do).
            return;
        }
        View impl;
        int layoutId = getImplLayoutId();
        if (layoutId != 0) {
            impl = LayoutInflater.from(getContext()).inflate(layoutId, contentFrame, false);
        } else {
            impl = createImplView(contentFrame);
        }
        if (impl != null) {
            contentFrame.addView(impl);
        }
    }

    private void applySettings() {
        setBackgroundColor(active.showsShadow() || active.showsBlur() ? SHADOW_COLOR : 0);
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) contentFrame.getLayoutParams();
        lp.width = contentWidthMode();
        lp.height = contentHeightMode();
        lp.gravity = contentGravity();
        contentFrame.setLayoutParams(lp);
        contentFrame.setTranslationX(0);
        contentFrame.setTranslationY(0);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (active != null) {
            placeContent(active);
        }
    }

    private void listenForBack() {
        if (activity instanceof ComponentActivity) {
            backCallback = new OnBackPressedCallback(true) {
                @Override
                public void handleOnBackPressed() {
                    if (active != null && active.dismissesOnBackPressed()) {
                        dismiss();
                    }
                }
            };
            // Tied to the activity's life cycle, as the screen's own back callbacks are: when the
            // activity comes back to the front (e.g. after the login screen closes), the callbacks are
            // added again in the order they were first given, so the popup still takes back first.
            ComponentActivity host = (ComponentActivity) activity;
            host.getOnBackPressedDispatcher().addCallback(host, backCallback);
        }
    }

    /** Watches the window for the soft keyboard and moves the content above it. */
    private void listenForKeyboard() {
        if (!active.movesUpToKeyboard()) {
            return;
        }
        final int[] last = {0};
        keyboardListener = () -> {
            int height = d.b(activity.getWindow());
            if (height == last[0]) {
                return;
            }
            last[0] = height;
            if (height == 0) {
                contentFrame.setTranslationY(0);
                k = false;
            } else {
                h_2.c = height;
                post(new g_2(this, 0));
                k = true;
            }
        };
        activity.getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(keyboardListener);
    }

    private void stopKeyboardListener() {
        if (keyboardListener != null && activity != null) {
            activity.getWindow().getDecorView().getViewTreeObserver()
                    .removeOnGlobalLayoutListener(keyboardListener);
        }
        keyboardListener = null;
    }

    private void openSoftInput() {
        EditText input = findEditText(contentFrame);
        if (input != null) {
            input.requestFocus();
            post(() -> {
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.showSoftInput(input, InputMethodManager.SHOW_IMPLICIT);
                }
            });
        }
    }

    private void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && getWindowToken() != null) {
            imm.hideSoftInputFromWindow(getWindowToken(), 0);
        }
    }

    private static EditText findEditText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                EditText found = findEditText(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static Activity findActivity(Context context) {
        while (context != null) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = context instanceof ContextWrapper ? ((ContextWrapper) context).getBaseContext() : null;
        }
        return null;
    }

    /** Places the content next to the anchor view: below it, or above when there is no room. */
    protected void placeAtAnchor(PopupConfig config) {
        View anchor = config.anchor();
        if (anchor == null) {
            placeContentAt(config.centersHorizontally()
                    ? (getWidth() - contentFrame.getWidth()) / 2 + config.xOffset() : config.xOffset(),
                    config.yOffset());
            return;
        }
        int[] self = new int[2];
        int[] at = new int[2];
        getLocationOnScreen(self);
        anchor.getLocationOnScreen(at);
        int anchorLeft = at[0] - self[0];
        int anchorTop = at[1] - self[1];
        int anchorBottom = anchorTop + anchor.getHeight();
        int x = config.centersHorizontally()
                ? anchorLeft + (anchor.getWidth() - contentFrame.getWidth()) / 2 : anchorLeft;
        x += config.xOffset();
        int y = anchorBottom + config.yOffset();
        if (y + contentFrame.getHeight() > getHeight()
                && anchorTop - contentFrame.getHeight() - config.yOffset() >= 0) {
            y = anchorTop - contentFrame.getHeight() - config.yOffset();
        }
        x = Math.max(0, Math.min(x, getWidth() - contentFrame.getWidth()));
        placeContentAt(x, y);
    }

    /** Moves the content so its top left corner is at (x, y) of the window. */
    protected void placeContentAt(int x, int y) {
        contentFrame.setTranslationX(x - contentFrame.getLeft());
        contentFrame.setTranslationY(y - contentFrame.getTop());
    }

    /** The content frame: keeps the content within the popup's size limits. */
    private final class ContentFrame extends FrameLayout {

        ContentFrame(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            super.onMeasure(limit(widthMeasureSpec, getMaxWidth(), getPopupWidth(), true),
                    limit(heightMeasureSpec, getMaxHeight(), getPopupHeight(), false));
        }

        private int limit(int spec, int max, int fixed, boolean across) {
            int mode = MeasureSpec.getMode(spec);
            int size = MeasureSpec.getSize(spec);
            if (max > 0 && (mode == MeasureSpec.UNSPECIFIED || size > max)) {
                size = max;
                if (mode == MeasureSpec.UNSPECIFIED) {
                    mode = MeasureSpec.AT_MOST;
                }
            }
            // A fixed-size child larger than the limit is shrunk to it; content as wide as its
            // parent takes the whole allowed width.
            for (int i = 0; i < getChildCount(); i++) {
                ViewGroup.LayoutParams lp = getChildAt(i).getLayoutParams();
                if (across && lp.width > size && mode != MeasureSpec.UNSPECIFIED) {
                    lp.width = size;
                } else if (!across && lp.height > size && mode != MeasureSpec.UNSPECIFIED) {
                    lp.height = size;
                }
                if (across && lp.width == ViewGroup.LayoutParams.MATCH_PARENT && mode == MeasureSpec.AT_MOST) {
                    mode = MeasureSpec.EXACTLY;
                }
            }
            if (fixed > 0) {
                return MeasureSpec.makeMeasureSpec(mode == MeasureSpec.UNSPECIFIED ? fixed : Math.min(fixed, size),
                        MeasureSpec.EXACTLY);
            }
            return MeasureSpec.makeMeasureSpec(size, mode);
        }
    }
}
