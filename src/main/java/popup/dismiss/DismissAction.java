package popup.dismiss;

import com.lxj.xpopup.interfaces.OnCancelListener;

/**
 * Cancel button of a confirm popup under this name (same as callback.CancelAction): the popup
 * closes itself, and cancelling changes nothing else.
 */
public final class DismissAction implements OnCancelListener {
    /** Which popup the listener belongs to. */
    public final int kind;

    public DismissAction(int kind) {
        this.kind = kind;
    }

    @Override
    public void onCancel() {
    }
}
