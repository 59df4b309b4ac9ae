/*
 * Receives the user-facing message produced for a failed request.
 */
package app.network;

public interface ErrorCallback {
   void onError2(String msg);
}
