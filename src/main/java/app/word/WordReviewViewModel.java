package app.word;

import mvvm.BaseViewModel;

/**
 * Presenter of the word-review screen. The requests are built by the screen and its listeners;
 * results go to {@link WordReviewCallback}.
 */
public final class WordReviewViewModel extends BaseViewModel {
}
