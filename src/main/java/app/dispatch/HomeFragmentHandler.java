/*
 * Handles HomeFragment callbacks from list items, item buttons, pull-to-refresh, a code input and
 * a permission trigger. Item clicks branch on kind. Kind 1 opens the tapped book's article list.
 * Any other kind reads the position from clockInList, and it either opens the full article list or
 * selects that day and scrolls the article list to it. The clock-in button and the code submit
 * both build the same RxJava chain on the HomeTaskLoader presenter: the request runs on
 * SchedulerPool.BACKGROUND, results are observed on the main-thread scheduler, mapped through
 * ResponseMapper and passed to a CallbackObserver registered with addDisposable.
 */
package app.dispatch;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import api.facade.ApiFacade;
import api.facade.ApiRequests;
import adapter.AdapterItemView;
import app.adapter.listener.ItemClickListener;
import app.adapter.listener.OnViewClickListener;
import app.home.HomeClockInConsumer;
import app.home.HomeFragmentConsumer;
import app.home.HomeTaskLoader;
import app.listener.InputCallback;
import mapper.ResponseMapper;
import app.navigation.ActivityNavigator;
import app.callback.PermissionHelper;
import app.popup.TriggerAction;
import app.refresh2.RefreshCallback;
import app.rx.ObservableMap;
import app.rx.ObservableObserveOn;
import app.rx.observer.CallbackObserver;
import app.scheduler.SchedulerPool;
import app.share2.UserSession;
import app.support.RxHelper;
import app.ui.binding.HomeBinding;
import app.util.ClickThrottle;
import app.util.StringUtil2;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.Scheduler;
import rx.android.scheduler.HandlerScheduler;
import rx.android.scheduler.SchedulerHolder;

import com.example.core.network.bean.BaseResponse;
import com.tellario.vision.R;
import com.tellario.vision.databean.ArticleHomeBean;
import com.tellario.vision.databean.DayClockInBean;
import com.tellario.vision.ui.article.ArticleListActivity;
import com.tellario.vision.ui.fragment.HomeFragment;
import com.tellario.vision.ui.login.LoginActivity;

import java.util.HashMap;

