package app.presenter;

import loginpresenter.RoutingHolder;

/**
 * Presenter of the login screen. The requests themselves are built by the screen's click
 * handlers; their results go to app.ui.login.presenter.LoginResultHandler.
 */
public final class LoginPresenter extends RoutingHolder {

    /** The attached login screen, under the name the agreement request reads. */
    public Object target;

    @Override
    public void attach(Object screen) {
        super.attach(screen);
        target = screen;
    }

    @Override
    public void detach() {
        super.detach();
        target = null;
    }
}
