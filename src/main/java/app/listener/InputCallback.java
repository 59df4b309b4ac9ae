package app.listener;

import adapter.OnItemClick;
import listener.TitleBarCallback;

/**
 * Row callbacks of a list ({@link OnItemClick}), title bar actions ({@link TitleBarCallback})
 * and the text entered in the exchange-code dialog ({@link app.norlalio.InputCallback}).
 */
public interface InputCallback extends OnItemClick, TitleBarCallback, app.norlalio.InputCallback {

    /** The entered code; does nothing unless overridden. */
    @Override
    default void onSubmit(String text) {
    }
}
