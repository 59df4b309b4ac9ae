package app.word;

import mvvm.BaseViewModel;

/**
 * Presenter of the word-search screen. The search request is built by the screen; results go to
 * viewmodel.WordSearchConsumer.
 */
public final class WordSearchViewModel extends BaseViewModel {
}
