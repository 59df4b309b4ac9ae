package alert;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * Key listener of a warning dialog that must be answered with its button.
 */
public final class AlertKeyListener implements DialogInterface.OnKeyListener {
    /** Consumes the back key, so only the dialog's button closes it. */
    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_BACK;
    }
}
