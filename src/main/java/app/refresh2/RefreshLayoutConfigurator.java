/*
 * Single callback that applies settings to the SmartRefreshLayout passed in.
 */
package app.refresh2;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public interface RefreshLayoutConfigurator {

    void configure(SmartRefreshLayout layout);

}
