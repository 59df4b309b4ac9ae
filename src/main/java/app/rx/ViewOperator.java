package app.rx;

import app.article.dialog.DelegatingCallback;

/**
 * Error-mapping function given to the operators in mode 0 (onErrorResumeNext). With kind 4 (the
 * only one callers use) it hides the target view's loading indicator and continues with an error
 * that carries the user-facing message; the work is DelegatingCallback's.
 */
public final class ViewOperator implements ErrorMapper {
    public final Object target;
    public final int kind;

    public ViewOperator(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public Object mapError(Throwable error) {
        return new DelegatingCallback(target, kind).mapError(error);
    }
}
