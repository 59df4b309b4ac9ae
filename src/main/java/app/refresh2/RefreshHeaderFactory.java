/*
 * Single-method factory that builds a MaterialHeader from a context and the SmartRefreshLayout it
 * is meant for.
 */
package app.refresh2;

import android.content.Context;

import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public interface RefreshHeaderFactory {

    MaterialHeader createHeader(Context context, SmartRefreshLayout refreshLayout);

}
