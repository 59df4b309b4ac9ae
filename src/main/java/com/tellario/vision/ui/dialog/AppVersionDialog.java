/*
 * Shows a centered app-update popup built from a VersionBean and runs the download-then-install
 * flow for the new APK. The view-binding method m() finds five child views, fills in the title,
 * image and description, hides cancel for forced updates, and wires both buttons to
 * AppVersionClickListener. Listeners and permission callbacks reach the private steps through the
 * static helpers. startDownload may first ask for the b_2.k() permission, then setDownloadData
 * reuses a saved APK or starts DownloadUtil, and setInstallApk checks the install-packages
 * permission before starting the system installer. The downloader, permissionDialog and
 * downloading fields are shared across these steps, and n() only flags the downloader as
 * cancelled.
 */
package com.tellario.vision.ui.dialog;

import app.ui.adapter.TaggedDispatcher;

import toast.ToastUtils;

import app.norlalio.AppVersionCallback;
import app.norlalio.AppVersionClickListener;
import norlalio.AppVersionSelectListener;

import app.util.ImageLoader;
import app.util.ScreenUtil;
import app.util.StringUtil2;

import app.download.DownloadUtil;

import callback.PopupCancelListener;

import app.popup.PopupConfig;

import permission.PermissionRequest2;

import p2.b_2;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.FileProvider;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.hjq.permissions.permission.base.IPermission;
import com.hjq.permissions.permission.special.RequestInstallPackagesPermission;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.impl.ConfirmPopupView;
import com.tellario.vision.databean.VersionBean;
import com.tencent.mmkv.MMKV;

import java.io.File;

public class AppVersionDialog extends CenterPopupView {

    /**
     * Set only inside m(); setDownProgress reads binding.title, so it must not run before m() has
     * built the views.
     */
    public PermissionRequest2 binding;
    public final Context context;
    /**
     * Created lazily by setDownloadData on the first real download and reused for later ones, so
     * n() can reach it to cancel.
     */
    public DownloadUtil downloader; //下载器
    /**
     * Built on the first storage-permission request; later requests reuse it and call c() on it
     * instead of creating a new one.
     */
    public PermissionExplainDialog permissionDialog;
    public VersionBean version;
    /**
     * Cleared by setInstallData whenever the install path is empty or the file is missing or
     * empty.
     */
    public boolean downloading = false;
    public AppVersionSelectListener itemClickListener;

    /**
     * With this constructor version stays null, so startDownload shows a toast and returns, and
     * m() leaves the image, description and cancel button as the layout defines them.
     */
    public AppVersionDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    public AppVersionDialog(Context context, VersionBean version) {
        super(context);
        this.context = context;
        this.version = version;
    }

    @Override
    public int getImplLayoutId() {
        // The inflated layout must contain all five view IDs that m() looks up, or m() throws.
        return 2131493198;
    }

    @Override
    public int getMaxWidth() {
        // 最大宽度
        return (int) (ScreenUtil.getScreenWidth(context) * 0.8);
    }

    @Override
    public int getPopupWidth() {
        // Reads the persisted landscape flag from the MMKV store with ID "first". Landscape uses
        // half the screen width and portrait uses 80%; on a 1080 px wide screen that gives 540 or
        // 864.
        boolean isLandscape = MMKV.mmkvWithID("first").getBoolean("app_landscape", false);
        return (int) (ScreenUtil.getScreenWidth(context) * (isLandscape ? 0.5f : 0.8));
    }

