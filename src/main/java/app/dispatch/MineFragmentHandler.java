/*
 * Handles MineFragment list item clicks, a code submit and confirm-popup triggers. Item clicks
 * branch on the id of the tapped functionList entry. Some ids open activities. The three text
 * pages load pageTextBean on first use and otherwise open WebViewActivity with the matching text.
 * Ids 7 and 8 show confirm popups that carry another instance of this class, of kind 4 or 2.
 * onTrigger branches on kind: 1 toggles landscape, 2 clears caches, and any other value sends a
 * logout request through the same RxJava chain as the code submit.
 */
package app.dispatch;

import android.content.Context;
import android.view.View;

import com.example.core.base.BaseFragment;
import com.example.core.network.bean.BaseResponse;
import com.lxj.xpopup.impl.ConfirmPopupView;
import com.tellario.vision.R;
import com.tellario.vision.databean.FunctionBean;
import com.tellario.vision.ui.auxiliary.WebViewActivity;
import com.tellario.vision.ui.fragment.MineFragment;
import com.tellario.vision.ui.mine.AppVersionActivity;
import com.tellario.vision.ui.mine.EquipmentManagementActivity;
import com.tellario.vision.ui.mine.feedback.FeedBackListActivity;
import com.tencent.mmkv.MMKV;

import api.facade.ApiFacade;
import adapter.AdapterItemView;
import app.adapter.listener.ItemClickListener;
import app.cache.ClearCacheAction;
import app.callback.CancelCallback;
import app.norlalio.DispatchRunnable;
import app.listener.InputCallback;
import mapper.ResponseMapper;
import app.mine.presenter.MineCallback;
import app.mine.presenter.MinePresenter;
import app.navigation.ActivityNavigator;
import app.popup.TriggerAction;
import app.popup.PopupConfig;
import app.rx.ObservableMap;
import app.rx.ObservableObserveOn;
import app.rx.observer.CallbackObserver;
import app.scheduler.SchedulerPool;
import app.support.RxHelper;
import app.util.ClickThrottle;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.Scheduler;
import rx.android.scheduler.HandlerScheduler;
import rx.android.scheduler.SchedulerHolder;

import java.util.HashMap;

