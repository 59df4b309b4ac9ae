/*
 * Shows the equipment management screen: a flat list of ManagementBean rows backed by dataList,
 * with pull-to-refresh and load-more turned off and the list's side padding following the
 * orientation. initView shows a progress indicator and routes the adapter's delete listener and
 * the title bar's left action to EquipmentDeleteCallback. It then starts two independent requests
 * through the presenter: the device list, and the management list filtered by this user's id. Each
 * request runs on the io scheduler, is observed on the main-thread scheduler and is mapped through
 * a DelegatingCallback on the presenter's view. Its observer is then handed to the presenter as a
 * disposable. The two responses may arrive in either order.
 */
package com.tellario.vision.ui.mine;

import W3.EquipmentView;

import W4.Observable;
import W4.Flowable;
import W4.Scheduler;

import app.mine.presenter.EquipmentCallback;
import app.mine.presenter.EquipmentPresenter;

import X4.HandlerScheduler;
import X4.SchedulerHolder;

import app.ui.adapter.BindingItemAdapter;

import C4.ObjectHelper;

import mine.ParamMap;

import B3.DelegatingCallback;

import mvp.BasePresenter;

import app.mine.listeners.EquipmentDeleteCallback;

import progress.ProgressHelper;

import android.content.res.Configuration;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewbinding.ViewBinding;

import com.example.core.base.BaseActivity;
import com.example.core.network.bean.BaseResponse;
import com.tellario.vision.databean.ManagementBean;

import e5.CallbackObserver;

import g5.ObservableMap;
import g5.ObservableObserveOn;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.List;

import l5.RxPlugins;

import app.ui.binding.RefreshListTitleBinding;

import api.facade.ApiFacade;
import api.facade.ApiService;

/**
 * desc :设备管理
 */

public class EquipmentManagementActivity extends BaseActivity<EquipmentPresenter, RefreshListTitleBinding> implements EquipmentView {
    public BindingItemAdapter adapter;
    /**
     * Read once from the intent in initView. It is 0 when the "userId" extra is missing, and 0 is
     * still sent as user_id.
     */
    public long userId;
    /**
     * The adapter is given this same list instance, so it is final and row data must be changed in
     * place rather than by replacing the list.
     */
    public final ArrayList<ManagementBean> dataList = new ArrayList<>();

    @Override
    public final BasePresenter createPresenter() {
        return new EquipmentPresenter();
    }

    @Override
    public final ViewBinding createBinding() {
        return RefreshListTitleBinding.inflate(getLayoutInflater());
    }

