package app.callback;

import listener.TitleBarCallback;

/**
 * Left (back) tap of a title bar: {@code onFinish}; see {@link TitleBarCallback}.
 */
public interface FinishCallback extends TitleBarCallback {
}
