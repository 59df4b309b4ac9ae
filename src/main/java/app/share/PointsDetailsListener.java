/*
 * Connects the points-details screen's close, load-more and refresh callbacks to the host. close
 * finishes it, execute advances host.page and onRefresh resets it to 1; each then calls
 * requestPointsDetails, which sees the updated page.
 */
package app.share;

import app.refresh2.RefreshCallback;
import app.refresh2.SimpleAction;
import app.titlebar.FinishListener;
import com.tellario.vision.ui.mine.share.ShareInvitePointsDetailsActivity;

public final class PointsDetailsListener implements RefreshCallback, SimpleAction, FinishListener {
    public final ShareInvitePointsDetailsActivity host;

    public PointsDetailsListener(ShareInvitePointsDetailsActivity host) {
        this.host = host;
    }

    @Override
    public void close() {
        host.finish();
    }

    @Override
    public void execute() {
        host.page++;
        host.requestPointsDetails();
    }

    @Override
    public void onRefresh() {
        host.page = 1;
        host.requestPointsDetails();
    }
}
