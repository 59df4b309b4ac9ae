// Stand-in for BigImageViewer's SubsamplingScaleImageView (library not served): shows the whole
// image (no tiling); a long press is passed to its long-click listener the way the library does.
package cc.shinichi.library.view.subsampling;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import app.imagesource.ResourceSource;

public class SubsamplingScaleImageView extends AppCompatImageView {

    /** The long-click listener, called only from the library's long-press message. */
    public OnLongClickListener c0;
    /** Most fingers seen in the current gesture. */
    public int G;
    private boolean zoomEnabled = true;

    public SubsamplingScaleImageView(Context context) {
        super(context);
    }

    public SubsamplingScaleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setOnLongClickListener(OnLongClickListener listener) {
        c0 = listener;
    }

    /** Puts the listener on the view itself for one performLongClick. */
    public static void c(SubsamplingScaleImageView view, OnLongClickListener listener) {
        view.superSetOnLongClickListener(listener);
    }

    /** Takes the listener off the view again. */
    public static void d(SubsamplingScaleImageView view) {
        view.superSetOnLongClickListener(null);
    }

    private void superSetOnLongClickListener(OnLongClickListener listener) {
        super.setOnLongClickListener(listener);
    }

    public void setZoomEnabled(boolean enabled) {
        zoomEnabled = enabled;
    }

    public boolean isZoomEnabled() {
        return zoomEnabled;
    }

    public void setImage(ResourceSource source) {
        setImageResource(source.resource);
    }
}
