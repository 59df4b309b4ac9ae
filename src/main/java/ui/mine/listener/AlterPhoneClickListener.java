/*
 * Handles the two buttons on the phone-change screen, chosen by the action fixed at construction.
 * Action 0 requests an SMS code for the number in phoneInput. Any other action first checks that
 * both the phone and code fields are filled, then shows progress and submits the change. Both
 * branches build the same chain: the request is subscribed on the io scheduler, observed on the
 * main looper with the configured buffer size, and passed through a LifecycleFunction built from
 * the presenter's owner. It is then consumed by a CallbackObserver made from two
 * AlterPhoneConsumer modes, and that observer is registered with presenter.addDisposable.
 */
package ui.mine.listener;

import android.view.View;

import api.facade.ApiService;

import app.mine.phone.AlterPhoneConsumer;
import app.mine.phone.AlterPhonePresenter;
import progress.ProgressHelper;
import app.ui.binding.AlterPhoneBinding;
import app.util.StringUtil2;

import com.example.core.base.BaseActivity;
import com.example.core.network.bean.BaseResponse;
import mine.ParamMap;
import com.tellario.vision.ui.mine.setting.AlterPhoneActivity;

import java.util.AbstractMap;

import mvp.LifecycleFunction;

import reactive.Pipeline;
import reactive.ReactiveConfig;
import reactive.WorkScheduler;
import reactive.looper.LooperScheduler;
import reactive.looper.LooperSchedulers;
import reactive.observers.CallbackObserver;
import reactive.operators.ObserveOnPipeline;
import reactive.operators.TransformPipeline;
import reactive.schedulers.BackgroundSchedulers;
import reactive.util.RxChecks;

import toast.ToastUtils;

public final class AlterPhoneClickListener implements View.OnClickListener {
    /**
     * 0 selects the code request. Every other value selects the phone-change submit.
     */
    public final int action;
    public final AlterPhoneActivity activity;

    public AlterPhoneClickListener(AlterPhoneActivity alterPhoneActivity, int i) {
        this.action = i;
        this.activity = alterPhoneActivity;
    }

