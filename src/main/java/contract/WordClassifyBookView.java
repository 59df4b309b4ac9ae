/*
 * Declares no methods, so implementing it needs nothing further.
 */
package contract;

public interface WordClassifyBookView {
}
