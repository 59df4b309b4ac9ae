package presenter;

import mvp.BasePresenter;

/**
 * Presenter of a follow-along's details page under the name its click handler uses;
 * app.drametro.ReadDetailsState is this presenter.
 */
public class MineReadDetailsPresenter extends BasePresenter {
}
