package app.share;

import com.tellario.vision.ui.mine.share.ShareInviteAddressDetailsActivity;

import app.titlebar.CloseCallback;

/**
 * Close callback for the address details screen. It hides the keyboard first, then finishes the
 * activity.
 */
public final class InviteAddressDetailsCloser implements CloseCallback {
    public final ShareInviteAddressDetailsActivity activity;

    public InviteAddressDetailsCloser(ShareInviteAddressDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClose() {
        activity.hideKeyboard();
        activity.finish();
    }
}
