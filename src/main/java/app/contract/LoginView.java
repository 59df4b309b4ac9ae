/*
 * Declares no methods, so an implementing class owes it no code.
 */
package app.contract;

public interface LoginView {
}