    @Override
    public final void initView() {
        // Applies the current orientation's padding before the list is first laid out;
        // onConfigurationChanged repeats this on later rotations.
        updatePaddingForOrientation(getResources().getConfiguration());
        ProgressHelper.show(this);
        binding.titleBar.setTitle("设备管理");
        // Both gestures are off, so the list is fetched only once, when initView runs.
        binding.refreshLayout.setEnableRefresh(false);
        binding.refreshLayout.setEnableLoadMore(false);
        userId = getIntent().getLongExtra("userId", 0L);
        binding.list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BindingItemAdapter(2131493008, dataList,
                5);
        binding.list.setAdapter(adapter);
        // Registers the row child view whose clicks the adapter reports; handling goes to the
        // deleteListener set on the next line.
        adapter.addChildClickViewIds(2131296758);
        adapter.deleteListener = new EquipmentDeleteCallback(this);
        binding.titleBar.setLeftViewListener(new EquipmentDeleteCallback(this));

        // Device list: subscribe on io, observe on the main thread
        EquipmentPresenter devicePresenter = (EquipmentPresenter) presenter;
        Observable deviceRequest = ApiFacade.getDeviceList();
        Object deviceView = devicePresenter.view;
        Scheduler deviceIoScheduler = RxPlugins.io;
        ObservableMap deviceSubscribed = ObjectHelper.subscribeOn(deviceIoScheduler, "scheduler is null", deviceRequest, deviceIoScheduler);
        HandlerScheduler deviceMainScheduler = SchedulerHolder.mainThread;
        // These guards run before anything is subscribed, so a missing main-thread scheduler or a
        // non-positive buffer size fails before any request is sent.
        if (deviceMainScheduler == null) {
            throw new NullPointerException("scheduler == null");
        }
        int deviceBufferSize = Flowable.BUFFER_SIZE;
        if (deviceBufferSize <= 0) {
            throw new IllegalArgumentException(ObjectHelper.appendNumber(deviceBufferSize, "bufferSize > 0 required but it was "));
        }
        // Delivery is moved to the main-thread scheduler so the callbacks can update views,
        // buffering up to deviceBufferSize items between threads.
        ObservableObserveOn deviceObserved = new ObservableObserveOn(deviceSubscribed, deviceMainScheduler, deviceBufferSize);
        DelegatingCallback deviceMapper = new DelegatingCallback(deviceView, 4);
        Observable deviceMapped = new ObservableMap(deviceObserved, deviceMapper, 0);
        // The device request uses selector values 2 and 3; the list request below uses 0 and 1 on
        // the same callback type.
        EquipmentCallback deviceOnSuccess = new EquipmentCallback(devicePresenter, 2);
        EquipmentCallback deviceOnError = new EquipmentCallback(devicePresenter, 3);
        CallbackObserver deviceObserver = new CallbackObserver(deviceOnSuccess, deviceOnError);
        // Subscribing is what starts the request.
        deviceMapped.subscribe(deviceObserver);
        // Registering the observer with the presenter lets it be disposed together with the
        // presenter's other subscriptions.
        devicePresenter.addDisposable(deviceObserver);

        // Equipment management list of the user
        EquipmentPresenter listPresenter = (EquipmentPresenter) presenter;
        AbstractMap params = new ParamMap();
        // With the extra missing, the body carries user_id = 0.
        params.put("user_id", userId);
        // The presenter's model is turned into the ApiService that builds the management-list
        // request.
        Observable<BaseResponse<List<ManagementBean>>> listRequest = ((ApiService) androidx.constraintlayout.core.motion.key.b_2.h(listPresenter.model))
                .equipmentManagementList(params);
        Object listView = listPresenter.view;
        Scheduler listIoScheduler = RxPlugins.io;
        ObservableMap listSubscribed = ObjectHelper.subscribeOn(listIoScheduler, "scheduler is null", listRequest, listIoScheduler);
        HandlerScheduler listMainScheduler = SchedulerHolder.mainThread;
        if (listMainScheduler == null) {
            throw new NullPointerException("scheduler == null");
        }
        int listBufferSize = Flowable.BUFFER_SIZE;
        if (listBufferSize <= 0) {
            throw new IllegalArgumentException(ObjectHelper.appendNumber(listBufferSize, "bufferSize > 0 required but it was "));
        }
        ObservableObserveOn listObserved = new ObservableObserveOn(listSubscribed, listMainScheduler, listBufferSize);
        DelegatingCallback listMapper = new DelegatingCallback(listView, 4);
        Observable listMapped = new ObservableMap(listObserved, listMapper, 0);
        EquipmentCallback listOnSuccess = new EquipmentCallback(listPresenter, 0);
        EquipmentCallback listOnError = new EquipmentCallback(listPresenter, 1);
        CallbackObserver listObserver = new CallbackObserver(listOnSuccess, listOnError);
        // Both requests are now running at once, each feeding its own pair of presenter callbacks.
        listMapped.subscribe(listObserver);
        listPresenter.addDisposable(listObserver);
    }

    public final void updatePaddingForOrientation(Configuration configuration) {
        // Orientation 2 is Configuration.ORIENTATION_LANDSCAPE; portrait or undefined orientation
        // gives zero side padding.
        boolean isLandscape = configuration.orientation == 2;
        int horizontalPadding = 0;
        if (isLandscape) {
            horizontalPadding = getResources().getDimensionPixelSize(2131165580);
        }
        // Padding is set only when the left or right value differs, which avoids a needless
        // relayout. Top and bottom padding are kept as they are.
        if (binding.list.getPaddingLeft() != horizontalPadding
                || binding.list.getPaddingRight() != horizontalPadding) {
            binding.list.setPadding(
                    horizontalPadding,
                    binding.list.getPaddingTop(),
                    horizontalPadding,
                    binding.list.getPaddingBottom());
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Runs after the superclass handles the change, so the new orientation's padding is
        // applied last.
        updatePaddingForOrientation(newConfig);
    }

}
