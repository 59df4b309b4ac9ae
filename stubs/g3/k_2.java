// Stand-in for XPopup's PopupInfo under the app's renamed name k_2 with its one-letter fields (library not served).
package g3;

import android.view.View;

import app.popup.PopupConfig;

/**
 * Popup settings as some app files write them, with one-letter names. What each letter means was
 * worked out from the calls (the same popups are configured by name elsewhere in the app); a
 * letter that was set wins over the named field of {@link PopupConfig}.
 */
public class k_2 extends PopupConfig {

    /** Back key dismisses. */
    public Boolean b;
    /** Dimmed background behind the content. */
    public Boolean d;
    /** The view an attached popup is placed at. */
    public View f;
    /** A touch outside the content dismisses. */
    public Boolean h;
    /** Blurred background. */
    public Boolean i;
    /** Animation kind; the stand-in shows and hides at once. */
    public int j;
    /** Vertical offset in pixels. */
    public int l;
    /** The content moves up above the soft keyboard. */
    public boolean m = true;
    /** The content is centred horizontally. */
    public boolean n;
    /** Shown inside the activity's own view tree (the stand-in always does). */
    public boolean p;
    /** The popup's content is released when it is dismissed. */
    public boolean q;
    /** A list or confirm popup closes itself after a choice. */
    public Boolean r;
    /** Horizontal offset in pixels. */
    public int s;

    @Override
    public boolean dismissesOnBackPressed() {
        return b != null ? b : super.dismissesOnBackPressed();
    }

    @Override
    public boolean dismissesOnTouchOutside() {
        return h != null ? h : super.dismissesOnTouchOutside();
    }

    @Override
    public boolean autoDismisses() {
        return r != null ? r : super.autoDismisses();
    }

    @Override
    public boolean showsShadow() {
        return d != null ? d : super.showsShadow();
    }

    @Override
    public boolean showsBlur() {
        return i != null ? i : super.showsBlur();
    }

    @Override
    public View anchor() {
        return f != null ? f : super.anchor();
    }

    @Override
    public boolean movesUpToKeyboard() {
        return m && super.movesUpToKeyboard();
    }

    @Override
    public int xOffset() {
        return s != 0 ? s : super.xOffset();
    }

    @Override
    public int yOffset() {
        return l != 0 ? l : super.yOffset();
    }

    @Override
    public boolean centersHorizontally() {
        return n || super.centersHorizontally();
    }

    @Override
    public boolean destroysOnDismiss() {
        return q || super.destroysOnDismiss();
    }
}
