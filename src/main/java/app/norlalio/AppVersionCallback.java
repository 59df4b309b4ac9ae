/*
 * Bridges the version dialog's permission flow. onTrigger asks the dialog to request install
 * permissions for the stored download URL, and onResult receives the permissions still missing.
 * The type chosen at construction picks the follow-up: type 1 goes on to install and any other
 * type goes on to download. Both paths first call c() on the dialog's permission popup when one is
 * set, and stop at a toast when any permission is missing.
 */
package app.norlalio;

import com.lxj.xpopup.core.BasePopupView;
import com.tellario.vision.ui.dialog.AppVersionDialog;

import app.assess.AssessCallback;
import app.common.ToastUtils;
import app.popup.TriggerAction;

import java.util.ArrayList;

public final class AppVersionCallback implements TriggerAction, AssessCallback {

    public final int type;
    public final AppVersionDialog dialog;
    public final String downloadUrl;

    public AppVersionCallback(AppVersionDialog appVersionDialog, String str, int i) {
        this.type = i;
        this.dialog = appVersionDialog;
        this.downloadUrl = str;
    }

    // The list holds the permissions that were not granted.
    @Override
    public final void onResult(ArrayList arrayList) {
        // Example: with type 1 and an empty list, installData runs with downloadUrl; with a
        // non-empty list only the toast appears, whatever the type.
        switch (this.type) {
            case 1:
                boolean isEmpty = arrayList.isEmpty();
                AppVersionDialog appVersionDialog = this.dialog;
                BasePopupView basePopupView = appVersionDialog.permissionDialog;
                if (basePopupView != null) {
                    basePopupView.c();
                }
                if (!isEmpty) {
                    ToastUtils.show(appVersionDialog.context.getString(2131886559));
                    return;
                } else {
                    AppVersionDialog.installData(appVersionDialog, this.downloadUrl);
                    return;
                }
            default:
                boolean isEmpty2 = arrayList.isEmpty();
                AppVersionDialog appVersionDialog2 = this.dialog;
                BasePopupView basePopupView2 = appVersionDialog2.permissionDialog;
                if (basePopupView2 != null) {
                    basePopupView2.c();
                }
                if (!isEmpty2) {
                    ToastUtils.show(appVersionDialog2.context.getString(2131886559));
                    return;
                } else {
                    AppVersionDialog.downloadData(appVersionDialog2, this.downloadUrl);
                    return;
                }
        }
    }

    @Override
    public final void onTrigger() {
        AppVersionDialog.requestInstallPermissions(this.dialog, this.downloadUrl);
    }
}
