/*
 * A member-less interface that requires no methods of implementers.
 */
package contract;

public interface StatisticsListener {
}
