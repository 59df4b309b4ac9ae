package input;

import adapter.OnItemClick;
import listener.TitleBarCallback;

/**
 * Row callbacks of a list ({@link OnItemClick}) and title bar actions ({@link TitleBarCallback}).
 */
public interface InputCallback extends OnItemClick, TitleBarCallback {
}
