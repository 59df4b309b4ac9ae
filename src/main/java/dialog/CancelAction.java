package dialog;

import com.lxj.xpopup.interfaces.OnCancelListener;

/**
 * Cancel button of a confirm popup (a permission explanation, logout, install prompt).
 */
public final class CancelAction implements OnCancelListener {
    /** Which popup the listener belongs to; each one only closes on cancel. */
    public final int kind;

    public CancelAction(int kind) {
        this.kind = kind;
    }

    /** The popup closes itself; cancelling changes nothing else. */
    @Override
    public void onCancel() {
    }
}
