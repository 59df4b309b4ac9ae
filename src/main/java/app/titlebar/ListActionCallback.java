package app.titlebar;

import listener.TitleBarCallback;

/**
 * Right action of a title bar: {@code onAction}; see {@link TitleBarCallback}.
 */
public interface ListActionCallback extends TitleBarCallback {
}
