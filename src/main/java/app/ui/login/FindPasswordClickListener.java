/*
 * Handles two kinds of click on the password-recovery screen, chosen by the int given to the
 * constructor. With 0 it checks the fourth input and asks the presenter's ApiService to send an
 * SMS code. That request runs on a background scheduler, switches to the main thread, passes
 * through a ResponseHandler and ends in a CallbackObserver that is registered with the presenter.
 * Any other value checks the fourth and first inputs, then opens AlterPasswordActivity with them
 * as "phone" and "code".
 */
package app.ui.login;

import mine.ParamMap;
import app.navigation.ActivityNavigator;
import app.rx.RxBuffers;
import app.rx.RxScheduler;
import app.rx.RxStream;
import app.rx.handlers.ResponseHandler;
import app.rx.helpers.RxHelpers;
import app.rx.mainthread.MainLooperScheduler;
import app.rx.mainthread.MainThreadSchedulers;
import app.rx.observers.CallbackObserver;
import app.rx.operators.ObserveOnOperator;
import app.rx.operators.StreamOperator;
import app.rx.schedulers.BackgroundSchedulers;
import toast.ToastUtils;
import app.ui.binding.EditFormBinding;
import app.ui.login.presenter.FindPasswordPresenter;
import app.ui.login.presenter.FindPasswordResultHandler;
import app.util.StringUtil2;

import android.view.View;

import com.example.core.network.bean.BaseResponse;
import com.tellario.vision.ui.login.AlterPasswordActivity;
import com.tellario.vision.ui.login.FindPasswordActivity;

import api.facade.ApiService;

import java.util.AbstractMap;
import java.util.HashMap;

public final class FindPasswordClickListener implements View.OnClickListener {
   /**
    * Picks the branch in onClick: 0 sends the code, and every other value, negative ones included,
    * validates and navigates.
    */
   public final int type;
   public final FindPasswordActivity activity;

   public FindPasswordClickListener(FindPasswordActivity activity, int i) {
      this.type = i;
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      int type = this.type;
      FindPasswordActivity activity = this.activity;
      switch (type) {
         case 0:
            int defaultState = FindPasswordActivity.DEFAULT_STATE;
            // A blank phone field ends the click here and shows the field's own hint as a toast,
            // so no request is built.
            if (StringUtil2.isBlankEditable(((EditFormBinding)activity.binding).fourthInput.getText())) {
               ToastUtils.show(((EditFormBinding)activity.binding).fourthInput.getHint().toString());
            } else {
               FindPasswordPresenter presenter = (FindPasswordPresenter) activity.presenter;
               AbstractMap params = new ParamMap();
               params.put("mobile", ((EditFormBinding)activity.binding).fourthInput.getText().toString());
               // "mobilelogin" is also the event LoginClickListener sends for its SMS code, so
               // both screens ask for the code through the same event.
               params.put("event", "mobilelogin");
               RxStream<BaseResponse<Void>> request = ((ApiService) androidx.constraintlayout.core.motion.key.b_2.h(presenter.serviceType))
                  .sendSms(params);
               Object owner = presenter.view;
               // run the request on a background scheduler and deliver it on the main thread
               RxScheduler background = BackgroundSchedulers.BACKGROUND;
               StreamOperator subscribed = RxHelpers.subscribeOnChecked(background, "scheduler is null", request, background);
               MainLooperScheduler mainThread = MainThreadSchedulers.MAIN_THREAD;
               // Both guards fail fast before any operator is built, so a missing main scheduler
               // or a non-positive buffer size throws out of onClick instead of reaching the
               // stream.
               if (mainThread == null) {
                  throw new NullPointerException("scheduler == null");
               }
               int bufferSize = RxBuffers.BUFFER_SIZE;
               if (bufferSize <= 0) {
                  throw new IllegalArgumentException(RxHelpers.appendValue(bufferSize, "bufferSize > 0 required but it was "));
               }
               ObserveOnOperator observed = new ObserveOnOperator(subscribed, mainThread, bufferSize);
               // The response is mapped by a ResponseHandler bound to the presenter's view before
               // the observer sees it.
               ResponseHandler responseHandler = new ResponseHandler(owner, 4);
               RxStream mapped = new StreamOperator(observed, responseHandler, 0);
               FindPasswordResultHandler nextHandler = new FindPasswordResultHandler(presenter, 2);
               FindPasswordResultHandler errorHandler = new FindPasswordResultHandler(presenter, 3);
               // The same handler class, built with 2 and with 3, supplies the observer's two
               // callbacks; each request type in this package uses its own pair of numbers.
               CallbackObserver observer = new CallbackObserver(nextHandler, errorHandler);
               mapped.subscribe(observer);
               // The presenter keeps the observer as a disposable, so it holds a handle to the
               // running request.
               presenter.addDisposable(observer);
            }
            break;
         default:
            defaultState = FindPasswordActivity.DEFAULT_STATE;
            if (StringUtil2.isBlankEditable(((EditFormBinding)activity.binding).fourthInput.getText())) {
               ToastUtils.show(((EditFormBinding)activity.binding).fourthInput.getHint().toString());
            } else if (StringUtil2.isBlankEditable(((EditFormBinding)activity.binding).firstInput.getText())) {
               ToastUtils.show(((EditFormBinding)activity.binding).firstInput.getHint().toString());
            } else {
               HashMap params = new HashMap<>();
               params.put("phone", ((EditFormBinding)activity.binding).fourthInput.getText().toString());
               params.put("code", ((EditFormBinding)activity.binding).firstInput.getText().toString());
               // No request is made here; the two values travel to the next screen in a plain
               // HashMap.
               ActivityNavigator.startActivity(activity.activity, params, AlterPasswordActivity.class);
            }
            break;
      }
   }
}
