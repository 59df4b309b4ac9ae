/*
 * Shows an OpenOrExchangeVipDialog on the activity at the top of ActivityStack and keeps it in
 * static fields. When a dialog already exists and its l() returns true, c() is called on it
 * instead of building another. A lifecycle callback, registered once, clears these static
 * references when their activity is destroyed.
 */
package app.share2;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.tellario.vision.ui.dialog.OpenOrExchangeVipDialog;

import app.intent.ActivityIntentLauncher;
import app.popup.PopupConfig;
import app.util.ActivityStack;

/**
 * VIP对话框管理器
 */
public class VipDialogManager {
    public static OpenOrExchangeVipDialog exchangeDialog;
    public static OpenOrExchangeVipDialog dialog;
    public static Activity currentActivity;
    /**
     * Activity the current dialog was built for; its destruction clears both dialog fields.
     */
    private static Activity dialogOwner;
    private static boolean lifecycleHooked;

    private static final Application.ActivityLifecycleCallbacks CLEANUP = new Application.ActivityLifecycleCallbacks() {
        @Override public void onActivityCreated(Activity a, Bundle b) {}
        @Override public void onActivityStarted(Activity a) {}
        @Override public void onActivityResumed(Activity a) {}
        @Override public void onActivityPaused(Activity a) {}
        @Override public void onActivityStopped(Activity a) {}
        @Override public void onActivitySaveInstanceState(Activity a, Bundle b) {}
        @Override public void onActivityDestroyed(Activity a) {
            if (a == currentActivity) currentActivity = null;
            if (a == dialogOwner) {
                dialogOwner = null;
                exchangeDialog = null;
                dialog = null;
            }
        }
    };
    
    public static void showVipDialog() {
        ActivityStack activityStack = ActivityStack.getInstance();
        final Activity topActivity = activityStack.getTopActivity();
        
        if (topActivity == null) return;
        
        currentActivity = topActivity;
        // Registered once per process on the Application, which reports every activity, so later
        // calls need not register again.
        if (!lifecycleHooked) {
            topActivity.getApplication().registerActivityLifecycleCallbacks(CLEANUP);
            lifecycleHooked = true;
        }
        
        if (dialog != null && dialog.l()) {
            dialog.c();
            return;
        }
        
        // A new dialog is bound to topActivity and stored in both exchangeDialog and dialog.
        exchangeDialog = new OpenOrExchangeVipDialog(topActivity);
        exchangeDialog.setOnInputCodeListener(new ActivityIntentLauncher(topActivity));
        // The dialog is dismissed by back or an outside touch, and destroyed on dismiss.
        PopupConfig config = new PopupConfig();
        config.dismissOnBackPressed = true;
        config.destroyOnDismiss = true;
        config.dismissOnTouchOutside = true;
        exchangeDialog.b = config;
        dialog = exchangeDialog;
        dialogOwner = topActivity;
        
        dialog.q();
    }
}
