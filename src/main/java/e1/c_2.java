package e1;

import listener.TitleBarCallback;

/**
 * Tap on the left (back) area of a title bar under its compiled name: {@code closeScreen} (or
 * {@code onClose}); see {@link TitleBarCallback}.
 */
public interface c_2 extends TitleBarCallback {
}
