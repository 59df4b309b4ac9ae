package listener;

/**
 * Listener of the listen screens' answer popup; unless overridden the callbacks do nothing.
 */
public interface ArticleEventListener {

    /** The answer popup was closed: hands it to {@link #onAnswerClosed} and {@link #onPlayCompleted}. */
    default void onClose() {
        onAnswerClosed();
        onPlayCompleted();
    }

    default void onAnswerClosed() {
    }

    default void onPlayCompleted() {
    }
}
