package app.rx.handlers;

import app.article.dialog.DelegatingCallback;
import app.rx.ErrorMapper;

/**
 * Error-mapping function given to the operators in mode 0 (onErrorResumeNext). With kind 4 (the
 * only one callers use) it hides the target view's loading indicator and continues with an error
 * that carries the user-facing message; the work is DelegatingCallback's.
 */
public final class ResponseHandler implements ErrorMapper {
    public final Object target;
    public final int kind;

    public ResponseHandler(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public Object mapError(Throwable error) {
        return new DelegatingCallback(target, kind).mapError(error);
    }
}