/** Callbacks of MineFragment; kind selects the confirm action (1 = toggle, 2 = clear cache, other = logout). */
public final class MineFragmentHandler
    implements InputCallback, ItemClickListener, TriggerAction {
  /**
   * Only onTrigger reads kind. onItemClick and onSubmit behave the same on every instance.
   */
  public final int kind;
  public final MineFragment fragment;

  public MineFragmentHandler(MineFragment fragment, int kind) {
    this.kind = kind;
    this.fragment = fragment;
  }

  @Override
  public void onItemClick(final AdapterItemView adapter, android.view.View view, final int position) {
    // The branch depends on the entry's id, not on its position. An id outside 1 to 8 does
    // nothing.
    int id = fragment.functionList.get(position).getId();
    if (id == 1) {
      // 版本更新
      ActivityNavigator.start(fragment.context, AppVersionActivity.class);
    } else if (id == 2) {
      // 反馈列表
      ActivityNavigator.start(fragment.context, FeedBackListActivity.class);
    } else if (id == 3) {
      // 免责声明
      if (fragment.pageTextBean == null) {
        // Each text page passes its own number to loadBanner when pageTextBean is missing: 1 here,
        // 3 for id 4 and 2 for id 5. The page is not opened on this click.
        fragment.showLoading();
        ((MinePresenter) fragment.presenter).loadBanner(1);
      } else {
        HashMap<String, Object> map = new HashMap<>();
        map.put("titleName", "免责声明");
        // The stored text goes in as h5Url with type 2 and a fixed title, the same shape for all
        // three text pages.
        map.put("h5Url", fragment.pageTextBean.getDisclaimer_text());
        map.put("type", 2);
        ActivityNavigator.startWithParams(fragment.context, map, WebViewActivity.class);
      }
    } else if (id == 4) {
      // 隐私政策
      if (fragment.pageTextBean == null) {
        fragment.showLoading();
        ((MinePresenter) fragment.presenter).loadBanner(3);
      } else {
        HashMap<String, Object> map = new HashMap<>();
        map.put("titleName", "隐私政策");
        map.put("h5Url", fragment.pageTextBean.getPrivate_text());
        map.put("type", 2);
        ActivityNavigator.startWithParams(fragment.context, map, WebViewActivity.class);
      }
    } else if (id == 5) {
      // 注册协议
      if (fragment.pageTextBean == null) {
        fragment.showLoading();
        ((MinePresenter) fragment.presenter).loadBanner(2);
      } else {
        HashMap<String, Object> map = new HashMap<>();
        map.put("titleName", "注册协议");
        map.put("h5Url", fragment.pageTextBean.getRegister_text());
        map.put("type", 2);
        ActivityNavigator.startWithParams(fragment.context, map, WebViewActivity.class);
      }
    } else if (id == 6) {
      // 设备管理
      if (fragment.userBean == null) {
        // Device management needs userBean. Without it, only the login_error toast is shown.
        fragment.showToast(fragment.getString(R.string.login_error));
      } else {
        HashMap<String, Object> map = new HashMap<>();
        map.put("userId", fragment.userBean.getUser_id());
        // This branch uses requireContext while the others use the context field. requireContext
        // throws if the fragment is not attached.
        ActivityNavigator.startWithParams(fragment.requireContext(), map, EquipmentManagementActivity.class);
      }
    } else if (id == 7) {
      // 退出账号
      {
        Context context = fragment.context;
        PopupConfig popupConfig = new PopupConfig();
        // Kind 4 falls to the default case of onTrigger, so this handler's trigger sends the
        // logout request.
        MineFragmentHandler confirmListener = new MineFragmentHandler(fragment, 4);
        CancelCallback cancelListener = new CancelCallback(3);
        ConfirmPopupView instance = androidx.constraintlayout.core.motion.key.b_2.f(context, "退出登录",
            "确定要退出此账号吗？", R.layout.dialog_confirm, null);
        instance.A = "取消";
        instance.B = "退出";
        instance.w = cancelListener;
        instance.x = confirmListener;
        instance.b = popupConfig;
        instance.q();
      }
    } else if (id == 8) {
      // 清除缓存
      {
        Context context = fragment.context;
        PopupConfig popupConfig = new PopupConfig();
        // Kind 2 makes this handler's trigger run the cache clearing in onTrigger.
        MineFragmentHandler confirmListener = new MineFragmentHandler(fragment, 2);
        ClearCacheAction cancelListener = new ClearCacheAction(2);
        ConfirmPopupView instance = androidx.constraintlayout.core.motion.key.b_2.f(context, "清除缓存",
            "确定要清除缓存信息吗？", R.layout.dialog_confirm, null);
        instance.A = "取消";
        instance.B = "清除";
        instance.w = cancelListener;
        instance.x = confirmListener;
        instance.b = popupConfig;
        instance.q();
      }
    }
  }

  @Override
  public void onSubmit(final String input) {
    MineFragment f = fragment;
    // Same throttle and exchange request as HomeFragmentHandler.onSubmit, but the results go to
    // MinePresenter through MineCallback codes 11 and 12.
    if (ClickThrottle.isTooSoon()) {
      f.showToast(f.getString(R.string.str_submit_too_soon));
      return;
    }
    f.showLoading();
    HashMap<String, Object> map = new HashMap<>();
    map.put("code", input);
    MinePresenter presenter = (MinePresenter) f.presenter;
    Observable<BaseResponse<Void>> request =
        ((ApiFacade) androidx.constraintlayout.core.motion.key.b_2.h(presenter.model)).exchange(map);
    Object presenterView = presenter.view;
    // Request on a background scheduler, deliver the result on the main thread.
    Scheduler background = SchedulerPool.BACKGROUND;
    ObservableMap subscribed = RxHelper.subscribeOn(background, "scheduler is null", request, background);
    HandlerScheduler mainThread = SchedulerHolder.MAIN_THREAD;
    // Same guards as the other chains: a null main scheduler or a non-positive buffer size throws
    // before anything subscribes.
    if (mainThread == null) {
      throw new NullPointerException("scheduler == null");
    }
    int bufferSize = Flowable.BUFFER_SIZE;
    if (bufferSize <= 0) {
      throw new IllegalArgumentException(RxHelper.message(bufferSize, "bufferSize > 0 required but it was "));
    }
    ObservableObserveOn observed = new ObservableObserveOn(subscribed, mainThread, bufferSize);
    ResponseMapper mapper = new ResponseMapper(presenterView, 4);
    Observable mapped = new ObservableMap(observed, mapper, 0);
    MineCallback onSuccess = new MineCallback(presenter, 11);
    MineCallback onError = new MineCallback(presenter, 12);
    CallbackObserver observer = new CallbackObserver(onSuccess, onError);
    mapped.subscribe(observer);
    // The observer is registered with the presenter after subscribe, as in every chain here.
    presenter.addDisposable(observer);
  }

  @Override
  public void onTrigger() {
    switch (kind) {
      case 1:
        {
          // Reached from the kind 1 handler that MineClickListener attaches to its kind 13 popup.
          MineFragment.toggleLandscape(fragment);
        }
        break;
      case 2:
        {
          BaseFragment f = fragment;
          Context context = f.context;
          // Without a context, nothing is cleared. With one, DispatchRunnable runs on a new
          // Thread, so that work does not run on the calling thread.
          if (context != null) {
            Context applicationContext = context.getApplicationContext();
            if (applicationContext != null) {
              com.bumptech.glide.c_2.c(applicationContext).b();
            }
            new Thread(new DispatchRunnable(2, f, applicationContext)).start();
          }
        }
        break;
      default:
        {
          BaseFragment f = fragment;
          f.showLoading();
          HashMap<String, Object> map = new HashMap<>();
          // The device model is read from the MMKV instance "first" under the key deviceModel. It
          // defaults to an empty string.
          map.put("device_model", MMKV.mmkvWithID("first").getString("deviceModel", ""));
          MinePresenter presenter = (MinePresenter) f.presenter;
          Observable<BaseResponse<Void>> request =
              ((ApiFacade) androidx.constraintlayout.core.motion.key.b_2.h(presenter.model)).logout(map);
          Object presenterView = presenter.view;
          // Request on a background scheduler, deliver the result on the main thread.
          Scheduler background = SchedulerPool.BACKGROUND;
          ObservableMap subscribed = RxHelper.subscribeOn(background, "scheduler is null", request, background);
          HandlerScheduler mainThread = SchedulerHolder.MAIN_THREAD;
          if (mainThread == null) {
            throw new NullPointerException("scheduler == null");
          }
          int bufferSize = Flowable.BUFFER_SIZE;
          if (bufferSize <= 0) {
            throw new IllegalArgumentException(RxHelper.message(bufferSize, "bufferSize > 0 required but it was "));
          }
          ObservableObserveOn observed = new ObservableObserveOn(subscribed, mainThread, bufferSize);
          ResponseMapper mapper = new ResponseMapper(presenterView, 4);
          Observable mapped = new ObservableMap(observed, mapper, 0);
          // MineCallback codes 2 and 3 receive the logout request's results.
          MineCallback onSuccess = new MineCallback(presenter, 2);
          MineCallback onError = new MineCallback(presenter, 3);
          CallbackObserver observer = new CallbackObserver(onSuccess, onError);
          mapped.subscribe(observer);
          presenter.addDisposable(observer);
        }
        break;
    }
  }
}
