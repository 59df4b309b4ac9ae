package app.reactive;

import app.refresh2.RefreshLayoutConfigurator;

/**
 * The settings step for a SmartRefreshLayout under the second name MultiModeHandler lists it by:
 * the same single method as {@link RefreshLayoutConfigurator#configure}.
 */
public interface SmartRefreshConfigurator extends RefreshLayoutConfigurator {
}
