/*
 * Callback with one argument-free method that signals some work has finished.
 */
package app.share2;

public interface CompletionListener {
    void onComplete();
}
