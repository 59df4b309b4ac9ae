/*
 * Permission-check callback for the study fragment. An empty result list ends the flow, starting
 * the fragment's pending intent with request code 1001 when this instance's code is 3. A non-empty
 * list shows a confirm popup asking for storage and recording permission. The popup is wired with
 * a fresh instance of this class that carries the same code, and with a StudyDialogCallback in
 * mode 6.
 */
package app.dispatch;

import android.content.Context;

import androidx.constraintlayout.core.motion.key.b_2;

import com.lxj.xpopup.impl.ConfirmPopupView;
import com.tellario.vision.R;
import com.tellario.vision.ui.fragment.StudyFragment;

import app.popup.PopupConfig;
import app.permission.AssessCallback;
import app.popup.PopupCallback;

import java.util.ArrayList;

public final class PermissionDialogCallback implements AssessCallback, PopupCallback {
    public final StudyFragment fragment;
    /**
     * Chosen by the creator: 3 enables launching the pending intent on an empty list, and the same
     * value is copied into the popup's new callback.
     */
    public final int requestCode;

    public PermissionDialogCallback(StudyFragment studyFragment, int i) {
        this.fragment = studyFragment;
        this.requestCode = i;
    }

    @Override // app.permission.AssessCallback
    public void onPermissionResult(ArrayList arrayList) {
        // A non-empty list takes the popup path; with an empty list, every code other than 3 does
        // nothing.
        boolean z = !arrayList.isEmpty();
        int i = this.requestCode;
        StudyFragment studyFragment = this.fragment;
        if (!z) {
            if (i == 3) {
                studyFragment.startActivityForResult(studyFragment.pendingIntent, 1001);
                return;
            }
            return;
        }
        Context context = studyFragment.context;
        PopupConfig popupConfig = new PopupConfig();
        StudyDialogCallback studyDialogCallback = new StudyDialogCallback(studyFragment, 6);
        // A new instance is made rather than reusing this one, but it keeps the same code, so a
        // later empty result behaves as it would here.
        PermissionDialogCallback permissionDialogCallback = new PermissionDialogCallback(studyFragment, i);
        ConfirmPopupView popupView = b_2.f(context, "存储、录音音频权限", "为了完成跟读录音和录音记录评测中的功能，请授权打开录音音频、麦克风和储存权限才可以正常使用", R.layout.sharkpop_permission_dialog, null);
        popupView.A = "取消";
        popupView.B = "授予权限";
        popupView.w = permissionDialogCallback;
        popupView.x = studyDialogCallback;
        popupView.b = popupConfig;
        popupView.q();
    }

    @Override // app.popup.PopupCallback
    public void onCancel() {
        if (this.requestCode == 2) {
            this.fragment.getClass();
        }
    }
}
