/*
 * Serves as several callbacks for the words fragment at once. Keyboard height and visibility
 * changes update the fragment's bottom padding. Refresh reloads through checkBookAndLoad. A
 * trigger opens the app's settings page. Cancel resolves a pending WebView file callback with
 * null. A permission result either shows a camera-permission dialog or launches the fragment's
 * pending intent with request code 1001.
 */
package app.dispatch;

import android.content.Context;
import android.webkit.ValueCallback;

import app.popup.PopupConfig;
import app.permission.AssessCallback;
import permission.PermissionRequest2;
import app.popup.PopupCancelListener;
import app.popup.TriggerAction;
import app.refresh2.RefreshCallback;
import app.share2.ImeListener;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.impl.ConfirmPopupView;
import com.tellario.vision.ui.fragment.WordsFragment;

import java.util.ArrayList;

public final class WordsPermissionCallback implements ImeListener, AssessCallback, TriggerAction, PopupCancelListener, RefreshCallback {
    public final WordsFragment fragment;

    public WordsPermissionCallback(WordsFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Passing null to a WebView file-chooser callback reports that no file was chosen; clearing
     * the field stops the same callback from being answered twice.
     */
    @Override
    public void onCancel() {
        WordsFragment fragment = this.fragment;
        ValueCallback valueCallback = fragment.filePathCallback;
        if (valueCallback != null) {
            valueCallback.onReceiveValue(null);
            fragment.filePathCallback = null;
        }
    }

    @Override
    public void onHeightChanged(int height) {
        // A height report is treated as the keyboard being visible, with that height as the
        // padding.
        WordsFragment.updateBottomPadding(this.fragment, true, height);
    }

    @Override
    public void onRefresh() {
        this.fragment.checkBookAndLoad();
    }

    @Override
    public void onTrigger() {
        PermissionRequest2.openAppSettings(this.fragment.context);
    }

    @Override
    public void onVisibilityChanged(int keyboardHeight, boolean visibility) {
        WordsFragment.updateBottomPadding(this.fragment, visibility, keyboardHeight);
    }

    @Override
    public void onPermissionResult(ArrayList permissions) {
        WordsFragment fragment = this.fragment;
        // A non-empty list is treated as permissions still missing, so an explanation dialog is
        // shown instead of starting the camera intent.
        if (!permissions.isEmpty()) {
            Context context = fragment.context;
            String title = "相机权限";
            String message = "为了完成拍照上传图片的功能，请授权打开相机权限才可以正常使用";
            int layoutId = 2131492973;
            PopupConfig config = new PopupConfig();
            // Fresh instances of this class bound to the same fragment; their onTrigger opens app
            // settings and their onCancel answers the pending file callback.
            WordsPermissionCallback cancelListener = new WordsPermissionCallback(fragment);
            WordsPermissionCallback confirmListener = new WordsPermissionCallback(fragment);
            ConfirmPopupView dialogView = androidx.constraintlayout.core.motion.key.b_2.f(context, title, message, layoutId, null);
            dialogView.A = "取消";
            dialogView.B = "授予权限";
            dialogView.w = confirmListener;
            dialogView.x = cancelListener;
            dialogView.b = config;
            dialogView.q();
            BasePopupView dialog = fragment.permissionDialog;
            if (dialog != null) {
                dialog.c();
            }
        } else {
            BasePopupView dialog = fragment.permissionDialog;
            if (dialog != null) {
                dialog.c();
            }
            // The result comes back to the fragment's onActivityResult under request code 1001.
            fragment.startActivityForResult(fragment.pendingIntent, 1001);
        }
    }
}
