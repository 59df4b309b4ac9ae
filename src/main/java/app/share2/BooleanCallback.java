/*
 * Boolean result callback; LayoutPostHelper passes false when the control lacks a parent.
 */
package app.share2;

public interface BooleanCallback {

     void onResult(boolean isVisible);

}
