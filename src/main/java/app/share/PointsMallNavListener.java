/*
 * Opens a screen from the points mall by the kind set at construction: 0 opens the exchange
 * records, 1 the points details, and any other value the address list. The clicked view is not
 * consulted.
 */
package app.share;

import android.view.View;

import com.tellario.vision.ui.mine.share.ShareInviteAddressListActivity;
import com.tellario.vision.ui.mine.share.ShareInvitePointsDetailsActivity;
import com.tellario.vision.ui.mine.share.ShareInvitePointsMallActivity;
import com.tellario.vision.ui.mine.share.ShareInvitePointsMallExchangeRecordActivity;

import app.navigation.ActivityNavigator;

public final class PointsMallNavListener implements View.OnClickListener {
    public final int kind;

    public final ShareInvitePointsMallActivity activity;

    public PointsMallNavListener(ShareInvitePointsMallActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0:
                ActivityNavigator.open(activity.activity, ShareInvitePointsMallExchangeRecordActivity.class);
                break;
            case 1:
                ActivityNavigator.open(activity.activity, ShareInvitePointsDetailsActivity.class);
                break;
            default:
                // Here the address list is opened plainly, without the jumpType argument or the
                // result request used when it is opened from the goods screen.
                ActivityNavigator.open(activity.activity, ShareInviteAddressListActivity.class);
                break;
        }
    }
}
