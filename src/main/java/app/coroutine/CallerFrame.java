/*
 * Interface for a frame that can return the frame that called it.
 */
package app.coroutine;

public abstract interface CallerFrame {
   CallerFrame getCallerFrame();
}
