package app.presenter;

import mvp.BasePresenter;

/**
 * Presenter of the follow-along list under the name its list handler uses;
 * app.drametro.ReadListState is this presenter.
 */
public class DrameTroPresenter extends BasePresenter {
}
