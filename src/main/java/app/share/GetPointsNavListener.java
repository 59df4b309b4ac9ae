/*
 * Opens one of four share-invite screens from a click, with the target fixed by the kind given at
 * construction: 0 opens points details, 1 the material center, 2 invite-friend, and any other
 * value the commission screen. The clicked view is never read, so the kind alone decides the
 * target.
 */
package app.share;

import android.view.View;

import com.tellario.vision.ui.mine.share.ShareInviteCommissionActivity;
import com.tellario.vision.ui.mine.share.ShareInviteFriendActivity;
import com.tellario.vision.ui.mine.share.ShareInviteGetPointsActivity;
import com.tellario.vision.ui.mine.share.ShareInviteMaterialCenterActivity;
import com.tellario.vision.ui.mine.share.ShareInvitePointsDetailsActivity;

import app.navigation.ActivityNavigator;

public final class GetPointsNavListener implements View.OnClickListener {
    public final int kind;

    public final ShareInviteGetPointsActivity activity;

    public GetPointsNavListener(ShareInviteGetPointsActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Values outside 0 to 2, negatives included, reach the default branch.
        switch (kind) {
            case 0:
                ActivityNavigator.open(activity.activity, ShareInvitePointsDetailsActivity.class);
                break;
            case 1:
                ActivityNavigator.open(activity.activity, ShareInviteMaterialCenterActivity.class);
                break;
            case 2:
                ActivityNavigator.open(activity.activity, ShareInviteFriendActivity.class);
                break;
            default:
                ActivityNavigator.open(activity.activity, ShareInviteCommissionActivity.class);
                break;
        }

    }
}
