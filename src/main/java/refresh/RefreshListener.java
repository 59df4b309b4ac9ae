package refresh;

import app.refresh2.RefreshCallback;

/**
 * Pull-to-refresh listener of the word-list screens under another name: the same contract as
 * {@link RefreshCallback} (its {@code onRefresh()} runs when SmartRefreshLayout refreshes).
 */
public interface RefreshListener extends RefreshCallback {
}
