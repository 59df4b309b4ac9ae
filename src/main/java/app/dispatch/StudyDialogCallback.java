/*
 * Callback used for the study fragment's permission popups and keyboard tracking; the mode decides
 * which branch onPermissionResult and onTrigger take. Keyboard height and visibility changes go to
 * the fragment's static resizeContainer. A non-empty permission list shows a storage or file
 * permission popup, and an empty one starts the fragment's pending intent with request code 1001.
 * onCancel closes the fragment's permission dialog and answers any pending file-chooser callback
 * with null.
 */
package app.dispatch;

import android.content.Context;
import android.webkit.ValueCallback;

import androidx.constraintlayout.core.motion.key.b_2;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.impl.ConfirmPopupView;
import com.tellario.vision.R;
import com.tellario.vision.ui.fragment.StudyFragment;

import app.callback.PermissionHelper;
import app.popup.PopupConfig;
import app.permission.AssessCallback;
import permission.PermissionRequest2;
import app.popup.PopupCallback;
import app.popup.TriggerAction;
import app.share2.ImeListener;

import java.util.ArrayList;

public final class StudyDialogCallback implements AssessCallback, TriggerAction, PopupCallback, ImeListener {
    /**
     * Mode 0 selects the storage branch of onPermissionResult, and every other value selects the
     * file branch. In onTrigger, mode 1 alone closes the dialog first.
     */
    public final int mode;
    public final StudyFragment fragment;

    public StudyDialogCallback(StudyFragment studyFragment, int i) {
        this.mode = i;
        this.fragment = studyFragment;
    }

    @Override // app.share2.ImeListener
    public void onHeightChanged(int i) {
        // A height change implies the keyboard is showing, so visible is passed as true.
        StudyFragment.resizeContainer(this.fragment, true, i);
    }

    @Override // app.share2.ImeListener
    public void onVisibilityChanged(int i, boolean z) {
        StudyFragment.resizeContainer(this.fragment, z, i);
    }

    @Override // app.permission.AssessCallback
    public void onPermissionResult(ArrayList arrayList) {
        switch (this.mode) {
            case 0:
                // In mode 0, a non-empty list opens the storage popup, wired with new callbacks in
                // modes 1 and 2.
                boolean isEmpty = arrayList.isEmpty();
                StudyFragment studyFragment = this.fragment;
                if (!isEmpty) {
                    Context context = studyFragment.context;
                    PopupConfig popupConfig = new PopupConfig();
                    StudyDialogCallback studyDialogCallback = new StudyDialogCallback(studyFragment, 1);
                    StudyDialogCallback cancelCallback = new StudyDialogCallback(studyFragment, 2);
                    ConfirmPopupView popupView = b_2.f(context, "储存空间权限", "为了完成上传图片的功能，请授权打开储存空间权限才可以正常使用", R.layout.sharkpop_permission_dialog, null);
                    popupView.A = "取消";
                    popupView.B = "授予权限";
                    popupView.w = cancelCallback;
                    popupView.x = studyDialogCallback;
                    popupView.b = popupConfig;
                    popupView.q();
                    return;
                }
                // Skipped when the fragment holds no permission dialog; only then does it launch
                // the pending intent.
                BasePopupView basePopupView = studyFragment.permissionDialog;
                if (basePopupView != null) {
                    basePopupView.c();
                }
                studyFragment.startActivityForResult(studyFragment.pendingIntent, 1001);
                return;
            default:
                // Every mode other than 0 takes this file branch, including 6 (created by
                // PermissionDialogCallback) and 4 (created just below). Unlike mode 0, it launches
                // the intent without touching the permission dialog.
                boolean isFileListEmpty = arrayList.isEmpty();
                StudyFragment fileFragment = this.fragment;
                if (!isFileListEmpty) {
                    Context fileContext = fileFragment.context;
                    PopupConfig filePopupConfig = new PopupConfig();
                    StudyDialogCallback fileCallback = new StudyDialogCallback(fileFragment, 4);
                    // A PermissionHelper with argument 3 fills the slot that the mode 0 popup
                    // gives to a mode 2 callback.
                    PermissionHelper permissionHelper = new PermissionHelper(3);
                    ConfirmPopupView filePopupView = b_2.f(fileContext, "存储、文件权限", "为了完成文件上传的功能，请授权打开储存权限才可以正常使用", R.layout.sharkpop_permission_dialog, null);
                    filePopupView.A = "取消";
                    filePopupView.B = "授予权限";
                    filePopupView.w = permissionHelper;
                    filePopupView.x = fileCallback;
                    filePopupView.b = filePopupConfig;
                    filePopupView.q();
                    return;
                }
                fileFragment.startActivityForResult(fileFragment.pendingIntent, 1001);
                return;
        }
    }

    @Override // app.popup.TriggerAction
    public void onTrigger() {
        // Every mode ends in PermissionRequest2.request with the fragment's context. Mode 1 closes
        // the permission dialog first, and mode 0 reaches the call after the switch through break.
        switch (this.mode) {
            case 0:
                break;
            case 1:
                StudyFragment studyFragment = this.fragment;
                BasePopupView basePopupView = studyFragment.permissionDialog;
                if (basePopupView != null) {
                    basePopupView.c();
                }
                PermissionRequest2.request(studyFragment.context);
                return;
            default:
                PermissionRequest2.request(this.fragment.context);
                return;
        }
        PermissionRequest2.request(this.fragment.context);
    }

    @Override // app.popup.PopupCallback
    public void onCancel() {
        StudyFragment studyFragment = this.fragment;
        BasePopupView basePopupView = studyFragment.permissionDialog;
        if (basePopupView != null) {
            basePopupView.c();
        }
        // Delivering null completes the web view's pending file chooser with no file. The field is
        // then cleared so the same callback is not invoked a second time.
        ValueCallback valueCallback = studyFragment.filePathCallback;
        if (valueCallback != null) {
            valueCallback.onReceiveValue(null);
            studyFragment.filePathCallback = null;
        }
    }
}
