package app.titlebar;

import listener.TitleBarCallback;

/**
 * Left (back) tap of a title bar: {@code onClose}; see {@link TitleBarCallback}.
 */
public interface CloseCallback extends TitleBarCallback {
}
