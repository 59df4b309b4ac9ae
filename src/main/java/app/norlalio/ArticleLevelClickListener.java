/*
 * Handles the article level dialog's confirm and cancel buttons, chosen by type. Confirm needs a
 * handler and a picked level (selectedId not -1). It then saves the level to SettingsStore and
 * copies the dialog's level list into the home fragment. For a logged-in user and a non-zero id it
 * sends the choice to the server, and it reloads the home feed when the level changed. Both types
 * end by calling c() on the dialog.
 */
package app.norlalio;

import android.view.View;

import com.example.core.network.bean.BaseResponse;
import com.tellario.vision.ui.dialog.ArticleLevelListDialog;
import com.tellario.vision.ui.fragment.HomeFragment;

import app.api.ApiService;
import app.dispatch.HomeFragmentHandler;
import mine.ParamMap;
import app.home.HomeFragmentConsumer;
import app.home.HomeTaskLoader;
import app.reactive.Flowable;
import app.reactive.Observable;
import app.reactive.Scheduler;
import app.reactive.internal.ObjectHelper;
import app.reactive.observers.CallbackObserver;
import app.reactive.operators.ObservableMap;
import app.reactive.operators.ObservableObserveOn;
import app.reactive.schedulers.RxPlugins;
import app.share2.UserSession;
import app.transform.ResponseTransformer;
import app.util.SettingsStore;
import rx.android.scheduler.HandlerScheduler;
import rx.android.scheduler.SchedulerHolder;

import java.util.AbstractMap;
import java.util.ArrayList;

public final class ArticleLevelClickListener implements View.OnClickListener {

    public final int type;
    public final ArticleLevelListDialog dialog;

    public ArticleLevelClickListener(ArticleLevelListDialog articleLevelListDialog, int i) {
        this.type = i;
        this.dialog = articleLevelListDialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                ArticleLevelListDialog articleLevelListDialog = this.dialog;
                HomeFragmentHandler homeFragmentHandler = articleLevelListDialog.listener;
                // With no handler, or with selectedId still -1, nothing is saved and only c()
                // runs.
                if (!(homeFragmentHandler == null || articleLevelListDialog.selectedId == -1)) {
                    int i = articleLevelListDialog.selectedId;
                    String str = articleLevelListDialog.selectedLevelName;
                    ArrayList arrayList = articleLevelListDialog.levelList;
                    HomeFragment homeFragment = homeFragmentHandler.fragment;
                    boolean levelChanged = false;
                    // Compared before putInt overwrites the stored value. Example: stored 3 and
                    // picked 5 sets levelChanged, while picking 3 again leaves it false. A missing
                    // key reads as 0.
                    if (i != SettingsStore.getInt("catTwoId", 0)) {
                        levelChanged = true;
                    }
                    SettingsStore.putInt("catTwoId", i);
                    SettingsStore.putString("catTwoName", str);
                    // Cleared and refilled so the fragment keeps its own list object while holding
                    // the dialog's entries.
                    homeFragment.levelList.clear();
                    homeFragment.levelList.addAll(arrayList);
                    homeFragment.updateLevelViews();
                    // Id 0 is saved locally but never sent to the server.
                    if (UserSession.isLoggedIn() && i != 0) {
                        HomeTaskLoader homeTaskLoader = (HomeTaskLoader) homeFragment.presenter;
                        AbstractMap paramMap = new ParamMap();
                        paramMap.put("video_cat_two_id", Integer.valueOf(i));
                        paramMap.put("video_cat_two_name", str);
                        Observable<BaseResponse<Void>> request = ((ApiService) androidx.constraintlayout.core.motion.key.b_2.h(homeTaskLoader.apiClient))
                                .updateSelectLevel(paramMap);
                        Object loaderView = homeTaskLoader.view;
                        // Request runs on the background scheduler, results are delivered on the main thread.
                        Scheduler backgroundScheduler = RxPlugins.backgroundScheduler;
                        ObservableMap subscribed = ObjectHelper.subscribeOn(backgroundScheduler, "scheduler is null", request, backgroundScheduler);
                        HandlerScheduler mainScheduler = SchedulerHolder.mainThread;
                        if (mainScheduler == null) {
                            throw new NullPointerException("scheduler == null");
                        }
                        int bufferSize = Flowable.bufferSize;
                        // A non-positive shared buffer size aborts here, before anything is
                        // subscribed.
                        if (bufferSize <= 0) {
                            throw new IllegalArgumentException(ObjectHelper.concat(bufferSize,
                                    "bufferSize > 0 required but it was "));
                        }
                        // Each response is then mapped through ResponseTransformer and delivered
                        // to two HomeFragmentConsumer instances, one for success and one for
                        // failure.
                        ObservableObserveOn observeOn = new ObservableObserveOn(subscribed, mainScheduler, bufferSize);
                        ResponseTransformer transformer = new ResponseTransformer(loaderView, 4);
                        Observable mapped = new ObservableMap(observeOn, transformer, 0);
                        HomeFragmentConsumer onSuccess = new HomeFragmentConsumer(homeTaskLoader, 6);
                        HomeFragmentConsumer onFailure = new HomeFragmentConsumer(homeTaskLoader, 7);
                        CallbackObserver observer = new CallbackObserver(onSuccess, onFailure);
                        mapped.subscribe(observer);
                        homeTaskLoader.addDisposable(observer);
                    }
                    // The feed reset and reload depend only on levelChanged and don't wait for the
                    // server update started above.
                    if (levelChanged) {
                        homeFragment.resetPlayList();
                        homeFragment.loadData();
                    }
                }
                articleLevelListDialog.c();
                return;
            default:
                this.dialog.c();
                return;
        }
    }
}
