/*
 * Handles the authority dialog's two buttons, chosen by type. Type 0 finishes the activity held by
 * the listener. Any other type records agreement under agree_privacy in the MMKV store with ID
 * first, then lets the splash activity continue launching. Both types then call c() on the dialog,
 * and with no listener set only c() runs.
 */
package app.norlalio;

import android.view.View;

import com.tellario.vision.ui.PrivacyCallback;
import com.tellario.vision.ui.SplashActivity;
import com.tellario.vision.ui.dialog.ApplicationAuthorityDialog;
import com.tencent.mmkv.MMKV;

public final class AuthorityClickListener implements View.OnClickListener {

    public final int type;
    public final ApplicationAuthorityDialog dialog;

    public AuthorityClickListener(ApplicationAuthorityDialog applicationAuthorityDialog, int i) {
        this.type = i;
        this.dialog = applicationAuthorityDialog;
    }

    @Override
    public final void onClick(View view) {
        int i = this.type;
        ApplicationAuthorityDialog applicationAuthorityDialog = this.dialog;
        switch (i) {
            case 0:
                Object listener = applicationAuthorityDialog.authorityListener;
                if (listener != null) {
                    ((PrivacyCallback) listener).activity.finish();
                }
                applicationAuthorityDialog.c();
                return;
            default:
                Object listener2 = applicationAuthorityDialog.authorityListener;
                if (listener2 != null) {
                    PrivacyCallback privacyCallback = (PrivacyCallback) listener2;
                    // Written before continueLaunch, so the stored agreement already holds when
                    // launching goes on.
                    MMKV.mmkvWithID("first").putBoolean("agree_privacy", true);
                    SplashActivity splashActivity = privacyCallback.activity;
                    splashActivity.continueLaunch();
                }
                applicationAuthorityDialog.c();
                return;
        }
    }
}
