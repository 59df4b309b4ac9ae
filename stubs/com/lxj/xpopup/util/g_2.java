// Stand-in for XPopup's posted popup tasks under the app's renamed name g_2 (library not served).
package com.lxj.xpopup.util;

import android.view.View;

import com.lxj.xpopup.core.BasePopupView;

/**
 * Work posted for a popup: kind 0 moves its content above the soft keyboard (height in
 * {@link h_2#c}); kind 4 dismisses it.
 */
public final class g_2 implements Runnable {

    private final BasePopupView popup;
    private final int kind;

    public g_2(BasePopupView popup, int kind) {
        this.popup = popup;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0: {
                if (popup.getActiveConfig() == null || !popup.getActiveConfig().movesUpToKeyboard()) {
                    return;
                }
                View content = popup.getPopupContentView();
                int keyboardTop = popup.getHeight() - h_2.c;
                int contentBottom = content.getBottom();
                // Only content that the keyboard covers moves, and only as far as needed.
                content.setTranslationY(Math.min(0, keyboardTop - contentBottom));
                break;
            }
            case 4:
                popup.c();
                break;
            default:
                throw new IllegalArgumentException("unknown popup task " + kind);
        }
    }
}
