/*
 * A member-less interface, so implementers must supply no methods.
 */
package contract;

public interface WordReviewView {
}
