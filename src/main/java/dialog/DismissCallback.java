package dialog;

import listener.TitleBarCallback;

/**
 * Right action of a title bar: {@code onDismiss}; see {@link TitleBarCallback}.
 */
public interface DismissCallback extends TitleBarCallback {
}
