/*
 * Lets a no-argument action serve as SmartRefreshLayout's OnLoadMoreListener, because the default
 * onLoadMore ignores its layout and runs execute().
 */
package app.refresh2;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

public interface SimpleAction extends OnLoadMoreListener {

    void execute();

    /** SmartRefreshLayout's load-more callback: runs {@link #execute()}. */
    @Override
    default void onLoadMore(RefreshLayout refreshLayout) {
        execute();
    }

}
