/*
 * Declares no methods; it serves only as a type to refer to.
 */
package app.mine.view;

public interface MineView {
}
