package viewmodel;

import app.word.WordReviewCallback;
import app.word.WordReviewViewModel;

/**
 * Result of a word-review request under the name the review screen uses; same kinds as
 * {@link WordReviewCallback}, which does the work.
 */
public final class WordReviewConsumer implements a5.b_2<Object> {

    public final WordReviewViewModel owner;
    public final int kind;
    private final WordReviewCallback delegate;

    public WordReviewConsumer(WordReviewViewModel owner, int kind) {
        this.owner = owner;
        this.kind = kind;
        this.delegate = new WordReviewCallback(owner, kind);
    }

    @Override
    public void accept(Object value) {
        delegate.accept(value);
    }
}
