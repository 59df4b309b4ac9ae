package app.titlebar;

import listener.TitleBarCallback;

/**
 * Left (back) tap of a title bar: {@code close}; see {@link TitleBarCallback}.
 */
public interface FinishListener extends TitleBarCallback {
}
