package clicks;

/**
 * Listener of the feedback screen's picture picker and grid. Those views read the screen from
 * the listener object itself, so there is no method.
 */
public interface StatisticsTabClickListener {
}
