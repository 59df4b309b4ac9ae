package app.pay;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import cc.shinichi.library.view.subsampling.SubsamplingScaleImageView;

/**
 * One preview image to download and show: TaskRunnable type 2 downloads imageUrl into the cache
 * directory of owner's context, then DispatchRunnable type 27 shows the file in scaleImageView /
 * imageView (or the error image) and hides loadingView.
 */
public class PayDialogHolder {
    public final Activity activity;
    /** The view the image is shown in; its context gives the cache directories. */
    public final View owner;
    public final String imageUrl;
    public final SubsamplingScaleImageView scaleImageView;
    public final ImageView imageView;
    public final View loadingView;

    public PayDialogHolder(Activity activity, String imageUrl, SubsamplingScaleImageView scaleImageView,
                           ImageView imageView, View loadingView) {
        this.activity = activity;
        this.imageUrl = imageUrl;
        this.scaleImageView = scaleImageView;
        this.imageView = imageView;
        this.loadingView = loadingView;
        this.owner = imageView;
    }
}
