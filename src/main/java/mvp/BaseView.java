package mvp;

import app.loading.LoadingView;

/**
 * What every screen offers its presenter: releasing what it holds for a pending request (the
 * loading indicator). Hiding the loading indicator is the same release.
 */
public interface BaseView extends LoadingView {

    void releaseResources();

    @Override
    default void hideLoading() {
        releaseResources();
    }
}
