/*
 * Declares an interface without members, so implementers need no methods.
 */
package contract;

public interface ClassmateWorkView {
}
