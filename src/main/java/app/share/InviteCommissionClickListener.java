/*
 * Routes clicks on the commission screen. Action 0 opens the invite-friend screen, and actions 1,
 * 2 and any other value open WebViewActivity with type 2 under three different titles. All three
 * web pages load the same address, getInvite_rate_text of the loaded commission data, so only
 * titleName differs between them.
 */
package app.share;

import android.view.View;

import com.tellario.vision.ui.auxiliary.WebViewActivity;
import com.tellario.vision.ui.mine.share.ShareInviteCommissionActivity;
import com.tellario.vision.ui.mine.share.ShareInviteFriendActivity;

import java.util.HashMap;
import java.util.Map;

import app.navigation.ActivityNavigator;
import toast.ToastUtils;

public final class InviteCommissionClickListener implements View.OnClickListener {
    public final int action;
    public final ShareInviteCommissionActivity activity;

    public InviteCommissionClickListener(ShareInviteCommissionActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                ActivityNavigator.start(activity.activity, ShareInviteFriendActivity.class);
                break;
            case 1:
                // The web pages need the loaded commission data. While commissionBean is null a
                // toast asks the user to refresh later, and nothing opens.
                if (activity.commissionBean == null) {
                    ToastUtils.show("数据异常，请稍后刷新后再试");
                } else {
                    // The keys and the type value 2 are identical in all three web branches, so a
                    // change to one usually belongs in all three.
                    Map<String, Object> bundle = new HashMap<>();
                    bundle.put("titleName", "我的佣金");
                    bundle.put("h5Url", activity.commissionBean.getInvite_rate_text());
                    bundle.put("type", 2);
                    ActivityNavigator.startWithParams(activity.activity, bundle, WebViewActivity.class);
                }
                break;
            case 2:
                if (activity.commissionBean == null) {
                    ToastUtils.show("数据异常，请稍后刷新后再试");
                } else {
                    Map<String, Object> bundle = new HashMap<>();
                    bundle.put("titleName", "直接佣金");
                    bundle.put("h5Url", activity.commissionBean.getInvite_rate_text());
                    bundle.put("type", 2);
                    ActivityNavigator.startWithParams(activity.activity, bundle, WebViewActivity.class);
                }
                break;
            default:
                if (activity.commissionBean == null) {
                    ToastUtils.show("数据异常，请稍后刷新后再试");
                } else {
                    Map<String, Object> bundle = new HashMap<>();
                    bundle.put("titleName", "间接佣金");
                    bundle.put("h5Url", activity.commissionBean.getInvite_rate_text());
                    bundle.put("type", 2);
                    ActivityNavigator.startWithParams(activity.activity, bundle, WebViewActivity.class);
                }
                break;
        }
    }
}
