/*
 * Lets a no-argument lambda serve as SmartRefreshLayout's OnRefreshListener. The default overload
 * drops the layout argument and calls onRefresh().
 */
package app.refresh2;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public interface RefreshCallback extends OnRefreshListener {

    void onRefresh();

    /** SmartRefreshLayout's pull-to-refresh callback: runs {@link #onRefresh()}. */
    @Override
    default void onRefresh(RefreshLayout refreshLayout) {
        onRefresh();
    }

}
