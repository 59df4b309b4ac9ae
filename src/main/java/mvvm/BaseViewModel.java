package mvvm;

import mvp.BasePresenter;

/**
 * Presenter base under the name the word screens use; it is the same {@link BasePresenter}.
 */
public class BaseViewModel extends BasePresenter {
}
