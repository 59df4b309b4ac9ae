/*
 * Click handler for the options of WordSetPopupView, with the action code picking the setting.
 * Code 0 calls c(). Codes 1 and 2 turn word splitting on and off. Code 3 sets fontSize to 0, and
 * codes 4 to 6 and the default set it to the popup's small, medium, large and x-large values. Each
 * setting change first redraws the popup's own state, then casts wordSetListener to ClickListener
 * and calls refreshItems if a listener is set.
 */
package app.task;

import android.view.View;

import com.tellario.vision.ui.word.dialog.WordSetPopupView;
import com.tellario.vision.ui.word.ClickListener;

public final class WordSetClickListener implements View.OnClickListener {
    public final int action;
    public final WordSetPopupView view;

    public WordSetClickListener(WordSetPopupView wordSetPopupView, int i) {
        this.action = i;
        this.view = wordSetPopupView;
    }

    @Override
    public final void onClick(View v) {
        switch (this.action) {
            case 0:
                this.view.c();
                return;
            case 1:
                // The field is written before updateSplitState and the listener call, so both run
                // after the new value is in place.
                this.view.isWordSplit = true;
                this.view.updateSplitState();
                // The listener is optional, and a null one skips the refresh. A listener that is
                // not a ClickListener makes the cast throw ClassCastException.
                if (this.view.wordSetListener != null) {
                    ((ClickListener) this.view.wordSetListener).refreshItems();
                    return;
                }
                return;
            case 2:
                this.view.isWordSplit = false;
                this.view.updateSplitState();
                if (this.view.wordSetListener != null) {
                    ((ClickListener) this.view.wordSetListener).refreshItems();
                    return;
                }
                return;
            case 3:
                // Writes 0 directly, unlike the other size codes, which copy a popup field.
                this.view.fontSize = 0;
                this.view.updateFontSizeState();
                if (this.view.wordSetListener != null) {
                    ((ClickListener) this.view.wordSetListener).refreshItems();
                    return;
                }
                return;
            case 4:
                this.view.fontSize = this.view.fontSizeSmall;
                this.view.updateFontSizeState();
                if (this.view.wordSetListener != null) {
                    ((ClickListener) this.view.wordSetListener).refreshItems();
                    return;
                }
                return;
            case 5:
                this.view.fontSize = this.view.fontSizeMedium;
                this.view.updateFontSizeState();
                if (this.view.wordSetListener != null) {
                    ((ClickListener) this.view.wordSetListener).refreshItems();
                    return;
                }
                return;
            case 6:
                this.view.fontSize = this.view.fontSizeLarge;
                this.view.updateFontSizeState();
                if (this.view.wordSetListener != null) {
                    ((ClickListener) this.view.wordSetListener).refreshItems();
                    return;
                }
                return;
            default:
                // Covers codes 7 and above and negative codes, all of which pick the x-large size.
                this.view.fontSize = this.view.fontSizeXLarge;
                this.view.updateFontSizeState();
                if (this.view.wordSetListener != null) {
                    ((ClickListener) this.view.wordSetListener).refreshItems();
                    return;
                }
                return;
        }
    }
}