    @Override
    public final void m() {
        View popupImplView = getPopupImplView();
        // missingId always holds the ID being looked up at that moment, so when a lookup returns
        // null the exception at the end names exactly that view.
        int missingId = 2131296571;
        TextView cancelText = (TextView) ViewBindings.findChildViewById(popupImplView, 2131296571);
        if (cancelText != null) {
            missingId = 2131296575;
            TextView confirmText = (TextView) ViewBindings.findChildViewById(popupImplView, 2131296575);
            if (confirmText != null) {
                missingId = 2131297993;
                TextView contentText = (AppCompatTextView) ViewBindings.findChildViewById(popupImplView, 2131297993);
                if (contentText != null) {
                    missingId = 2131297994;
                    ShapeableImageView iconImage = (ShapeableImageView) ViewBindings.findChildViewById(popupImplView,
                            2131297994);
                    if (iconImage != null) {
                        missingId = 2131297995;
                        AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(popupImplView,
                                2131297995);
                        if (titleText != null) {
                            binding = new PermissionRequest2((ShapeLinearLayout) popupImplView, cancelText, confirmText,
                                    contentText, iconImage, titleText, 7);

                            //更新描述开启滚动
                            contentText.setMovementMethod(new ScrollingMovementMethod());

                            //定制图片大小
                            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT, (int) (getPopupWidth() * 0.4));
                            ((ShapeableImageView) binding.icon).setLayoutParams(layoutParams);

                            ((AppCompatTextView) binding.title).setText("版本更新");
                            ((AppCompatTextView) binding.title).setVisibility(View.VISIBLE);

                            // Without a version only the title and the click listeners are set up;
                            // the rest keeps the layout's defaults.
                            if (version != null) {
                                // The image is loaded only when its value is non-blank, and it is
                                // passed through toCloudUrl before loading.
                                if (!StringUtil2.isBlank(version.getImage())) {
                                    ImageLoader.INSTANCE.loadRoundCornerGlide(context,
                                            StringUtil2.toCloudUrl(version.getImage()),
                                            (ShapeableImageView) binding.icon, 2131230855);
                                }
                                //描述
                                ((AppCompatTextView) binding.content).setText(version.getContent().replace("\\n", "\n"));
                                ((AppCompatTextView) binding.content).setVisibility(View.VISIBLE);

                                ((TextView) binding.cancel).setVisibility(
                                        version.getEnforce() == 1 ? View.GONE : View.VISIBLE);
                            }

                            ((TextView) binding.cancel).setOnClickListener(new AppVersionClickListener(this, 0));
                            ((TextView) binding.confirm).setOnClickListener(new AppVersionClickListener(this, 1));
                            return;
                        }
                    }
                }
            }
        }
        // Reached only when one of the nested lookups failed; the resource name comes from
        // missingId.
        String resourceName = popupImplView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void n() {
        // Only flags the shared downloader; it does nothing when no download has been started, and
        // no file is deleted here.
        if (downloader != null) downloader.cancelled = true; //取消下载
    }

    private void setDownloadData(String downUrl) {
        // APKs are kept in a fixed subfolder of the app-specific external files directory, which
        // is created on first use.
        File downloadDir = new File(context.getExternalFilesDir(null), "SNHQSY");
        if (!downloadDir.exists()) downloadDir.mkdirs(); //文件夹不存在-创建
        String savedName;
        // The name comes from the new version with its dots removed, so version 1.2.3 is saved as
        // V123.apk.
        if (version != null)
            savedName = "V" + version.getNewversion().replace(".", "") + ".apk";
        else savedName = "update.apk";
        File apkFile = new File(downloadDir, savedName);
        // A non-empty file already at that path skips the download and goes straight to the
        // install-permission check.
        if (apkFile.exists() && apkFile.isFile() && apkFile.length() > 0) {
            setInstallApk(apkFile.getAbsolutePath());
        } else { //下载
            if (downloader == null) downloader = new DownloadUtil();
            // The fourth argument is passed as false, and the TaggedDispatcher gets this dialog
            // with tag 5.
            downloader.startDownload(downUrl, downloadDir.getAbsolutePath(), savedName, false,
                    new TaggedDispatcher(this, 5));
        }
    }

    /**
     * Shows progress in the title: 42 shows the update title followed by 42%, while exactly 100
     * switches to the waiting-to-install text.
     */
    public void setDownProgress(int pro) {
        String str;
        if (pro == 100) str = "版本更新 等待安装";
        else str = "版本更新 " + pro + "%";
        ((AppCompatTextView) binding.title).setText(str);
        ((AppCompatTextView) binding.title).setVisibility(View.VISIBLE);
    }

    private void setInstallApk(String filePath) {
        // The install-packages permission object is looked up by its name. When none is found, a
        // new RequestInstallPackagesPermission is created and put into b_2.b under that name;
        // setRequestInstallPermissions repeats the same step.
        IPermission permission = b_2.d("android.permission.REQUEST_INSTALL_PACKAGES");
        if (permission == null) {
            permission = new RequestInstallPackagesPermission();
            b_2.b.put("android.permission.REQUEST_INSTALL_PACKAGES", permission);
        }
        // When h(context) returns false, an explanation popup is shown first instead of installing
        // right away.
        if (!permission.h(context)) setRequestInstallHintDialog(filePath);
        else setInstallData(filePath);
    }

