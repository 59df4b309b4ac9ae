package app.dispatch;

import android.content.Context;
import android.webkit.ValueCallback;

import app.callback.AssessCallback;
import permission.PermissionRequest2;
import app.popup.CancelListener;
import app.popup.TriggerAction;
import app.popup.PopupConfig;
import app.share2.ImeListener;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.impl.ConfirmPopupView;
import com.tellario.vision.ui.fragment.ShopFragment;

import java.util.ArrayList;

/**
 * Bridges callbacks from several helpers back into one ShopFragment: keyboard height and
 * visibility changes, the outcome of an image or permission check, and the grant and cancel
 * buttons of a permission popup. An empty list from the check opens the file chooser directly. A
 * non-empty list shows a storage permission confirmation whose buttons are two fresh instances
 * bound to the same fragment. Granting requests the permission, and cancelling answers the
 * fragment's pending file callback with null.
 */
public final class StoragePermissionCallback implements ImeListener, AssessCallback, TriggerAction, CancelListener {
    public final ShopFragment fragment;

    public StoragePermissionCallback(ShopFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onImagesSelected(ArrayList list) {
        ShopFragment shopFragment = fragment;
        // An empty list leads straight to the file chooser with request code 1001, without showing
        // the permission popup.
        if (list.isEmpty()) {
            BasePopupView basePopupView = shopFragment.permissionExplainDialog;
            if (basePopupView != null) {
                basePopupView.c();
            }
            shopFragment.startActivityForResult(shopFragment.fileChooserIntent, 1001);
            return;
        }
        Context context = shopFragment.context;
        PopupConfig popupConfig = new PopupConfig();
        // Two separate instances are built, each bound to the same fragment, and each is attached
        // to one of the popup's button hooks.
        StoragePermissionCallback listener = new StoragePermissionCallback(shopFragment);
        StoragePermissionCallback otherListener = new StoragePermissionCallback(shopFragment);
        ConfirmPopupView confirmPopup = androidx.constraintlayout.core.motion.key.b_2.f(context, "储存空间权限", "为了完成上传图片的功能，请授权打开储存空间权限才可以正常使用", 2131492973, null);
        confirmPopup.A = "取消";
        confirmPopup.B = "授予权限";
        confirmPopup.w = otherListener;
        confirmPopup.x = listener;
        confirmPopup.b = popupConfig;
        confirmPopup.q();
        BasePopupView basePopupView2 = shopFragment.permissionExplainDialog;
        if (basePopupView2 != null) {
            basePopupView2.c();
        }
    }

    @Override
    public void onHeightChanged(int height) {
        // A height change always reports the keyboard as visible.
        ShopFragment.adjustForIme(fragment, true, height);
    }

    @Override
    public void onTrigger() {
        PermissionRequest2.request(fragment.context);
    }

    @Override
    public void onVisibilityChanged(int height, boolean visible) {
        ShopFragment.adjustForIme(fragment, visible, height);
    }

    @Override
    public void onCancel() {
        ShopFragment shopFragment = fragment;
        // The pause-script suppression flag is cleared whether or not a callback is pending.
        shopFragment.suppressPauseScript = false;
        ValueCallback valueCallback = shopFragment.filePathCallback;
        if (valueCallback != null) {
            // The pending callback receives null and is then cleared, so a second cancel finds
            // nothing to answer.
            valueCallback.onReceiveValue(null);
            shopFragment.filePathCallback = null;
        }
    }
}
