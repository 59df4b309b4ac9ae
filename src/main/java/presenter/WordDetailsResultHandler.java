package presenter;

import app.word.WordDetailsCallback;
import app.word.WordDetailsPresenter;

/**
 * Result of a word-details request, by kind. Same kinds as {@link WordDetailsCallback}, which does the work.
 */
public final class WordDetailsResultHandler implements a5.b_2<Object> {

    public final WordDetailsPresenter owner;
    public final int kind;
    private final WordDetailsCallback delegate;

    public WordDetailsResultHandler(WordDetailsPresenter owner, int kind) {
        this.owner = owner;
        this.kind = kind;
        this.delegate = new WordDetailsCallback(owner, kind);
    }

    @Override
    public void accept(Object value) {
        delegate.accept(value);
    }
}
