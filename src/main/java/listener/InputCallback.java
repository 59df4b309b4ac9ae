package listener;

import adapter.OnItemClick;

/**
 * Row taps of a list ({@link OnItemClick}) and, for screens that pass it to their title bar, its
 * actions ({@link TitleBarCallback}).
 */
public interface InputCallback extends OnItemClick, TitleBarCallback {
}
