/*
 * Maps pull-to-refresh, load-more and close on the commission screen to its page counter and
 * loader. Refresh restarts at page 1, load-more raises page by one before loading, and close
 * finishes the activity.
 */
package app.share;

import com.tellario.vision.ui.mine.share.ShareInviteCommissionActivity;

import app.refresh2.RefreshCallback;
import app.refresh2.SimpleAction;
import app.titlebar.CloseCallback;

public final class InviteCommissionCallbacks implements RefreshCallback, SimpleAction, CloseCallback {
    public final ShareInviteCommissionActivity activity;

    public InviteCommissionCallbacks(ShareInviteCommissionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void execute() {
        activity.page++;
        activity.loadCommissionPage();
    }

    @Override
    public void onClose() {
        activity.finish();
    }

    @Override
    public void onRefresh() {
        activity.page = 1;
        activity.loadCommissionPage();
    }
}