    @Override
    public final void onClick(View v) {
        int action = this.action;
        // Kept as BaseActivity because presenter and binding are read through that type and cast
        // on each use.
        BaseActivity baseActivity = this.activity;
        switch (action) {
            case 0:
                {
                    int flag = AlterPhoneActivity.sharedFlag;
                    AlterPhonePresenter presenter = (AlterPhonePresenter) baseActivity.presenter;
                    AbstractMap params = new ParamMap();
                    // This branch does no emptiness check, so the field's current text is sent as
                    // it is.
                    params.put("mobile", ((AlterPhoneBinding) baseActivity.binding).phoneInput.getText().toString());
                    // The submit branch sends the same event value, so both requests carry one
                    // event name.
                    params.put("event", "mobilelogin");
                    Pipeline<BaseResponse<Void>> request = ((ApiService) androidx.constraintlayout.core.motion.key.b_2.h(presenter.client))
                            .sendSmsCode(params);
                    Object owner = presenter.owner;
                    // Run the request in the background and deliver results on the main thread
                    WorkScheduler ioScheduler = BackgroundSchedulers.io;
                    // Wraps the request so that subscribing, and thus the network work, happens on
                    // BackgroundSchedulers.io.
                    TransformPipeline subscribed = RxChecks.subscribeOn(ioScheduler, "scheduler is null", request, ioScheduler);
                    LooperScheduler mainScheduler = LooperSchedulers.mainThread;
                    // Fails at click time, before anything is subscribed, if the main-thread
                    // scheduler has not been set.
                    if (mainScheduler == null) {
                        throw new NullPointerException("scheduler == null");
                    }
                    int bufferSize = ReactiveConfig.bufferSize;
                    // The observe-on stage needs room for at least one item. A zero or negative
                    // configured size throws IllegalArgumentException here, and no request is
                    // made.
                    if (bufferSize <= 0) {
                        throw new IllegalArgumentException(RxChecks.concat(bufferSize, "bufferSize > 0 required but it was "));
                    }
                    ObserveOnPipeline observed = new ObserveOnPipeline(subscribed, mainScheduler, bufferSize);
                    // Applies a LifecycleFunction made from presenter.owner after the main-thread
                    // hop. Every request built in these listeners uses the same owner and the same
                    // mode.
                    LifecycleFunction ownerFunction = new LifecycleFunction(owner, 4);
                    Pipeline bound = new TransformPipeline(observed, ownerFunction, 0);
                    AlterPhoneConsumer onSuccess = new AlterPhoneConsumer(presenter, 2);
                    AlterPhoneConsumer onError = new AlterPhoneConsumer(presenter, 3);
                    CallbackObserver observer = new CallbackObserver(onSuccess, onError);
                    // Subscribing starts the request. The observer is handed to the presenter only
                    // after subscribe returns.
                    bound.subscribe(observer);
                    presenter.addDisposable(observer);
                    return;
                }
            default:
                {
                    int flag = AlterPhoneActivity.sharedFlag;
                    // The phone is checked before the code, so when both are empty only the phone
                    // field's hint appears as the toast.
                    if (StringUtil2.isTextEmpty(((AlterPhoneBinding) baseActivity.binding).phoneInput.getText())) {
                        // The field's hint text is reused as the toast message, and nothing is
                        // sent.
                        ToastUtils.show(((AlterPhoneBinding) baseActivity.binding).phoneInput.getHint().toString());
                    } else if (StringUtil2.isTextEmpty(((AlterPhoneBinding) baseActivity.binding).codeInput.getText())) {
                        ToastUtils.show(((AlterPhoneBinding) baseActivity.binding).codeInput.getHint().toString());
                    } else {
                        // Progress appears only after both fields pass their checks.
                        ProgressHelper.show(baseActivity);
                        AlterPhonePresenter presenter = (AlterPhonePresenter) baseActivity.presenter;
                        AbstractMap params = new ParamMap();
                        params.put("mobile", ((AlterPhoneBinding) baseActivity.binding).phoneInput.getText().toString());
                        params.put("event", "mobilelogin");
                        // captcha carries the code field. It is the only key this map has beyond
                        // the code-request map.
                        params.put("captcha", ((AlterPhoneBinding) baseActivity.binding).codeInput.getText().toString());
                        Pipeline<BaseResponse<Void>> request = ((ApiService) androidx.constraintlayout.core.motion.key.b_2.h(presenter.client))
                                .changeMobile(params);
                        Object owner = presenter.owner;
                        // Run the request in the background and deliver results on the main thread
                        WorkScheduler ioScheduler = BackgroundSchedulers.io;
                        TransformPipeline subscribed = RxChecks.subscribeOn(ioScheduler, "scheduler is null", request, ioScheduler);
                        LooperScheduler mainScheduler = LooperSchedulers.mainThread;
                        if (mainScheduler == null) {
                            throw new NullPointerException("scheduler == null");
                        }
                        int bufferSize = ReactiveConfig.bufferSize;
                        if (bufferSize <= 0) {
                            throw new IllegalArgumentException(RxChecks.concat(bufferSize, "bufferSize > 0 required but it was "));
                        }
                        ObserveOnPipeline observed = new ObserveOnPipeline(subscribed, mainScheduler, bufferSize);
                        LifecycleFunction ownerFunction = new LifecycleFunction(owner, 4);
                        Pipeline bound = new TransformPipeline(observed, ownerFunction, 0);
                        // Modes 0 and 1 here, against 2 and 3 in the code-request branch, are what
                        // let the one consumer class tell the two requests apart.
                        AlterPhoneConsumer onSuccess = new AlterPhoneConsumer(presenter, 0);
                        AlterPhoneConsumer onError = new AlterPhoneConsumer(presenter, 1);
                        CallbackObserver observer = new CallbackObserver(onSuccess, onError);
                        bound.subscribe(observer);
                        presenter.addDisposable(observer);
                    }
                    return;
                }
        }
    }
}
