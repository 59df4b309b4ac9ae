/*
 * Adds no members of its own to wordview.WordPresenterView.
 */
package contract;

public interface WordDetailsView extends wordview.WordPresenterView {
}
