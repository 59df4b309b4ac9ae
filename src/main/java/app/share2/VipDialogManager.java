package app.share2;

import android.app.Activity;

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
    
    public static void showVipDialog() {
        ActivityStack activityStack = ActivityStack.getInstance();
        final Activity topActivity = activityStack.getTopActivity();
        
        if (topActivity == null) return;
        
        currentActivity = topActivity;
        
        // If the kept dialog passes l(), c() is called on it and no new dialog is built.
        // currentActivity has already been updated at that point.
        if (dialog != null && dialog.l()) {
            dialog.c();
            return;
        }
        
        exchangeDialog = new OpenOrExchangeVipDialog(topActivity);
        exchangeDialog.setOnInputCodeListener(new ActivityIntentLauncher(topActivity));
        // Dismissed by back or outside touch, and destroyed on dismiss.
        PopupConfig config = new PopupConfig();
        config.dismissOnBackPressed = true;
        config.destroyOnDismiss = true;
        config.dismissOnTouchOutside = true;
        exchangeDialog.b = config;
        // After a build, exchangeDialog and dialog refer to the same instance.
        dialog = exchangeDialog;
        
        dialog.q();
    }
}
