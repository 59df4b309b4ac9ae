package app.ui.login.presenter;

import app.login.presenter.AlterPasswordPresenter;

/**
 * The password screens' presenter under the name the send-code request uses.
 */
public class FindPasswordPresenter extends AlterPasswordPresenter {
}
