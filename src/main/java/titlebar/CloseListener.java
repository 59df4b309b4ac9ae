package titlebar;

import listener.TitleBarCallback;

/**
 * Left (back) tap of a title bar: {@code close}; see {@link TitleBarCallback}.
 */
public interface CloseListener extends TitleBarCallback {
}
