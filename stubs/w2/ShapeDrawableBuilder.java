// Stand-in for ShapeView's shape drawable builder under the app's renamed package (library not served).
package w2;

import android.view.View;

/** The name some app files use for {@link com.hjq.shape.builder.ShapeDrawableBuilder}. */
public class ShapeDrawableBuilder extends com.hjq.shape.builder.ShapeDrawableBuilder {

    public ShapeDrawableBuilder(View view) {
        super(view);
    }
}
