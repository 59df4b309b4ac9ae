package clicks;

import listener.TitleBarCallback;

/**
 * Title bar actions of the feedback screen ({@code onClose}, {@code onSubmit}); see {@link TitleBarCallback}.
 */
public interface ItemActionListener extends TitleBarCallback {
}
