/*
 * Image-load callback bound to one of the home fragment's image views. On failure it asks the
 * fragment to show its fallback for that view. On success it stores the drawable's intrinsic size
 * in the fragment's wide or normal size fields, then has the fragment recompute image bounds and
 * re-apply the current orientation. Both callbacks return false.
 */
package app.dispatch;

import android.graphics.drawable.Drawable;

import androidx.appcompat.widget.AppCompatImageView;

import app.imageerror.FragmentCallback;
import app.imageload.ImageLoadCallback;
import app.imagetarget.Target;
import com.tellario.vision.ui.fragment.HomeFragment;

public final class HomeImageLoadListener implements ImageLoadCallback {
    public final HomeFragment fragment;
    public final AppCompatImageView imageView;
    /**
     * Chooses which pair of fragment size fields a successful load writes, and which fallback
     * variant a failure shows.
     */
    public final boolean isWide;

    public HomeImageLoadListener(HomeFragment homeFragment, AppCompatImageView appCompatImageView, boolean z) {
        this.fragment = homeFragment;
        this.imageView = appCompatImageView;
        this.isWide = z;
    }

    @Override // app.imageload.ImageLoadCallback
    public final boolean onLoadFailed(FragmentCallback fragmentCallback, Object obj, Target target) {
        this.fragment.showFallback(this.imageView, this.isWide);
        return false;
    }

    @Override // app.imageload.ImageLoadCallback
    public final boolean onResourceReady(Object obj, Object obj2, Target target, int i) {
        Drawable drawable = (Drawable) obj;
        int intrinsicWidth = drawable.getIntrinsicWidth();
        int intrinsicHeight = drawable.getIntrinsicHeight();
        // The load is skipped when the fragment isn't ready or the drawable has no intrinsic size
        // (a ColorDrawable, for instance, reports -1), so the stored sizes are always positive.
        if (this.fragment.isReady() && intrinsicWidth > 0 && intrinsicHeight > 0) {
            if (this.isWide) {
                this.fragment.wideWidth = intrinsicWidth;
                this.fragment.wideHeight = intrinsicHeight;
            } else {
                this.fragment.normalWidth = intrinsicWidth;
                this.fragment.normalHeight = intrinsicHeight;
            }
            // The order matters: sizes are stored first, then bounds are refreshed from them, and
            // only then is the orientation from the live configuration applied.
            this.fragment.refreshImageBounds();
            this.fragment.applyOrientation(this.fragment.getResources().getConfiguration().orientation);
        }
        return false;
    }
}
