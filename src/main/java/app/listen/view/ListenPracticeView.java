/*
 * Another name for contract.ListenView; it declares no methods of its own.
 */
package app.listen.view;

public interface ListenPracticeView extends contract.ListenView {
}
