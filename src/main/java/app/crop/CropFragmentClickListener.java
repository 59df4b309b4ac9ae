/*
 * Handles clicks in a UCropFragment according to mode. Mode 0 selects an aspect-ratio entry, 1
 * passes the negated current angle to j.k, 2 passes 90, and any other value sends an unselected
 * view's id to A.
 */
package app.crop;

import android.view.View;
import android.view.ViewGroup;

import com.yalantis.ucrop.UCropFragment;
import com.yalantis.ucrop.view.widget.AspectRatioTextView;

import java.util.Iterator;

public final class CropFragmentClickListener implements View.OnClickListener {
    public final int mode;
    public final UCropFragment fragment;

    public CropFragmentClickListener(UCropFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
		switch (mode) {
		case 0: { //选择比例
            // v must be a ViewGroup whose first child is an AspectRatioTextView, or the casts
            // throw.
            fragment.j.setTargetAspectRatio(((AspectRatioTextView) ((ViewGroup) v).getChildAt(0))
                    .c(v.isSelected()));
            fragment.j.setImageToWrapCropBounds();
            // Only when v was not yet selected does the loop over r select v and clear every other
            // entry.
            if (!v.isSelected()) {
                Iterator<? extends ViewGroup> iterator = fragment.r.iterator();
                while (iterator.hasNext()) {
                    ViewGroup cw = iterator.next();
                    cw.setSelected(cw == v);
                }
            }
			break;
		}
		case 1: { //转动
	        fragment.j.k(-fragment.j.getCurrentAngle());
	        fragment.j.setImageToWrapCropBounds();
			break;
		}
		case 2:{ //旋转
	        fragment.j.k(90);
	        fragment.j.setImageToWrapCropBounds();
			break;
		}
		default: {
            if (!v.isSelected()) {
                fragment.A(v.getId());
            }
			break;
		}
		}
    }
}
