package dialog;

import listener.TitleBarCallback;

/**
 * Left (back) tap of a title bar: {@code onBack}; see {@link TitleBarCallback}.
 */
public interface DialogCallback extends TitleBarCallback {
}
