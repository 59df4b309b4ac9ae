/*
 * Handles list taps, refresh and close on the invite-friend screen. With action 0, a tap on a
 * points-mall item opens its goods page. With any other action, a tap on a reward row claims that
 * reward through the presenter's request chain and passes the row position to the success handler.
 * Refresh reloads the invite page, the points mall and the user's points together.
 */
package app.share;

import com.tellario.vision.databean.PointsMallGoodsBean;
import com.tellario.vision.databean.InviteUserPointsListBean;

import android.view.View;

import com.example.core.network.bean.BaseResponse;
import com.tellario.vision.ui.article.fragment.ParamsMap;
import com.tellario.vision.ui.mine.share.ShareInviteFriendActivity;
import com.tellario.vision.ui.mine.share.ShareInvitePointsGoodsActivity;

import java.util.HashMap;
import java.util.Map;

import app.api.ApiService;
import app.article.reading.ResultDispatcher;
import app.article.dialog.DelegatingCallback;
import app.helper.RxHelper;
import app.navigation.ActivityNavigator;
import app.share.invite.InviteFriendConsumer;
import app.share.invite.InviteFriendPresenter;
import progress.ProgressHelper;
import app.refresh2.RefreshCallback;
import app.titlebar.CloseCallback;

public final class InviteFriendCallbacks implements O0.c_2, CloseCallback, RefreshCallback {
    // 0 opens a points goods item, anything else receives an invite reward
    public final int action;
    public final ShareInviteFriendActivity activity;

    public InviteFriendCallbacks(ShareInviteFriendActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void k(N0.e adapter, View view, int position) {
        switch (action) {
            case 0:
                Map<String, Object> bundle = new HashMap<>();
                // position indexes friendList, whose entries are cast to PointsMallGoodsBean. The
                // tapped adapter must therefore list those entries in the same order.
                bundle.put("itemId", ((PointsMallGoodsBean) activity.friendList.get(position)).getId());
                ActivityNavigator.startWithParams(activity.activity, bundle, ShareInvitePointsGoodsActivity.class);
                break;
            default:
                // Only rows whose receive_status is 1 start a claim. Taps on rows with any other
                // status do nothing and show no message.
                if (((InviteUserPointsListBean) activity.rewardList.get(position)).getReceive_status() == 1) {
                    ProgressHelper.show(activity);
                    InviteFriendPresenter presenter = activity.presenter;
                    Map<String, Object> params = new ParamsMap();
                    params.put("id", ((InviteUserPointsListBean) activity.rewardList.get(position)).getId());
                    W4.e<BaseResponse<Void>> request = ((ApiService) androidx.constraintlayout.core.motion.key.b_2.h(presenter.request))
                            .receiveInviteReward(params);
                    Object presenterView = presenter.view;
                    W4.h_2 subscribeScheduler = l5.g_2.b;
                    g5.h_2 subscribed = RxHelper.subscribeOn(subscribeScheduler, "scheduler is null", request, subscribeScheduler);
                    X4.f observeScheduler = X4.c_2.b;
                    if (observeScheduler == null) {
                        throw new NullPointerException("scheduler == null");
                    }
                    int bufferSize = W4.c_2.b;
                    if (bufferSize <= 0) {
                        // These checks throw before the observer is attached, leaving the progress
                        // indicator shown.
                        throw new IllegalArgumentException(RxHelper.appendNumber(bufferSize, "bufferSize > 0 required but it was "));
                    }
                    g5.f observed = new g5.f(subscribed, observeScheduler, bufferSize);
                    DelegatingCallback loadingCallback = new DelegatingCallback(presenterView, 4);
                    W4.e withLoading = new g5.h_2(observed, loadingCallback, 0);
                    // The success handler receives the tapped position, code 7 and the presenter,
                    // while the error handler is an InviteFriendConsumer with code 6.
                    ResultDispatcher onSuccess = new ResultDispatcher(position, 7, presenter);
                    InviteFriendConsumer onError = new InviteFriendConsumer(presenter, 6);
                    e5.c_2 observer = new e5.c_2(onSuccess, onError);
                    withLoading.b(observer);
                    // Registering the observer keeps this subscription with the presenter.
                    presenter.addSubscription(observer);
                }
                break;
        }
    }

    @Override
    public void onClose() {
        activity.finish();
    }

    @Override
    public void onRefresh() {
        // Refresh starts three loads one after another without waiting for any of them to finish.
        activity.presenter.loadInvitePage();
        activity.loadPointsMall();
        activity.loadUserPoints();
    }
}
