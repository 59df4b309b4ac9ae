/*
 * Routes the exchange-record screen's callbacks to its host activity. close finishes the activity,
 * execute loads the next page and onRefresh reloads from page 1; both set host.page before calling
 * host.loadData so the load reads the new value. A click on a row's action button for an order in
 * status 1 posts that order's id to confirmReceipt through the screen's presenter. The request
 * runs on a background worker, and its outcome is delivered on the main thread to handlers built
 * from the presenter and the row position.
 */
package app.share;

import com.tellario.vision.databean.PointsMallOrderBean;

import android.view.View;

import com.example.core.network.bean.BaseResponse;
import com.tellario.vision.R;
import com.tellario.vision.ui.article.fragment.ParamsMap;
import com.tellario.vision.ui.mine.share.ShareInvitePointsMallExchangeRecordActivity;

import java.util.AbstractMap;

import app.article.dialog.DelegatingCallback;
import app.article.reading.ResultDispatcher;
import app.listener.ItemClickListener;
import app.mainthread.LooperScheduler;
import app.mainthread.MainThread;
import app.observers.CallbackObserver;
import app.operators.ChainedSource;
import app.operators.DeliveringSource;
import app.refresh2.RefreshCallback;
import app.refresh2.SimpleAction;
import app.rx.AsyncSource;
import app.rx.BufferSettings;
import app.rx.TaskScheduler;
import app.schedulers.WorkerPools;
import app.share.invite.ExchangeRecordConsumer;
import app.share.invite.ExchangeRecordPresenter;
import app.titlebar.FinishListener;
import app.util.CommonUtils;
import api.facade.ApiService;

public final class ExchangeRecordListener implements ItemClickListener, RefreshCallback, SimpleAction, FinishListener {
    public final ShareInvitePointsMallExchangeRecordActivity host;

    public ExchangeRecordListener(ShareInvitePointsMallExchangeRecordActivity host) {
        this.host = host;
    }

    @Override
    public void close() {
        host.finish();
    }

    @Override
    public void execute() {
        // Incrementing first means loadData fetches the page after the one already shown; after
        // page 2 has been loaded, this call requests page 3.
        host.page++;
        host.loadData();
    }

    @Override
    public void onChildClick(int position, View childView) {
        // Only the action_button child (the one the screen registers) of a row in status 1 sends a
        // receipt confirmation. Other children and statuses are ignored.
        if (childView.getId() == R.id.action_button && ((PointsMallOrderBean) host.items.get(position)).getStatus() == 1) {
            ExchangeRecordPresenter presenter = (ExchangeRecordPresenter) host.presenter;
            // The request body carries only the order id, under the key "id".
            AbstractMap map = new ParamsMap();
            map.put("id", ((PointsMallOrderBean) host.items.get(position)).getId());
            AsyncSource<BaseResponse<Void>> request =
                    ((ApiService) androidx.constraintlayout.core.motion.key.b_2.h(presenter.model)).confirmReceipt(map);
            Object presenterView = presenter.view;
            // request on a background worker, deliver results on the main thread
            TaskScheduler background = WorkerPools.background;
            ChainedSource subscribed = CommonUtils.subscribeOn(background, "scheduler is null", request, background);
            LooperScheduler main = MainThread.scheduler;
            // A null main-thread scheduler aborts the click with a NullPointerException before the
            // chain is subscribed.
            if (main == null) {
                throw new NullPointerException("scheduler == null");
            }
            int bufferSize = BufferSettings.bufferSize;
            // The buffer size used for main-thread delivery must be positive; zero or a negative
            // value throws IllegalArgumentException here.
            if (bufferSize <= 0) {
                throw new IllegalArgumentException(CommonUtils.concat(bufferSize, "bufferSize > 0 required but it was "));
            }
            DeliveringSource delivering = new DeliveringSource(subscribed, main, bufferSize);
            DelegatingCallback callback = new DelegatingCallback(presenterView, 4);
            AsyncSource chained = new ChainedSource(delivering, callback, 0);
            // The result handler receives the clicked row position along with the presenter, so
            // the response stays tied to that row.
            ResultDispatcher onResult = new ResultDispatcher(position, 8, presenter);
            ExchangeRecordConsumer onFailure = new ExchangeRecordConsumer(presenter, 2);
            CallbackObserver observer = new CallbackObserver(onResult, onFailure);
            // Subscribing starts the chain, and the observer is then registered with the presenter
            // through addSubscription.
            chained.subscribe(observer);
            presenter.addSubscription(observer);
        }
    }

    @Override
    public void onRefresh() {
        // Resetting to 1 before loading makes a refresh start over from the first page, however
        // far paging had gone.
        host.page = 1;
        host.loadData();
    }
}
