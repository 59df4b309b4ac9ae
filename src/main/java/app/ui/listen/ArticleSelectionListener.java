package app.ui.listen;

/**
 * Listener of the listen settings popup; unless overridden the callbacks do nothing.
 */
public interface ArticleSelectionListener {

    /**
     * The listen settings popup closed with the option at index chosen: the settings are stored,
     * so the screen re-reads them ({@link #onSettingsChanged}, {@link #onSettingsConfirmed}).
     */
    default void onOptionSelected(int index) {
        onSettingsChanged();
        onSettingsConfirmed();
    }

    default void onSettingsChanged() {
    }

    default void onSettingsConfirmed() {
    }

    /** The play state is about to change. */
    default void onStateChanging(int state) {
    }

    /** The play state changed. */
    default void onStateChanged(int state) {
        onPlayStateChanged(state);
    }

    default void onPlayStateChanged(int state) {
    }
}
