package app.article.reading;

import mvp.BasePresenter;

/**
 * Presenter of the listen-text chapter page under the name its chapter handler uses;
 * {@link ArticleApiHolder} is this presenter.
 */
public class ListenHolder extends BasePresenter {
}
