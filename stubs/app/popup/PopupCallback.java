// Stand-in for XPopup's OnCancelListener under one of the app's renamed names (library not served).
package app.popup;

import com.lxj.xpopup.interfaces.OnCancelListener;

/** Cancel listener of a confirm popup: {@link #onCancel()} runs when its cancel button is pressed. */
public interface PopupCallback extends OnCancelListener {
}
