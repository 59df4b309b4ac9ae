/*
 * An empty interface with no methods, so implementing it adds no behaviour.
 */
package wordview;

public interface WordCollectView {
}
