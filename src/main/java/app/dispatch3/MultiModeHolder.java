package app.dispatch3;

import android.content.Context;

import androidx.constraintlayout.core.motion.key.b_2;

import com.lxj.xpopup.impl.ConfirmPopupView;
import com.tellario.vision.R;
import com.tellario.vision.ui.article.fragment.ArticleReadFragment;
import com.tellario.vision.ui.article.fragment.ArticleReadTextbookFragment;
import com.tellario.vision.ui.dialog.PermissionExplainDialog;

import java.util.ArrayList;

import app.popup.PopupConfig;
import app.popup.TriggerAction;
import permission.AssessCallback;
import permission.PermissionRequest2;

/**
 * Result of the storage permission request that a reading page starts before a PDF download.
 * Mode 1: the target is an {@link ArticleReadFragment}; mode 2: an {@link ArticleReadTextbookFragment}.
 * All granted: the download of {@code type}/{@code fileUrl} starts. Something refused: a confirm
 * popup offers the app's settings page (its confirm button is this object's {@link #onTrigger}).
 */
public final class MultiModeHolder implements AssessCallback, TriggerAction {
    public final Object target;
    public final int type;
    public final String fileUrl;
    public final int mode;

    public MultiModeHolder(Object target, int type, String fileUrl, int mode) {
        this.target = target;
        this.type = type;
        this.fileUrl = fileUrl;
        this.mode = mode;
    }

    @Override
    public void onPermissionResult(ArrayList<String> denied) {
        PermissionExplainDialog explainDialog;
        Context context;
        if (mode == 1) {
            ArticleReadFragment fragment = (ArticleReadFragment) target;
            explainDialog = fragment.permissionDialog;
            context = fragment.context;
        } else {
            ArticleReadTextbookFragment fragment = (ArticleReadTextbookFragment) target;
            explainDialog = fragment.permissionDialog;
            context = fragment.context;
        }
        // The explanation shown during the request is closed either way.
        if (explainDialog != null) {
            explainDialog.c();
        }
        if (denied == null || denied.isEmpty()) {
            if (mode == 1) {
                ((ArticleReadFragment) target).downloadPdf(type, fileUrl);
            } else {
                ((ArticleReadTextbookFragment) target).downloadPdf(type, fileUrl);
            }
            return;
        }
        ConfirmPopupView popupView = b_2.f(context, "储存空间权限",
                "为了完成下载文件的功能，请授权打开储存空间权限才可以正常使用",
                R.layout.sharkpop_permission_dialog, null);
        popupView.A = "取消";
        popupView.B = "授予权限";
        popupView.x = this;
        popupView.b = new PopupConfig();
        popupView.q();
    }

    /** Confirm in the "grant permission" popup: open the app's settings page. */
    @Override
    public void onTrigger() {
        Context context = mode == 1 ? ((ArticleReadFragment) target).context
                : ((ArticleReadTextbookFragment) target).context;
        PermissionRequest2.openSettings(context);
    }
}
