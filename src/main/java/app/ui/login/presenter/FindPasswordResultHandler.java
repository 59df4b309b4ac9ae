package app.ui.login.presenter;

import app.login.presenter.AlterPasswordCallback;

/**
 * Result of a password-screen request under the name the find-password screen uses; same kinds
 * as {@link AlterPasswordCallback}, which does the work.
 */
public final class FindPasswordResultHandler implements a5.b_2<Object> {

    public final FindPasswordPresenter presenter;
    public final int kind;
    private final AlterPasswordCallback delegate;

    public FindPasswordResultHandler(FindPasswordPresenter presenter, int kind) {
        this.presenter = presenter;
        this.kind = kind;
        this.delegate = new AlterPasswordCallback(presenter, kind);
    }

    @Override
    public void accept(Object value) {
        delegate.accept(value);
    }
}
