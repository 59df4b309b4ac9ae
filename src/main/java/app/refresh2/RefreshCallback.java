package app.refresh2;

public interface RefreshCallback {

    /**
     * Called to start a refresh; takes no arguments and returns nothing.
     */
    void onRefresh();

}
