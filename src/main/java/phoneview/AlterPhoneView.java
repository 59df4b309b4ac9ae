/*
 * Declares no methods, so any class can implement it without adding code.
 */
package phoneview;

public interface AlterPhoneView {
}
