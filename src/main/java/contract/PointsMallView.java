/*
 * An interface without members; implementers need supply no methods.
 */
package contract;

public interface PointsMallView {
}
