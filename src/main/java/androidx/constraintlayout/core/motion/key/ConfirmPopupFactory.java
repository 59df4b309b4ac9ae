package androidx.constraintlayout.core.motion.key;

import android.content.Context;

import com.lxj.xpopup.impl.ConfirmPopupView;

/** Another name of b_2.f: a confirm popup with a layout, title, text and optional hint. */
public final class ConfirmPopupFactory {
    private ConfirmPopupFactory() {
    }

    public static ConfirmPopupView create(Context context, CharSequence title, CharSequence content, int layoutId,
            CharSequence hint) {
        return b_2.f(context, title, content, layoutId, hint);
    }
}
