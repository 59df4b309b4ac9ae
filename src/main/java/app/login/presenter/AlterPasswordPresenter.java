package app.login.presenter;

import mvp.BasePresenter;

/**
 * Presenter of the password screens (find password, change password), under the name the
 * change-password request uses; app.presenter.PasswordPresenter is the one the screens create.
 */
public class AlterPasswordPresenter extends BasePresenter {
}
