/*
 * Declares nothing of its own: any implementer is a contract.ArticleNotesView.
 */
package app.event;

public interface EventReceiver extends contract.ArticleNotesView {
}
