// Stand-in for ShapeView's text colour builder under the app's renamed name (library not served).
package w2;

import android.widget.TextView;

/** Text colour of a shape text view: set {@link #d}, then {@link #c()} applies it. */
public class d {

    private final TextView view;

    /** Text colour. */
    public int d;

    public d(TextView view) {
        this.view = view;
        this.d = view.getCurrentTextColor();
    }

    public d setTextColor(int color) {
        d = color;
        return this;
    }

    /** Applies the colour to the text view. */
    public void c() {
        view.setTextColor(d);
    }

    /** Same as {@link #c()}. */
    public void intoTextColor() {
        c();
    }
}
