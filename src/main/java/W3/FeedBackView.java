/*
 * Declares an empty interface, so implementers must provide no methods.
 */
package W3;

public interface FeedBackView {
}
