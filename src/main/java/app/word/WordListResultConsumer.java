package app.word;

/**
 * Another name of {@link WordListCallback} (presenter, kind) under which WordListActivity's
 * requests take their results: kind 0 the category list, 2 the word list, 1 and 3 errors.
 */
public final class WordListResultConsumer implements a5.b_2 {
    private final WordListCallback callback;

    public WordListResultConsumer(WordListPresenter presenter, int kind) {
        this.callback = new WordListCallback(presenter, kind);
    }

    @Override
    public void accept(Object object) {
        callback.accept(object);
    }
}
