package app.loading;

/**
 * A screen that can take its loading indicator down, for example when a request fails.
 */
public interface LoadingView {

    void hideLoading();
}
