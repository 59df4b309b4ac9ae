package wordview;

/**
 * A screen showing one word whose collect and study status it changes through WordPresenter.
 */
public interface ListenWordView {

    /** The collect state was toggled on the server. */
    void onToggleCollect();

    /** The study status was stored on the server. */
    void onUpdateStudyStatus(int status);

    void onSpeechError(String message);

    /** Success of a collect request. */
    default void onSuccess() {
        onToggleCollect();
    }

    /** Success of a study-status request, with the new status. */
    default void onActionSuccess(int status) {
        onUpdateStudyStatus(status);
    }

    /** A request failed. */
    default void onRequestFailed(String message) {
        onSpeechError(message);
    }
}
