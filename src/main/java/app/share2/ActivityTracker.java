/*
 * Records the last resumed activity and hands it to NorlaLioManager. For resumed activities in the
 * app's UI package, except the shop and article detail screens, it posts a TaskDispatcher on the
 * decor view. tryShowPopup waits until the activity's orientation matches its request, then
 * restores the manager's window, cover, progress and playback from saved state.
 */
package app.share2;

import android.app.Activity;
import android.app.Application;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.tellario.vision.widget.CircleProgressView;
import com.tellario.vision.ui.article.fragment.AudioAdjustTask;

import app.dispatch.TaskDispatcher;
import app.norlalio.NorlaLioManager;
import app.util.SettingsStore;

/**
 * Activity生命周期跟踪器
 */
public class ActivityTracker implements Application.ActivityLifecycleCallbacks {
    public Activity currentActivity;
    
    @Override
    public void onActivityStopped(Activity activity) {
        activity.isChangingConfigurations();
    }
    
    @Override
    public void onActivityResumed(Activity activity) {
        // Stored so that a tryShowPopup posted earlier can tell whether its activity is still
        // current.
        currentActivity = activity;
        NorlaLioManager manager = NorlaLioManager.getInstance();
        
        // Activities outside this package prefix only become the manager's activity; no task is
        // posted for them.
        if (!activity.getClass().getName().startsWith("com.tellario.vision.ui.")) {
            manager.activity = activity;
            return;
        }
        
        manager.activity = activity;
        
        // getLocalClassName is relative to the application package, so these literals name the two
        // skipped screens.
        if ("ui.mine.ShopActivity".equals(activity.getLocalClassName())) {
            return;
        }
        if ("ui.article.ArticleDetailsActivity".equals(activity.getLocalClassName())) {
            return;
        }
        
        Window window = activity.getWindow();
        View decorView = window.getDecorView();
        // Posting defers the work to the decor view's message queue, after onActivityResumed has
        // returned.
        decorView.post(new TaskDispatcher(this, activity, 19, decorView));
    }
    
    // 屏幕方向与请求方向不一致时延迟重试（最多 8 次），之后把悬浮播放器挂到当前 Activity 上
    public void tryShowPopup(final Activity activity, final View decorView, int retryCount) {
        // Drops a stale call: another activity has resumed since, or this one is finishing or
        // destroyed.
        if (currentActivity != activity || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        
        int requestedOrientation = activity.getRequestedOrientation();
        int currentOrientation = activity.getResources().getConfiguration().orientation;
        // Only an exact LANDSCAPE or PORTRAIT request can mismatch; other requested values never
        // cause a delay. For example, a LANDSCAPE request while the configuration is still
        // portrait gives true.
        boolean orientationMismatched = requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                ? currentOrientation != Configuration.ORIENTATION_LANDSCAPE
                : requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                        && currentOrientation != Configuration.ORIENTATION_PORTRAIT;
        
        if (orientationMismatched && retryCount < 8) {
            // retryCount is passed on unchanged, and each retry waits 120 ms.
            decorView.postDelayed(new AudioAdjustTask(this, activity, decorView, retryCount, 1), 120L);
            return;
        }
        
        NorlaLioManager manager = NorlaLioManager.getInstance();
        if (manager.topActivity == activity) {
            return;
        }
        
        // Both flags default to false, so the window is restored only when isShow is set and
        // isDialogShow is not.
        if (SettingsStore.getBoolean("isShow", false)) {
            if (!SettingsStore.getBoolean("isDialogShow", false)) {
                manager.showWindow(activity);
                manager.topActivity = null;
                manager.loadCover();
                manager.stopAnimation();
                // Both duration and playProgress are multiplied by 1000, so the bar's max and
                // value share units; a duration of 12.5 gives a max of 12500.
                int progressMax = (int) (manager.duration * 1000.0F);
                CircleProgressView progressView = manager.progressView;
                if (progressView != null) {
                    progressView.setProgressMax(progressMax);
                }
                manager.setProgress(manager.playProgress * 1000.0F);
                // Rotation and player resume happen only if playback was running, while
                // updatePlayState receives the same flag either way.
                if (manager.wasPlaying) {
                    manager.startRotation();
                    FocusAwareVodPlayer controller = manager.player;
                    if (controller != null) {
                        controller.resume();
                    }
                }
                manager.updatePlayState(manager.wasPlaying);
            }
        } else {
            // With isShow off, the activity is still recorded on the manager before its visibility
            // callback.
            manager.activity = activity;
            manager.onVisibilityChanged(0);
        }
    }
    
    @Override public void onActivityCreated(Activity activity, Bundle bundle) {}
    @Override public void onActivityStarted(Activity activity) {}
    @Override public void onActivityPaused(Activity activity) {}
    @Override public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {}
    @Override public void onActivityDestroyed(Activity activity) {}
}
