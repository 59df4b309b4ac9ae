package app.preview;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import app.pay.PayDialogHolder;

import cc.shinichi.library.view.subsampling.SubsamplingScaleImageView;

/**
 * One preview image to download and show, under the name DispatchRunnable (type 27) reads it by;
 * TaskRunnable (type 2) reads the same object as a PayDialogHolder. Create this class so both can.
 */
public class PreviewLoadTask extends PayDialogHolder {
    public PreviewLoadTask(Activity activity, String imageUrl, SubsamplingScaleImageView scaleImageView,
                           ImageView imageView, View loadingView) {
        super(activity, imageUrl, scaleImageView, imageView, loadingView);
    }
}
