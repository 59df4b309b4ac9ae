/*
 * Carries only an ApiFacade; NoteSaveCallback reaches the note fragment through this presenter's
 * inherited view.
 */
package app.article.reading;

import api.facade.ApiFacade;
import mvp.BasePresenter;

public final class ArticleNotePresenter extends BasePresenter {

    public final ApiFacade api = new ApiFacade();

}
