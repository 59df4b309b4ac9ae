/*
 * Extends the header contract with a no-more-data switch that returns a boolean.
 */
package app.refresh;

public interface RefreshFooter extends RefreshHeader {
    boolean setNoMoreData(boolean noMoreData);
}
