/*
 * Declares one no-argument refresh callback for implementers to supply.
 */
package app.task;

public interface Refreshable {
    void refresh();
}
