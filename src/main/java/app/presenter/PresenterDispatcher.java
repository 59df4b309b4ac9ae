package app.presenter;

import app.ui.login.presenter.LoginResultHandler;

/**
 * Result of a login-screen request under the name the screen itself uses; same kinds as
 * {@link LoginResultHandler}, which does the work.
 */
public final class PresenterDispatcher implements a5.b_2<Object> {

    public final LoginPresenter presenter;
    public final int kind;
    private final LoginResultHandler delegate;

    public PresenterDispatcher(LoginPresenter presenter, int kind) {
        this.presenter = presenter;
        this.kind = kind;
        this.delegate = new LoginResultHandler(presenter, kind);
    }

    @Override
    public void accept(Object value) {
        delegate.accept(value);
    }
}
