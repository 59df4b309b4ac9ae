package contract;

/**
 * The word list page: a word's collect state changed on the server.
 */
public interface WordListView {

    void onCollectStatus(String message, int statusCode, int position);
}
