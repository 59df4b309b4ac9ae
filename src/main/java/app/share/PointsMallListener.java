/*
 * Wires the points-mall list to its host. An item click opens the goods detail screen with that
 * item's id under itemId, execute loads the next page, onRefresh reloads page 1 and close finishes
 * the activity. Both loading paths set host.page before calling host.loadData, so the load sees
 * the new page.
 */
package app.share;

import com.tellario.vision.databean.PointsMallGoodsBean;

import android.view.View;

import com.tellario.vision.ui.mine.share.ShareInvitePointsGoodsActivity;
import com.tellario.vision.ui.mine.share.ShareInvitePointsMallActivity;

import java.util.HashMap;

import adapter.AdapterItemView;
import app.listener.InputCallback;
import app.navigation.ActivityNavigator;
import app.refresh2.RefreshCallback;
import app.refresh2.SimpleAction;
import app.titlebar.FinishListener;

public final class PointsMallListener implements InputCallback, RefreshCallback, SimpleAction, FinishListener {
    public final ShareInvitePointsMallActivity host;

    public PointsMallListener(ShareInvitePointsMallActivity host) {
        this.host = host;
    }

    @Override
    public void close() {
        host.finish();
    }

    @Override
    public void execute() {
        host.page++;
        host.loadData();
    }

    @Override
    public void onItemClick(AdapterItemView adapterItemView, View childView, int position) {
        HashMap<String, Object> args = new HashMap<>();
        // The position indexes host.items, whose entries must be PointsMallGoodsBean or the cast
        // throws.
        args.put("itemId", ((PointsMallGoodsBean) host.items.get(position)).getId());
        ActivityNavigator.openWithParams(host.activity, args, ShareInvitePointsGoodsActivity.class);
    }

    @Override
    public void onRefresh() {
        host.page = 1;
        host.loadData();
    }
}
