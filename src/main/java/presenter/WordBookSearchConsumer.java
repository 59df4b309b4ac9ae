package presenter;

import app.word.WordBookSearchResultHandler;
import app.word.WordBookSearchHolder;

/**
 * Result of a word-book search or collect request, by kind. Same kinds as {@link WordBookSearchResultHandler}, which does the work.
 */
public final class WordBookSearchConsumer implements a5.b_2<Object> {

    public final WordBookSearchHolder owner;
    public final int kind;
    private final WordBookSearchResultHandler delegate;

    public WordBookSearchConsumer(WordBookSearchHolder owner, int kind) {
        this.owner = owner;
        this.kind = kind;
        this.delegate = new WordBookSearchResultHandler(owner, kind);
    }

    @Override
    public void accept(Object value) {
        delegate.accept(value);
    }
}
