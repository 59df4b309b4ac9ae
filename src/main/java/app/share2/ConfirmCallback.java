package app.share2;

/**
 * Answer of a confirm prompt or a finished exercise page: the user confirmed, go on.
 */
public interface ConfirmCallback {
    void onConfirm();
}
