/*
 * Adds no members of its own to wordview.WordCollectView.
 */
package contract;

public interface WordClassifyCollectView extends wordview.WordCollectView {
}
