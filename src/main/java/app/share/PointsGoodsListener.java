/*
 * Handles the buttons on the points-goods exchange screen, using activity.page as the quantity to
 * exchange. Kind 0 decrements it, 1 increments it, 2 submits the exchange, and any other kind
 * opens the address list for a result. Changes to the quantity rewrite the count and total-points
 * texts in the binding. Every branch except the address one first checks that goods has loaded and
 * shows a "data error, please go back and retry" toast if it has not.
 */
package app.share;

import android.view.View;

import com.example.core.network.bean.BaseResponse;
import com.tellario.vision.ui.article.fragment.ParamsMap;
import com.tellario.vision.ui.mine.share.ShareInviteAddressListActivity;
import com.tellario.vision.ui.mine.share.ShareInvitePointsGoodsActivity;

import java.util.AbstractMap;
import java.util.HashMap;

import app.article.dialog.DelegatingCallback;
import app.mainthread.LooperScheduler;
import app.mainthread.MainThread;
import app.navigation.ActivityNavigator;
import app.observers.CallbackObserver;
import app.operators.ChainedSource;
import app.operators.DeliveringSource;
import progress.ProgressHelper;
import app.rx.AsyncSource;
import app.rx.BufferSettings;
import app.rx.TaskScheduler;
import app.schedulers.WorkerPools;
import app.share.invite.PointsGoodsConsumer;
import app.share.invite.PointsGoodsPresenter;
import toast.ToastHelper;
import app.util.CommonUtils;
import api.facade.ApiService;

import app.ui.binding.PointsGoodsBinding;

public final class PointsGoodsListener implements View.OnClickListener {
    public final int kind;

    public final ShareInvitePointsGoodsActivity activity;

    public PointsGoodsListener(ShareInvitePointsGoodsActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 1:
                if (activity.goods == null) {
                    ToastHelper.show("数据异常，请返回后重试");
                } else {
                    // The cap is the goods limit minus what the user already exchanged. With
                    // limit_num 5 and userExchanged 3 the quantity can rise to 2; at page 2 the
                    // check 2 >= 2 shows the maximum-quantity toast instead.
                    if (activity.page >= (activity.goods.getLimit_num() - activity.goods.getUserExchanged())) {
                        ToastHelper.show("已到最大兑换数量");
                    } else {
                        // After incrementing, the count text shows the new quantity and the points
                        // text shows unit points times quantity; for example, 100 points at
                        // quantity 3 displays 300.
                        activity.page++;
                        ((PointsGoodsBinding) activity.binding).countText.setText(String.valueOf(activity.page));
                        ((PointsGoodsBinding) activity.binding).pointsText.setText(String.valueOf(activity.goods.getPoints() * activity.page));
                    }
                }
                break;
            case 2:
                if (activity.goods == null) {
                    ToastHelper.show("数据异常，请返回后重试");
                } else {
                    // An exchange needs a selected delivery address; without one, a toast asks the
                    // user to choose one.
                    if (activity.address == null) {
                        ToastHelper.show("请选择收货地址");
                    } else {
                        // Unlike the increment check, this one uses >, so a quantity equal to the
                        // remaining allowance still passes. With nothing left (limit 5, exchanged
                        // 5), even quantity 1 is refused because 1 > 0.
                        if (activity.page > (activity.goods.getLimit_num() - activity.goods.getUserExchanged())) {
                            ToastHelper.show("已达兑换上限，无法继续兑换");
                        } else {
                            ProgressHelper.show(activity);
                            PointsGoodsPresenter presenter = (PointsGoodsPresenter) activity.presenter;
                            // The request sends goods_id from activity.itemId, num as the current
                            // quantity and address_id from the chosen address.
                            AbstractMap map = new ParamsMap();
                            map.put("goods_id", activity.itemId);
                            map.put("num", activity.page);
                            map.put("address_id", activity.address.getId());
                            AsyncSource<BaseResponse<Void>> request =
                                    ((ApiService) androidx.constraintlayout.core.motion.key.b_2.h(presenter.model)).exchangeGoods(map);
                            Object presenterView = presenter.view;
                            // request on a background worker, deliver results on the main thread
                            TaskScheduler background = WorkerPools.background;
                            ChainedSource subscribed = CommonUtils.subscribeOn(background, "scheduler is null", request, background);
                            LooperScheduler main = MainThread.scheduler;
                            if (main == null) {
                                throw new NullPointerException("scheduler == null");
                            }
                            int bufferSize = BufferSettings.bufferSize;
                            if (bufferSize <= 0) {
                                throw new IllegalArgumentException(CommonUtils.concat(bufferSize, "bufferSize > 0 required but it was "));
                            }
                            DeliveringSource delivering = new DeliveringSource(subscribed, main, bufferSize);
                            DelegatingCallback callback = new DelegatingCallback(presenterView, 4);
                            AsyncSource chained = new ChainedSource(delivering, callback, 0);
                            // Success and failure are routed to PointsGoodsConsumer instances
                            // built with codes 4 and 5.
                            PointsGoodsConsumer onResult = new PointsGoodsConsumer(presenter, 4);
                            PointsGoodsConsumer onFailure = new PointsGoodsConsumer(presenter, 5);
                            CallbackObserver observer = new CallbackObserver(onResult, onFailure);
                            chained.subscribe(observer);
                            presenter.addSubscription(observer);
                        }
                    }
                }
                break;
            default:
                HashMap<String, Object> args = new HashMap<>();
                // jumpType 1 is passed to the address list, which is opened for a result rather
                // than plainly.
                args.put("jumpType", 1);
                ActivityNavigator.openWithParamsForResult(activity.activity, args, ShareInviteAddressListActivity.class);
                break;
            case 0:
                if (activity.goods == null) {
                    ToastHelper.show("数据异常，请返回后重试");
                } else {
                    // The quantity never drops below 1: at 1 the tap changes nothing and shows no
                    // toast.
                    if (activity.page > 1) {
                        activity.page--;
                        ((PointsGoodsBinding) activity.binding).countText.setText(String.valueOf(activity.page));
                        ((PointsGoodsBinding) activity.binding).pointsText.setText(String.valueOf(activity.goods.getPoints() * activity.page));
                    }
                }
                break;
        }
    }
}
