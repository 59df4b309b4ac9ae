/*
 * Deletes an equipment entry from the management list and closes the screen on finish.
 * onDeleteItem looks up the item's id at the clicked position and calls exitEquipment on the
 * ServiceApi taken from the presenter's model. It subscribes on the io scheduler and observes on
 * the main thread, then sends success to a ResultDispatcher that carries the position and errors
 * to an EquipmentCallback. The subscription is registered with the presenter.
 */
package app.mine.listeners;

import android.view.View;

import api.facade.ServiceApi;

import app.adapter.ItemClickListener;
import app.article.dialog.DelegatingCallback;
import app.article.reading.ResultDispatcher;
import mine.ParamMap;
import app.mine.presenter.EquipmentCallback;
import app.mine.presenter.EquipmentPresenter;
import app.navigation.FinishListener;
import progress.ProgressHelper;
import app.reactive.core.Flowable;
import app.reactive.core.Observable;
import app.reactive.core.Scheduler;
import rx.android.scheduler.HandlerScheduler;
import rx.android.scheduler.SchedulerHolder;
import app.reactive.observers.CallbackObserver;
import app.reactive.operators.ObservableMap;
import app.reactive.operators.ObservableObserveOn;
import app.reactive.schedulers.RxPlugins;
import app.reactive.support.RxSupport;

import com.example.core.network.bean.BaseResponse;
import com.tellario.vision.databean.ManagementBean;
import com.tellario.vision.ui.mine.EquipmentManagementActivity;

import java.util.AbstractMap;

public final class EquipmentDeleteCallback implements ItemClickListener, FinishListener {
  public final EquipmentManagementActivity activity;

  public EquipmentDeleteCallback(EquipmentManagementActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onDeleteItem(int position, View view) {
    EquipmentManagementActivity resultActivity = activity;
    // Progress is shown before the request is built.
    ProgressHelper.show(resultActivity);
    EquipmentPresenter presenter = (EquipmentPresenter) resultActivity.presenter;
    AbstractMap parameters = new ParamMap();
    // position must index dataList. Its id is the only request parameter, under the key "id".
    parameters.put("id", ((ManagementBean) resultActivity.dataList.get(position)).getId());
    Observable<BaseResponse<Void>> exitEquipmentObs =
        ((ServiceApi) androidx.constraintlayout.core.motion.key.b_2.h(presenter.model)).exitEquipment(parameters);
    Object resultSubscriber = presenter.view;
    Scheduler ioScheduler = RxPlugins.ioScheduler;
    // The request runs on the io scheduler. The null check and the buffer-size check below throw
    // before any subscription if either fails.
    ObservableMap exitEquipmentBackground =
        RxSupport.subscribeOnChecked(ioScheduler, "scheduler is null", exitEquipmentObs, ioScheduler);
    HandlerScheduler btnShowFrequencyTimeMainSched = SchedulerHolder.mainThread;
    if (btnShowFrequencyTimeMainSched == null)
      throw new NullPointerException("scheduler == null");
    int mergeMaxTimeBufferSize = Flowable.BUFFER_SIZE;
    if (mergeMaxTimeBufferSize <= 0)
      throw new IllegalArgumentException(RxSupport.concat(mergeMaxTimeBufferSize, "bufferSize > 0 required but it was "));
    ObservableObserveOn exitEquipmentUi =
        new ObservableObserveOn(exitEquipmentBackground, btnShowFrequencyTimeMainSched, mergeMaxTimeBufferSize);
    // Emissions are mapped through a DelegatingCallback on the presenter's view before reaching
    // the observer.
    Observable exitEquipmentMapped =
        new ObservableMap(exitEquipmentUi, new DelegatingCallback(resultSubscriber, 4), 0);
    // The success handler receives the position along with code 5 and the presenter.
    ResultDispatcher exitEquipmentSuccess =
        new ResultDispatcher(position, 5, presenter);
    EquipmentCallback exitEquipmentError =
        new EquipmentCallback(presenter, 4);
    CallbackObserver exitEquipmentDisposable =
        new CallbackObserver(exitEquipmentSuccess, exitEquipmentError);
    exitEquipmentMapped.subscribe(exitEquipmentDisposable);
    // Registered with the presenter through addDisposable after subscribing.
    presenter.addDisposable(exitEquipmentDisposable);
  }

  @Override
  public void onFinish() {
    activity.finish();
  }
}
