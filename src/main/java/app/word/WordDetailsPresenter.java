/*
 * Holds this presenter's ApiFacade; WordDetailsCallback reads its inherited view field.
 */
package app.word;

import api.facade.ApiFacade;
import mvp.BasePresenter;

public final class WordDetailsPresenter extends BasePresenter {

    public final ApiFacade api = new ApiFacade();
}
