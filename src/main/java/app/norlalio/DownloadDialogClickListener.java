/*
 * Click handler for the download dialog, keyed by action. Action 0 just dismisses, 1 reports share
 * target 0 and dismisses, and any other code reports target 1 only when package com.tencent.mm is
 * installed and the size is under the limit; otherwise it shows a toast.
 */
package app.norlalio;

import android.content.Context;
import android.content.pm.PackageManager;
import android.view.View;

import toast.ToastUtils;

import com.tellario.vision.ui.dialog.AppDownToFileDialog;

public final class DownloadDialogClickListener implements View.OnClickListener {
    public final int action;
    public final AppDownToFileDialog dialog;

    public DownloadDialogClickListener(AppDownToFileDialog this$0, int action) {
        this.action = action;
        this.dialog = this$0;
    }

    @Override
    public void onClick(View v) {
        AppDownToFileDialog this$0 = this.dialog;
        switch (this.action) {
            case 0:
                this$0.dismiss();
                return;
            case 1:
                ShareTargetListener shareTargetListener = this$0.downListener;
                if (shareTargetListener != null) {
                    shareTargetListener.onShareTargetSelected(0);
                }
                this$0.dismiss();
                return;
            default:
                Context context = this$0.context;
                if (context != null) {
                    PackageManager packageManager = context.getPackageManager();
                    boolean hasWeChat = false;
                    try {
                        // getPackageInfo throws NameNotFoundException when the package is absent,
                        // and the catch turns that into false.
                        hasWeChat = packageManager.getPackageInfo("com.tencent.mm", 0) != null;
                    } catch (PackageManager.NameNotFoundException ex) {
                        hasWeChat = false;
                    }
                    if (hasWeChat) {
                        // 10 MB
                        if (this$0.downloadId >= 10485760L) {
                            // At or above 10485760 (10 × 1024 × 1024) the dialog stays open, so
                            // the user can choose local saving instead.
                            ToastUtils.show("文件过大，请选择本地保存");
                            return;
                        }
                        ShareTargetListener listener = this$0.downListener;
                        if (listener != null) {
                            listener.onShareTargetSelected(1);
                        }
                        this$0.dismiss();
                        return;
                    }
                }
                // Reached when the context is null or the package is missing; the dialog stays
                // open.
                ToastUtils.show("请先安装微信客户端");
        }
    }
}
