// Stand-in for XPopup's PopupInfo under the app's name PopupConfig (library not served): the settings of one popup.
package app.popup;

import android.view.View;

/**
 * Settings a popup reads when it shows. The app's files name the same setting in several ways
 * ({@code dismissOnBackPressed}, {@code closeOnBackPressed}, {@code backPressDismiss}, ...), so
 * every name is a field here and the popup reads the resolved value through the methods below:
 * for a yes/no setting the first name that was set wins, else XPopup's default applies.
 */
public class PopupConfig {

    // ---- back key dismisses (default yes) ----
    public Boolean dismissOnBackPressed;
    public Boolean closeOnBackPressed;
    public Boolean backPressDismiss;
    public Boolean dismissOnBack;
    public Boolean cancelOnBack;
    public Boolean cancelable;

    // ---- a touch outside the content dismisses (default yes) ----
    public Boolean dismissOnTouchOutside;
    public Boolean closeOnTouchOutside;
    public Boolean dismissOnOutsideTouch;
    public Boolean cancelOnTouchOutside;
    public Boolean outsideCancelable;
    public Boolean touchOutsideCancel;
    public Boolean dismissOnTouch;
    /** The resolved outside-touch setting, written by {@link #sync()} when the popup shows. */
    public Boolean outsideClickDismiss;

    /** Whether a list or confirm popup closes itself after a choice (default yes). */
    public Boolean autoDismiss;

    // ---- dimmed background behind the content (default yes) ----
    public Boolean hasShadowBg;
    public Boolean hasShadow;
    public Boolean shadowBackground;
    public Boolean hasShadowBackground;
    public Boolean showShadow;
    public Boolean enableShadow;
    public Boolean shadow;

    // ---- blurred background (default no; drawn as the dimmed background) ----
    public Boolean hasBlurBg;
    public Boolean blurBackground;

    // ---- the view an attached popup is placed at ----
    public View atView;
    public View anchorView;

    // ---- animation: kept for callers, the stand-in shows and hides at once ----
    public int popupAnimation;
    public int animationType;
    public int animationStyle;
    public Boolean animated;
    public int animationDuration;
    public int popupType;

    // ---- size limits in pixels (0: none) ----
    public int maxWidth;
    public int maxHeight;
    public int popupWidth;
    public int popupHeight;
    public int cornerRadius;

    // ---- soft keyboard ----
    public Boolean autoOpenSoftInput;
    public Boolean enableKeyboard;
    public Boolean moveUpToKeyboard;

    // ---- placement ----
    public int popupPosition;
    public int position;
    public int positionType;
    public int gravity;
    public int offsetX;
    public int offsetY;
    public int offset;
    public Boolean centerHorizontal;
    public Boolean isCenterHorizontal;
    public Boolean alignCenter;

    // ---- window ----
    public Boolean hasStatusBar;
    public Boolean fullScreen;
    public Boolean isLightStatusBar;
    public Boolean lightStatusBar;
    public Boolean enableDrag;
    public Boolean dragEnabled;
    public Boolean requestFocus;
    public Boolean isRequestFocus;
    public Boolean focusable;
    /** Touches outside the content go through to the screen below. */
    public Boolean outsideTouchable;
    public Boolean clipping;
    public Boolean enabled;
    public Boolean showTitle;
    public Boolean showCloseButton;

    // ---- life cycle ----
    public Boolean destroyOnDismiss;
    public Boolean isDestroyOnDismiss;
    /** Shown inside the activity's own view tree rather than over it (the stand-in always does). */
    public Boolean isViewMode;
    public Boolean viewMode;

    /** Told when the popup shows and when it is dismissed. */
    public PopupViewListener popupCallback;
    /** The resolved callback, written by {@link #sync()} when the popup shows. */
    public PopupViewListener callback;

    /** Writes the resolved values that code reads as fields. Called each time a popup shows. */
    public void sync() {
        outsideClickDismiss = dismissesOnTouchOutside();
        callback = listener();
    }

    public boolean dismissesOnBackPressed() {
        return first(true, dismissOnBackPressed, closeOnBackPressed, backPressDismiss, dismissOnBack,
                cancelOnBack, cancelable);
    }

    public boolean dismissesOnTouchOutside() {
        return first(true, dismissOnTouchOutside, closeOnTouchOutside, dismissOnOutsideTouch,
                cancelOnTouchOutside, outsideCancelable, touchOutsideCancel, dismissOnTouch);
    }

    public boolean autoDismisses() {
        return first(true, autoDismiss);
    }

    public boolean showsShadow() {
        return first(true, hasShadowBg, hasShadow, shadowBackground, hasShadowBackground, showShadow,
                enableShadow, shadow);
    }

    public boolean showsBlur() {
        return first(false, hasBlurBg, blurBackground);
    }

    public View anchor() {
        return atView != null ? atView : anchorView;
    }

    public boolean opensSoftInput() {
        return first(false, autoOpenSoftInput, enableKeyboard);
    }

    public boolean movesUpToKeyboard() {
        return first(true, moveUpToKeyboard);
    }

    public int xOffset() {
        return offsetX;
    }

    public int yOffset() {
        return offsetY != 0 ? offsetY : offset;
    }

    public boolean centersHorizontally() {
        return first(false, centerHorizontal, isCenterHorizontal, alignCenter);
    }

    public boolean requestsFocus() {
        return first(true, requestFocus, isRequestFocus, focusable);
    }

    public boolean clickThrough() {
        return first(false, outsideTouchable);
    }

    public boolean destroysOnDismiss() {
        return first(false, destroyOnDismiss, isDestroyOnDismiss);
    }

    public int maxWidthPx() {
        return maxWidth;
    }

    public int maxHeightPx() {
        return maxHeight;
    }

    public int popupWidthPx() {
        return popupWidth;
    }

    public int popupHeightPx() {
        return popupHeight;
    }

    public PopupViewListener listener() {
        return popupCallback != null ? popupCallback : callback;
    }

    /** The first value that was set, else {@code fallback}. */
    protected static boolean first(boolean fallback, Boolean... values) {
        for (Boolean value : values) {
            if (value != null) {
                return value;
            }
        }
        return fallback;
    }
}
