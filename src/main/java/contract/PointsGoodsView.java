/*
 * Declares an empty interface, demanding no methods from any implementer.
 */
package contract;

public interface PointsGoodsView {
}
