package app.refresh2;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import r3.c_2;

public interface RefreshLoadHandler {

    /**
     * Argument order matters: the load-more handler comes before the refresh handler.
     */
    void handleRefreshLoad(SmartRefreshLayout layout, c_2 loadMore, c_2 refresh);

}
