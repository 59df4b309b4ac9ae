/*
 * Starts Bugly crash reporting, the WeChat share API and Umeng analytics once the user has agreed
 * to the privacy terms. It first gets or creates the shared AppApplication instance under a
 * class-wide lock, then does the rest under that instance's lock. This way concurrent runs share
 * one instance, and the initialized flag stops a second pass.
 */
package com.tellario.vision.ui;

import com.tellario.vision.AppApplication;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.mmkv.MMKV;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import app.share2.WeChatShareHelper;
import app.util.MarketHelper;

public final class SdkInitTask implements Runnable {
    @Override
    public void run() {
        AppApplication app;
        synchronized (AppApplication.class) {
            if (AppApplication.instance == null) {
                AppApplication.instance = new AppApplication();
            }
            app = AppApplication.instance;
        }
        synchronized (app) {
            // Without stored consent nothing is started and the flag stays false, so a run after
            // the user agrees still initializes everything.
            if (!MMKV.mmkvWithID("first").getBoolean("agree_privacy", false)) {
                return;
            }
            if (app.initialized) return;
            CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(app);
            strategy.setDeviceModel(MarketHelper.getDeviceName(app));
            CrashReport.initCrashReport(app, "YOUR_BUGLY_APP_ID", true, strategy);
            app.initTencentLive();
            WeChatShareHelper.api = WXAPIFactory.createWXAPI(app.getApplicationContext(), "YOUR_WECHAT_APP_ID", true);
            WeChatShareHelper.api.registerApp("YOUR_WECHAT_APP_ID");
            UMConfigure.init(app.getApplicationContext(), "YOUR_UMENG_APP_KEY", "Android", UMConfigure.DEVICE_TYPE_PHONE, "");
            MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
            UMConfigure.setLogEnabled(true);
            // Set last, so if any SDK call above throws, the flag stays false and a later run
            // repeats the whole sequence.
            app.initialized = true;
        }
    }
}
