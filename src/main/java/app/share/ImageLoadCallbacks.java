/*
 * Passes the intrinsic width and height of a loaded drawable, with flag, to one of two invite
 * share screens so that screen can resize an image. The failure callback only returns false.
 */
package app.share;

import android.graphics.drawable.Drawable;

import com.example.core.base.BaseActivity;
import com.tellario.vision.ui.mine.share.ShareInviteCommissionActivity;
import com.tellario.vision.ui.mine.share.ShareInviteGetPointsActivity;

public final class ImageLoadCallbacks implements H0.g_2 {
    // 0 resizes for the commission page, anything else for the get-points page
    public final int action;
    public final BaseActivity activity;
    public final boolean flag;

    public ImageLoadCallbacks(BaseActivity activity, boolean flag, int action) {
        this.action = action;
        this.activity = activity;
        this.flag = flag;
    }

    @Override
    public final boolean b(Object result, Object model, I0.i_2 target, int source) {
        // The result is cast to Drawable and activity is cast to the screen type that action
        // selects. An action that does not match the activity's real type throws
        // ClassCastException. Both branches return false.
        switch (action) {
            case 0:
                Drawable drawable = (Drawable) result;
                ShareInviteCommissionActivity commissionActivity = (ShareInviteCommissionActivity) activity;
                commissionActivity.updateImageSize(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), flag);
                break;
            default:
                Drawable drawable1 = (Drawable) result;
                ShareInviteGetPointsActivity getPointsActivity = (ShareInviteGetPointsActivity) activity;
                getPointsActivity.resizeInviteImage(drawable1.getIntrinsicWidth(), drawable1.getIntrinsicHeight(), flag);
                break;
        }
        return false;
    }

    @Override
    public final boolean c(s0.ac_2 exception, Object model, I0.i_2 target) {
        return false;
    }
}
