package callback;

import app.article.reading.ResultDispatcher;

/**
 * A request result handler under this name: the same handler as {@link ResultDispatcher} of the
 * given mode (10: a word's new study status was saved).
 */
public final class StatusResultHandler implements ResponseConsumer {
    private final ResultDispatcher delegate;

    public StatusResultHandler(int position, int mode, Object target) {
        this.delegate = new ResultDispatcher(position, mode, target);
    }

    @Override
    public void accept(Object value) {
        delegate.accept(value);
    }
}
