// Stand-in for XPopup's OnInputConfirmListener under the app's renamed name (library not served).
package popup.listener;

import com.lxj.xpopup.interfaces.OnInputConfirmListener;

/** Gets the text of an input popup when its confirm button is pressed. */
public interface SelectionListener extends OnInputConfirmListener {
}
