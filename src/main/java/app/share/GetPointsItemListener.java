/*
 * Handles item clicks on the get-points screen, with the behaviour chosen by the kind fixed at
 * construction. Kind 0 opens the detail screen for a mall goods item, and kind 1 signs in when the
 * clicked calendar day is today and not yet signed. Any other kind treats the position as a task
 * entry and routes by its type. Network actions show a progress indicator, run the request on a
 * background worker, deliver on the main thread and register the observer with the screen's
 * presenter.
 */
package app.share;

import com.tellario.vision.databean.PointsMallGoodsBean;
import com.tellario.vision.databean.SignPointsCalendarBean;
import com.tellario.vision.databean.ShareInviteTaskBean;

import android.view.View;

import com.example.core.network.bean.BaseResponse;
import com.lxj.xpopup.core.BasePopupView;
import com.tellario.vision.ui.article.ArticleLearningStatisticsActivity;
import com.tellario.vision.ui.article.ArticleListActivity;
import com.tellario.vision.ui.dialog.CustomerServiceDialog;
import com.tellario.vision.ui.mine.ShopActivity;
import com.tellario.vision.ui.mine.read.DrameTroActivity;
import com.tellario.vision.ui.mine.share.ShareInviteGetPointsActivity;
import com.tellario.vision.ui.mine.share.ShareInvitePointsGoodsActivity;

import java.util.HashMap;

import adapter.AdapterItemView;
import app.article.dialog.DelegatingCallback;
import app.listener.InputCallback;
import app.mainthread.LooperScheduler;
import app.mainthread.MainThread;
import app.navigation.ActivityNavigator;
import app.observers.CallbackObserver;
import app.operators.ChainedSource;
import app.operators.DeliveringSource;
import app.popup.PopupConfig;
import progress.ProgressHelper;
import app.rx.AsyncSource;
import app.rx.BufferSettings;
import app.rx.TaskScheduler;
import app.schedulers.WorkerPools;
import app.share.invite.InviteGetPointsConsumer;
import app.share.invite.InviteGetPointsPresenter;
import app.titlebar.FinishListener;
import app.util.CommonUtils;
import api.facade.ApiFacade;
import api.facade.ApiService;

public final class GetPointsItemListener implements InputCallback, FinishListener {
    /**
     * Selects both the action and the list the click position indexes: 0 uses mallItems, 1 uses
     * taskItems and any other value uses rankItems.
     */
    public final int kind;

    public final ShareInviteGetPointsActivity activity;

    public GetPointsItemListener(ShareInviteGetPointsActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterItemView adapterItemView, View childView, int position) {
        switch (kind) {
            case 0: {
                HashMap<String, Object> args = new HashMap<>();
                // The goods id is passed to the detail screen under the key itemId.
                args.put("itemId", ((PointsMallGoodsBean) activity.mallItems.get(position)).getId());
                ActivityNavigator.openWithParams(activity.activity, args, ShareInvitePointsGoodsActivity.class);
                break;
            }
            case 1: {
                // Both conditions must hold. A day whose is_today is not 1, or today when
                // is_signed is not 0, does nothing, not even the progress indicator.
                if (((SignPointsCalendarBean) activity.taskItems.get(position)).getIs_today() == 1 && ((SignPointsCalendarBean) activity.taskItems.get(position)).getIs_signed() == 0) {
                    ProgressHelper.show(activity);
                    InviteGetPointsPresenter presenter = (InviteGetPointsPresenter) activity.presenter;
                    AsyncSource<BaseResponse<Void>> request =
                            ((ApiService) androidx.constraintlayout.core.motion.key.b_2.h(presenter.model)).signIn();
                    Object presenterView = presenter.view;
                    // request on a background worker, deliver results on the main thread
                    TaskScheduler background = WorkerPools.background;
                    ChainedSource subscribed = CommonUtils.subscribeOn(background, "scheduler is null", request, background);
                    LooperScheduler main = MainThread.scheduler;
                    // These are the same guards as elsewhere: a null main scheduler throws
                    // NullPointerException and a non-positive buffer size throws
                    // IllegalArgumentException, both before anything is subscribed.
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
                    // Success and failure both go to InviteGetPointsConsumer instances paired with
                    // the presenter, built with codes 1 and 2 respectively.
                    InviteGetPointsConsumer onResult = new InviteGetPointsConsumer(presenter, 1);
                    InviteGetPointsConsumer onFailure = new InviteGetPointsConsumer(presenter, 2);
                    CallbackObserver observer = new CallbackObserver(onResult, onFailure);
                    chained.subscribe(observer);
                    presenter.addSubscription(observer);
                }
                break;
            }
            default: {
                int type = ((ShareInviteTaskBean) activity.rankItems.get(position)).getType();
                // Types 2, 6 and 7 open fixed screens and 8 opens customer service. Every other
                // type, including unknown ones, falls through to the article list.
                switch (type) {
                    case 2:
                        ActivityNavigator.open(activity.activity, DrameTroActivity.class);
                        break;
                    case 6:
                        ActivityNavigator.open(activity.activity, ArticleLearningStatisticsActivity.class);
                        break;
                    case 7:
                        ActivityNavigator.open(activity.activity, ShopActivity.class);
                        break;
                    case 8:
                        // The customer-service details come from shareText. While it is null they
                        // are requested, with results going to the consumers built with codes 10
                        // and 11. The dialog is opened directly only once shareText is set.
                        if (activity.shareText == null) {
                            ProgressHelper.show(activity);
                            InviteGetPointsPresenter presenter = (InviteGetPointsPresenter) activity.presenter;
                            AsyncSource request = ApiFacade.customerService();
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
                                throw new IllegalArgumentException(CommonUtils.concat(bufferSize,
                                        "bufferSize > 0 required but it was "));
                            }
                            DeliveringSource delivering = new DeliveringSource(subscribed, main, bufferSize);
                            DelegatingCallback callback = new DelegatingCallback(presenterView, 4);
                            AsyncSource chained = new ChainedSource(delivering, callback, 0);
                            InviteGetPointsConsumer onResult = new InviteGetPointsConsumer(presenter, 10);
                            InviteGetPointsConsumer onFailure = new InviteGetPointsConsumer(presenter, 11);
                            CallbackObserver observer = new CallbackObserver(onResult, onFailure);
                            chained.subscribe(observer);
                            presenter.addSubscription(observer);
                        } else {
                            // The dialog is built from the kefu_image and server_url fields of the
                            // cached shareText.
                            String kefuImage = activity.shareText.getKefu_image();
                            String serverUrl = activity.shareText.getServer_url();
                            BasePopupView dialog = new CustomerServiceDialog(activity.activity, kefuImage, serverUrl);
                            PopupConfig config = new PopupConfig();
                            // One Boolean.TRUE feeds both dismissOnBackPressed and
                            // dismissOnTouchOutside, so the dialog closes on back press or an
                            // outside tap; destroyOnDismiss is set as well.
                            Boolean enabled = config.dismissOnBackPressed = Boolean.TRUE;
                            config.destroyOnDismiss = true;
                            config.dismissOnTouchOutside = enabled;
                            // The config is assigned to the dialog before q() is called on it.
                            dialog.b = config;
                            dialog.q();
                        }
                        break;
                    default:
                        ActivityNavigator.open(activity.activity, ArticleListActivity.class);
                        break;
                }
                break;
            }
        }
    }

    @Override
    public void close() {
        activity.finish();
    }
}
