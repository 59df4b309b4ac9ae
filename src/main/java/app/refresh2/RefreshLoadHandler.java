package app.refresh2;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import com.scwang.smart.refresh.layout.constant.RefreshState;

public interface RefreshLoadHandler {

    /**
     * SmartRefreshLayout's state change (its OnStateChangedListener): the old state comes before
     * the new one.
     */
    void handleRefreshLoad(SmartRefreshLayout layout, RefreshState oldState, RefreshState newState);

}
