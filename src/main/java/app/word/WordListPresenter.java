/*
 * Holds this presenter's ApiFacade; WordListCallback reads its inherited view field.
 */
package app.word;

import api.facade.ApiFacade;
import mvp.BasePresenter;

public final class WordListPresenter extends BasePresenter {

    public final ApiFacade api = new ApiFacade();
}
