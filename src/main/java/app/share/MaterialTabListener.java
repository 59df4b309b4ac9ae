/*
 * Switches the material center's tab by calling its static selectTab with an index taken from
 * kind: 0 and 1 pass through unchanged, and every other value selects tab 2.
 */
package app.share;

import android.view.View;

import com.tellario.vision.ui.mine.share.ShareInviteMaterialCenterActivity;

public final class MaterialTabListener implements View.OnClickListener {
    public final int kind;

    public final ShareInviteMaterialCenterActivity activity;

    public MaterialTabListener(ShareInviteMaterialCenterActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 1:
                ShareInviteMaterialCenterActivity.selectTab(activity, 1);
                break;
            // The default branch sits above case 0, but switch matching ignores source order, so
            // kind 0 still selects tab 0.
            default:
                ShareInviteMaterialCenterActivity.selectTab(activity, 2);
                break;
            case 0:
                ShareInviteMaterialCenterActivity.selectTab(activity, 0);
                break;
        }
    }
}