    private void setInstallData(String installPath) {
        // An empty or null path resets the downloading flag and asks the user to download again.
        if (installPath == null || installPath.isEmpty()) {
            downloading = false;
            ToastUtils.show("文件下载异常，请重新下载");
            return;
        }
        File file = new File(installPath);
        // The file must exist, be a regular file and be non-empty; otherwise the same
        // reset-and-toast branch as above runs.
        if (file.exists() && file.isFile() && file.length() > 0) {
            try {
                File apkFile = new File(installPath);
                if (apkFile.exists()) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    // NEW_TASK lets startActivity work even when context is not an Activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // FileProvider turns the file into a content URI, which the system needs
                    // instead of a file URI when an intent is shared with another app; the
                    // authority must match a provider the app declares.
                    Uri uriForFile = FileProvider.getUriForFile(context, "com.tellario.vision.provider", apkFile);
                    // Without the read grant the installer could not open the content URI.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.setDataAndType(uriForFile, "application/vnd.android.package-archive");
                    context.startActivity(intent);
                }
            } catch (Exception e) {
                ToastUtils.show("安装失败：" + e.getMessage());
            }
        } else {
            downloading = false;
            ToastUtils.show("文件下载异常，请重新下载");
        }
    }

    /**
     * Shows an explanation popup while the b_2.k() permission is requested; the callback gets this
     * dialog, the download URL and tag 2.
     */
    private void setRequestDownPermissions(String downUrl) {
        final String explain = "便于您下载最新版本安装包文件到本地，请您授权App访问手机存储权限";
        if (permissionDialog == null) {
            permissionDialog = new PermissionExplainDialog(context, explain);
        } else {
            permissionDialog.c();
        }
        // A fresh popup config is assigned on every request, before q() is called on the
        // explanation popup.
        PopupConfig popupConfig = new PopupConfig();
        popupConfig.hasShadowBg = false;
        popupConfig.isDestroyOnDismiss = true;
        popupConfig.positionType = 1;
        popupConfig.offsetY = 12;
        popupConfig.animationDuration = 200;
        permissionDialog.b = popupConfig;
        permissionDialog.q();

        PermissionRequest2 permissionRequest = new PermissionRequest2(context);
        permissionRequest.addPermission(b_2.k());
        permissionRequest.request(new AppVersionCallback(this, downUrl, 2));
    }

    /**
     * Asks for the install-packages permission directly; the callback gets this dialog, the APK
     * path and tag 1.
     */
    private void setRequestInstallPermissions(String installPath) {
        PermissionRequest2 permissionRequest = new PermissionRequest2(context);
        IPermission permission = b_2.d("android.permission.REQUEST_INSTALL_PACKAGES");
        if (permission == null) {
            permission = new RequestInstallPackagesPermission();
            b_2.b.put("android.permission.REQUEST_INSTALL_PACKAGES", permission);
        }
        permissionRequest.addPermission(permission);
        permissionRequest.request(new AppVersionCallback(this, installPath, 1));
    }

    /**
     * Asks the user before requesting install permission; only the confirm listener carries the
     * APK path, with tag 0.
     */
    private void setRequestInstallHintDialog(String installPath) {
        PopupConfig popupConfig = new PopupConfig();
        String tilte = context.getString(2131886221);
        String message = "便于您安装最新版本安装包，请您授权App访问安装应用权限";
        String confirm = context.getString(2131886190);
        String cancel = context.getString(2131886191);
        AppVersionCallback onConfirmListener = new AppVersionCallback(this, installPath, 0);
        PopupCancelListener onCancelListener = new PopupCancelListener(1);
        ConfirmPopupView confirmPopup = androidx.constraintlayout.core.motion.key.b_2.f(context, tilte, message,
                2131492973, null);
        confirmPopup.A = confirm;
        confirmPopup.B = cancel;
        confirmPopup.w = onCancelListener;
        confirmPopup.x = onConfirmListener;
        confirmPopup.b = popupConfig;
        confirmPopup.q();
    }

    //触发下载
    public static void startDownload(AppVersionDialog popupWindow) {
        // Entry point for the confirm action; with no version it shows a toast and stops before
        // any permission or download step.
        Context context = popupWindow.context;
        VersionBean version = popupWindow.version;

        if (version == null) {
            ToastUtils.show(context.getString(2131886124));
            return;
        }
        String downUrl = version.getDownloadurl();

        // On Android 11 and newer the download starts at once; older versions first check
        // h(context) on b_2.k() and request that permission when the check fails.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) { //安卓11及以上直接下载
            popupWindow.setDownloadData(downUrl);
        } else {
            boolean permission = b_2.k().h(context);
            if (!permission) { //请求存储权限
                popupWindow.setRequestDownPermissions(downUrl);
            } else { //执行下载
                popupWindow.setDownloadData(downUrl);
            }
        }
    }

    /**
     * These static helpers let listener and callback classes outside this file reach the private
     * download, install and permission steps for a given dialog.
     */
    public static void downloadData(AppVersionDialog popupWindow, String downUrl) {
        popupWindow.setDownloadData(downUrl);
    }

    public static void installApk(AppVersionDialog popupWindow, String filePath) {
        popupWindow.setInstallApk(filePath);
    }

    public static void installData(AppVersionDialog popupWindow, String installPath) {
        popupWindow.setInstallData(installPath);
    }

    public static void requestInstallPermissions(AppVersionDialog popupWindow, String installPath) {
        popupWindow.setRequestInstallPermissions(installPath);
    }

    public void setOnItemClickListener(AppVersionSelectListener listener) {
        this.itemClickListener = listener;
    }

}