/** Callbacks of HomeFragment; kind selects the item click behaviour (1 = book, other = clock-in day). */
public final class HomeFragmentHandler
    implements InputCallback,
        OnViewClickListener,
        TriggerAction,
        ItemClickListener,
        RefreshCallback {
  /**
   * Only onItemClick reads kind. A value of 1 selects the book list, and every other value uses
   * the clock-in day list.
   */
  public final int kind;
  public final HomeFragment fragment;

  public HomeFragmentHandler(HomeFragment fragment, int kind) {
    this.kind = kind;
    this.fragment = fragment;
  }

  @Override
  public void onItemClick(final AdapterItemView adapter, android.view.View view, final int position) {
    switch (kind) {
      case 1:
      {
        if (!UserSession.isLoggedIn()) {
          ActivityNavigator.start(fragment.context, LoginActivity.class);
        } else {
          HashMap<String, Object> map = new HashMap<>();
          // position is used as a direct index into bookList, with no header offset.
          map.put("itemId", fragment.bookList.get(position).getId());
          ActivityNavigator.startWithParams(fragment.context, map, ArticleListActivity.class);
        }
      }
      break;
      default:
      {
        // position is read as a direct index into clockInList, with no header offset.
        final DayClockInBean bean = fragment.clockInList.get(position);
        // The special card (id == -1) opens the full article list
        if (bean.getId() == -1) {
          if (!UserSession.isLoggedIn()) {
            ActivityNavigator.start(fragment.context, LoginActivity.class);
          } else {
            ActivityNavigator.start(fragment.context, ArticleListActivity.class);
          }
        } else if (bean.isChecked()) {
          fragment.selectedDate = bean.getDate();
          fragment.selectedIndex = position;
          // selectedDate, selectedIndex and the adapter's checked position are set together.
          // HomeScrollListener compares selectedIndex, so it sees this day as current and does not
          // re-select it.
          fragment.dayAdapter.setCheckedPosition(position);
          // Scroll the article list to the day that matches the selected date.
          for (int d = 0; d < fragment.articleHomeList.size(); d++) {
            final ArticleHomeBean day = fragment.articleHomeList.get(d);
            // Dates are matched with String.equals. The first article day with an equal date wins,
            // and if none matches, nothing scrolls.
            if (day.getDate().equals(bean.getDate())) {
              if (fragment.binding != null) {
                RecyclerView rv = ((HomeBinding) fragment.binding).recyclerView;
                if (rv.getLayoutManager() != null) {
                  final int adjustedPos = d + 1;
                  if (adjustedPos >= 0 && d < fragment.articleHomeList.size()) {
                    // The scroll is posted to listView rather than run at once. HomeScrollRunnable
                    // gets the unshifted index d and 0.
                    fragment.listView.post(new HomeScrollRunnable(fragment, d, 0));
                  }
                }
              }
              // Stops at the first matching date.
              break;
            }
          }
        }
      }
      break;
    }
  }

  @Override
  public void onHomeButtonClick(final int pos, android.view.View view) {
    int id = view.getId();
    HomeFragment f = fragment;
    // The clock-in button needs a login. A signed-out user goes to LoginActivity and no request is
    // sent.
    if (id == R.id.bt_share1) {
      if (!UserSession.isLoggedIn()) {
        ActivityNavigator.start(f.context, LoginActivity.class);
        return;
      }
      // The loading state is shown before the request. The pos of the tapped item is passed on to
      // the HomeClockInConsumer built below.
      f.showLoading();
      HomeTaskLoader loader = (HomeTaskLoader) f.presenter;
      Observable request = ApiRequests.clockIn();
      Object presenterView = loader.view;
      // Request on a background scheduler, deliver the result on the main thread.
      Scheduler background = SchedulerPool.BACKGROUND;
      ObservableMap subscribed = RxHelper.subscribeOn(background, "scheduler is null", request, background);
      HandlerScheduler mainThread = SchedulerHolder.MAIN_THREAD;
      // Guards before the observeOn stage is built. A missing main-thread scheduler throws
      // NullPointerException, and a non-positive Flowable.BUFFER_SIZE throws
      // IllegalArgumentException, both before anything subscribes.
      if (mainThread == null) {
        throw new NullPointerException("scheduler == null");
      }
      int bufferSize = Flowable.BUFFER_SIZE;
      if (bufferSize <= 0) {
        throw new IllegalArgumentException(RxHelper.message(bufferSize, "bufferSize > 0 required but it was "));
      }
      ObservableObserveOn observed = new ObservableObserveOn(subscribed, mainThread, bufferSize);
      // ResponseMapper, built with the presenter's view and code 4, is applied to each item
      // through ObservableMap before the consumers see it.
      ResponseMapper mapper = new ResponseMapper(presenterView, 4);
      Observable mapped = new ObservableMap(observed, mapper, 0);
      HomeClockInConsumer onSuccess = new HomeClockInConsumer(loader, pos, 0);
      HomeFragmentConsumer onError = new HomeFragmentConsumer(loader, 5);
      // The observer pairs the HomeClockInConsumer built with pos and a HomeFragmentConsumer built
      // with code 5. It is handed to the loader's addDisposable right after subscribe.
      CallbackObserver observer = new CallbackObserver(onSuccess, onError);
      mapped.subscribe(observer);
      loader.addDisposable(observer);
      return;
    }
    // Invite button: if no invite data is held, it loads with inviteMode 3. Otherwise it shows the
    // invite view at once.
    if (id == R.id.tv_invite) {
      if (f.inviteData == null) {
        f.showLoading();
        f.inviteMode = 3;
        ((HomeTaskLoader) f.presenter).loadShareInviteTask();
        return;
      }
      f.showInviteView();
    }
  }

  @Override
  public void onRefresh() {
    HomeFragment f = fragment;
    ((HomeTaskLoader) f.presenter).loadShareInviteTask();
    // The empty or content state is chosen from the clockInList held at this moment, and
    // finishRefresh runs in both branches.
    if (StringUtil2.isListEmpty(f.clockInList)) {
      f.showEmptyState();
      f.finishRefresh();
    } else {
      f.showContentState();
      f.finishRefresh();
    }
    ((HomeTaskLoader) f.presenter).loadArticleLevels();
  }

  @Override
  public void onSubmit(final String input) {
    HomeFragment f = fragment;
    // ClickThrottle turns away a submit that comes too soon. It shows a toast and sends nothing.
    if (ClickThrottle.isTooSoon()) {
      f.showToast(f.getString(R.string.str_submit_too_soon));
      return;
    }
    f.showLoading();
    HashMap<String, Object> map = new HashMap<>();
    // The input is sent unchanged as the "code" field of the exchange request.
    map.put("code", input);
    HomeTaskLoader loader = (HomeTaskLoader) f.presenter;
    Observable<BaseResponse<Void>> request =
        ((ApiFacade) androidx.constraintlayout.core.motion.key.b_2.h(loader.model)).exchange(map);
    Object presenterView = loader.view;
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
    // Same chain as the clock-in request, except that HomeFragmentConsumer codes 1 and 2 receive
    // the results.
    HomeFragmentConsumer onSuccess = new HomeFragmentConsumer(loader, 1);
    HomeFragmentConsumer onError = new HomeFragmentConsumer(loader, 2);
    CallbackObserver observer = new CallbackObserver(onSuccess, onError);
    mapped.subscribe(observer);
    loader.addDisposable(observer);
  }

  @Override
  public void onTrigger() {
    // onTrigger only asks PermissionHelper for a permission, using the fragment's context.
    PermissionHelper.requestPermission(fragment.context);
  }
}
