/*
 * Handles the version dialog's two buttons, chosen by type. Type 0 flags a running download as
 * cancelled and tells the tabs activity the dialog is closed. It reloads user info for a logged-in
 * user, moves to the next popup and then calls c() on the dialog. Any other type starts the
 * update: during a download it only shows a toast, on an education device it opens a store page,
 * and otherwise the dialog downloads the update itself.
 */
package app.norlalio;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import java.util.Locale;

import app.common.ToastUtils;
import app.download.DownloadUtil;
import app.home.UserDataLoader;
import app.share2.MarketUtil;
import app.share2.UserSession;
import com.tellario.vision.ui.TabsActivity;
import com.tellario.vision.ui.TabsCallback;
import com.tellario.vision.ui.dialog.AppVersionDialog;

public final class AppVersionClickListener implements View.OnClickListener {

    public final int type;
    public final AppVersionDialog dialog;

    public AppVersionClickListener(AppVersionDialog appVersionDialog, int i) {
        this.type = i;
        this.dialog = appVersionDialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                AppVersionDialog appVersionDialog = this.dialog;
                DownloadUtil downloadUtil = appVersionDialog.downloader;
                if (downloadUtil != null) {
                    downloadUtil.cancelled = true;
                }
                Object listener = appVersionDialog.itemClickListener;
                if (listener != null) {
                    TabsActivity tabsActivity = ((TabsCallback) listener).activity;
                    // Set before loadUserInfo and showNextPopup run, so both already see the
                    // version dialog as closed.
                    tabsActivity.versionDialogClosed = true;
                    // User info is reloaded only for a logged-in session; the next popup is shown
                    // either way.
                    if (UserSession.isLoggedIn()) {
                        ((UserDataLoader) tabsActivity.presenter).loadUserInfo();
                    }
                    tabsActivity.showNextPopup();
                }
                appVersionDialog.c();
                return;
            default:
                AppVersionDialog appVersionDialog2 = this.dialog;
                // Holds the package of the store app to target, and stays null when the
                // manufacturer matches none of the checks below.
                String str = null;
                if (appVersionDialog2.downloading) {
                    ToastUtils.show("正在下载新版程序");
                } else if (MarketUtil.isEducationDevice()) {
                    Context context = appVersionDialog2.context;
                    String packageName = context.getPackageName();
                    if (!MarketUtil.isEducationDevice()) {
                        MarketUtil.openMarketPage(context, packageName);
                    } else {
                        // Learning devices install updates through their vendor's own app store.
                        String manufacturer = Build.MANUFACTURER.toLowerCase(Locale.ROOT).trim();
                        try {
                            if (manufacturer.contains("iflytek")) {
                                str = "com.iflytek.appcenter";
                            } else if (!manufacturer.contains("noah") && !manufacturer.contains("noahedu")) {
                                if (manufacturer.contains("eebbk")) {
                                    str = "com.eebbk.appstore";
                                } else if (manufacturer.contains("readboy")) {
                                    str = "com.readboy.appstore";
                                } else if (manufacturer.contains("xiaoduedu")) {
                                    str = "com.baidu.xiaodu.appstore";
                                } else if (!manufacturer.contains("cvte") && !manufacturer.contains("seewo")) {
                                    str = null;
                                } else {
                                    // This manufacturer group gets only a toast, and no store is
                                    // opened.
                                    ToastUtils.show("请在微信「希沃学习机」小程序中安装应用");
                                    return;
                                }
                            } else {
                                str = "com.noahedu.appstore";
                            }
                            if (!TextUtils.isEmpty(str)) {
                                Uri parse = Uri.parse("market://details?id=" + packageName);
                                Intent intent = new Intent("android.intent.action.VIEW", parse);
                                intent.setPackage(str);
                                intent.addFlags(268435456);
                                context.startActivity(intent);
                                return;
                            }
                            MarketUtil.openMarketPage(context, packageName);
                        } catch (Exception unused) {
                            MarketUtil.openMarketPage(context, packageName);
                        }
                    }
                } else {
                    // Outside education devices the dialog downloads the update itself instead of
                    // sending the user to a store.
                    AppVersionDialog.startDownload(appVersionDialog2);
                }
                return;
        }
    }
}
