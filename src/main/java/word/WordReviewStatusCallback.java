package word;

import app.word.WordReviewCallback;
import app.word.WordReviewViewModel;

/**
 * Result of a word-review request, by kind. Same kinds as {@link WordReviewCallback}, which does the work.
 */
public final class WordReviewStatusCallback implements a5.b_2<Object> {

    public final WordReviewViewModel owner;
    public final int kind;
    private final WordReviewCallback delegate;

    public WordReviewStatusCallback(WordReviewViewModel owner, int kind) {
        this.owner = owner;
        this.kind = kind;
        this.delegate = new WordReviewCallback(owner, kind);
    }

    @Override
    public void accept(Object value) {
        delegate.accept(value);
    }
}
