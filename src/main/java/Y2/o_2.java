package Y2;

import android.graphics.Matrix;
import android.widget.ImageView;

/**
 * PhotoView's attacher under its compiled name: the user's zoom and pan of an ImageView, kept in
 * the matrix {@link #n} and shown by {@link #b()}.
 */
public class o_2 {
    public final ImageView view;
    /** Largest zoom a scale-up may reach. */
    public float f = 3.0f;
    /** User zoom and pan. */
    public final Matrix n = new Matrix();
    private final float[] values = new float[9];

    public o_2(ImageView view) {
        this.view = view;
        view.setScaleType(ImageView.ScaleType.MATRIX);
    }

    /** The current zoom: the length of the matrix's scaled x axis. */
    public float e() {
        n.getValues(values);
        float scaleX = values[Matrix.MSCALE_X];
        float skewY = values[Matrix.MSKEW_Y];
        return (float) Math.sqrt(scaleX * scaleX + skewY * skewY);
    }

    /** Shows the matrix on the view. */
    public void b() {
        view.setImageMatrix(n);
    }
}
