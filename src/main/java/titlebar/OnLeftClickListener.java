package titlebar;

import listener.TitleBarCallback;

/**
 * Left (back) tap of a title bar: {@code onLeftClick}; see {@link TitleBarCallback}.
 */
public interface OnLeftClickListener extends TitleBarCallback {
}
