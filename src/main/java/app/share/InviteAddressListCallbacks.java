/*
 * Connects the address list screen's load-more, refresh, add button, item taps and close button to
 * ShareInviteAddressListActivity, which owns page, addressList and jumpType.
 */
package app.share;

import com.tellario.vision.databean.AddressBean;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.activity.ComponentActivity;

import com.tellario.vision.ui.mine.share.ShareInviteAddressDetailsActivity;
import com.tellario.vision.ui.mine.share.ShareInviteAddressListActivity;

import java.util.HashMap;
import java.util.Map;

import app.navigation.ActivityNavigator;
import app.refresh2.RefreshCallback;
import app.refresh2.SimpleAction;
import app.titlebar.CloseCallback;
import app.titlebar.ListActionCallback;

public final class InviteAddressListCallbacks implements O0.c_2, RefreshCallback, SimpleAction, CloseCallback, ListActionCallback {
    public final ShareInviteAddressListActivity activity;

    public InviteAddressListCallbacks(ShareInviteAddressListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void execute() {
        // Load-more advances page before loading, while onRefresh resets it to 1, so page holds
        // the page being requested.
        activity.page++;
        activity.loadAddresses();
    }

    @Override
    public void onAction() {
        ComponentActivity context = activity.activity;
        Intent intent = new Intent();
        intent.setClass(context, ShareInviteAddressDetailsActivity.class);
        // The details screen opens for a result with request code 1001. Android delivers that
        // result to the list activity, not to this callback.
        context.startActivityForResult(intent, 1001);
    }

    @Override
    public void k(N0.e adapter, View view, int position) {
        // With jumpType 1 the list acts as a chooser: the tapped AddressBean goes back in the
        // addressData extra with RESULT_OK and the screen closes. Otherwise the details screen
        // opens with jumpType 1 and the item's id.
        if (activity.jumpType == 1) {
            Intent intent = new Intent();
            intent.putExtra("addressData", (AddressBean) activity.addressList.get(position));
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        } else {
            Map<String, Object> bundle = new HashMap<>();
            bundle.put("jumpType", 1);
            bundle.put("itemId", ((AddressBean) activity.addressList.get(position)).getId());
            ActivityNavigator.startWithExtras(activity.activity, bundle, ShareInviteAddressDetailsActivity.class);
        }
    }

    @Override
    public void onClose() {
        activity.finish();
    }

    @Override
    public void onRefresh() {
        activity.page = 1;
        activity.loadAddresses();
    }
}
