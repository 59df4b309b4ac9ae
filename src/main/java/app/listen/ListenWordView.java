package app.listen;

/**
 * The listen page's word panel: the same word view, with its own names for the results.
 */
public interface ListenWordView extends wordview.ListenWordView {

    void onCollectToggled();

    void onStudyStatusChanged(int status);

    void showError(String message);

    @Override
    default void onToggleCollect() {
        onCollectToggled();
    }

    @Override
    default void onUpdateStudyStatus(int status) {
        onStudyStatusChanged(status);
    }

    @Override
    default void onSpeechError(String message) {
        showError(message);
    }
}
