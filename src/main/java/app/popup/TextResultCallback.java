/*
 * Callback receiving a text value paired with a view id.
 */
package app.popup;

public interface TextResultCallback {

    void onResult(int viewId, String text);

}
