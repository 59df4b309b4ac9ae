/*
 * Adds no members; implementers take on exactly contract.ClassmateWorkView's methods under this
 * callback name.
 */
package callback;

public interface ClassmateWorkCallback extends contract.ClassmateWorkView {
}
