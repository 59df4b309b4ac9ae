package app.presenter;

import app.ui.login.presenter.FindPasswordPresenter;

/**
 * Presenter of the find-password and change-password screens. The requests are built by the
 * screens' click handlers; results go to app.login.presenter.AlterPasswordCallback.
 */
public final class PasswordPresenter extends FindPasswordPresenter {
}
