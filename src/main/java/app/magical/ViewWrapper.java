/*
 * Sets a view's width or height in pixels through its own layout params; each setter writes the
 * params back with setLayoutParams, so the view is laid out again.
 */
package app.magical;

import android.view.View;
import android.view.ViewGroup;

/** A view (second) and its margin layout params (first), resized in pixels. */
public final class ViewWrapper {
    public final ViewGroup.MarginLayoutParams first;
    public final View second;

    public ViewWrapper(View view) {
        this.second = view;
        // Throws ClassCastException unless the view's layout params are margin params.
        this.first = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
    }

    public void setWidthPx(float width) {
        // The cast truncates toward zero, so 120.9 becomes 120.
        first.width = (int) width;
        second.setLayoutParams(first);
    }

    public void setHeightPx(float height) {
        first.height = (int) height;
        second.setLayoutParams(first);
    }
}
