package loginpresenter;

import mvp.BasePresenter;

/**
 * The login screen's presenter under the name the shared result dispatcher uses;
 * app.presenter.LoginPresenter is this presenter.
 */
public class RoutingHolder extends BasePresenter {
}
