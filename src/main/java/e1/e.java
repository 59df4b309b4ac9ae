package e1;

import listener.TitleBarCallback;

/**
 * Right action of a title bar under its compiled name: {@code onSubmit}; see
 * {@link TitleBarCallback}.
 */
public interface e extends TitleBarCallback {
}
