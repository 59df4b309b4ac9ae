/*
 * Handles clicks in a UCropActivity according to mode. Mode 0 picks an aspect-ratio entry, modes 1
 * and 2 pass an angle to q.k, and any other value hands an unselected view's id to N.
 */
package app.crop;

import android.view.View;
import android.view.ViewGroup;

import com.yalantis.ucrop.UCropActivity;
import com.yalantis.ucrop.view.widget.AspectRatioTextView;

import java.util.Iterator;

public final class CropActivityClickListener implements View.OnClickListener {
    public final int mode;
    public final UCropActivity activity;

    public CropActivityClickListener(UCropActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
		switch (mode) {
		case 0: { //选择比例
            // v must be a ViewGroup whose first child is an AspectRatioTextView, or the casts
            // throw.
            activity.q.setTargetAspectRatio(((AspectRatioTextView) ((ViewGroup) v).getChildAt(0))
                    .c(v.isSelected()));
            activity.q.setImageToWrapCropBounds();
            // Only a newly chosen entry changes y: the loop selects v and deselects every other
            // entry.
            if (!v.isSelected()) {
                Iterator<? extends ViewGroup> iterator = activity.y.iterator();
                while (iterator.hasNext()) {
                    ViewGroup cw = iterator.next();
                    cw.setSelected(cw == v);
                }
            }
			break;
		}
		case 1: { //转动
	        // Passes the negated current angle, so 30 becomes -30.
	        activity.q.k(-activity.q.getCurrentAngle());
	        activity.q.setImageToWrapCropBounds();
			break;
		}
		case 2:{ //旋转
	        activity.q.k(90);
	        activity.q.setImageToWrapCropBounds();
			break;
		}
		default: {
            if (!v.isSelected()) {
                activity.N(v.getId());
            }
			break;
		}
		}
    }
}
