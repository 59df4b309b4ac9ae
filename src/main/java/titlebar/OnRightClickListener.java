package titlebar;

import listener.TitleBarCallback;

/**
 * Right action of a title bar: {@code onRightClick}; see {@link TitleBarCallback}.
 */
public interface OnRightClickListener extends TitleBarCallback {
}
