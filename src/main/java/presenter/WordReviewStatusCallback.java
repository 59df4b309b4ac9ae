package presenter;

import app.word.WordReviewCallback;
import app.word.WordReviewViewModel;

/**
 * Success of a request about one word of the review list; the work is done by
 * {@link WordReviewCallback}'s position constructor.
 */
public final class WordReviewStatusCallback implements a5.b_2<Object> {

    public final WordReviewViewModel owner;
    public final int position;
    private final WordReviewCallback delegate;

    public WordReviewStatusCallback(WordReviewViewModel owner, int position, int kind) {
        this.owner = owner;
        this.position = position;
        this.delegate = new WordReviewCallback(owner, position, kind);
    }

    @Override
    public void accept(Object value) {
        delegate.accept(value);
    }
}
