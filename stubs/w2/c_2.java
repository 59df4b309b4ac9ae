// Stand-in for ShapeView's shape drawable builder under the app's renamed name (library not served).
package w2;

import android.view.View;

/**
 * The builder every shape view returns from getShapeDrawableBuilder(): callers hold it as
 * {@code w2.c_2}, {@code w2.ShapeDrawableBuilder} or
 * {@code com.hjq.shape.builder.ShapeDrawableBuilder}.
 */
public class c_2 extends ShapeDrawableBuilder {

    public c_2(View view) {
        super(view);
    }
}
