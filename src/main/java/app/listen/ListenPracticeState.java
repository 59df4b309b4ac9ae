/*
 * BasePresenter subclass that adds an ApiFacade created with each instance.
 */
package app.listen;

import api.facade.ApiFacade;

import mvp.BasePresenter;

public final class ListenPracticeState extends BasePresenter {

    public final ApiFacade viewState = new ApiFacade();

}
