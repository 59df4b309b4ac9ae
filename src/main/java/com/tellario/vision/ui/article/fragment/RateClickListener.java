/*
 * Opens a playback-speed picker, anchored to the tapped view, for the intensive-reading fragment.
 * It sets the fragment's dialogShowing flag and keeps the dialog in attachDialog. Nine rates from
 * 2.0x down to 0.3x are offered, and the current choice is matched against playbackRate + "x".
 */
package com.tellario.vision.ui.article.fragment;

import android.view.View;

import com.tellario.vision.ui.article.ArticlePopupCallback;
import com.tellario.vision.ui.dialog.AttachViewListDialog;
import com.tencent.liteav.demo.superplayer.SuperPlayerView;

import app.popup.PopupConfig;

public final class RateClickListener implements SuperPlayerView.OnRateClickListener {

    public final ArticleIntensiveReadingFragment fragment;

    public RateClickListener(ArticleIntensiveReadingFragment articleIntensiveReadingFragment) {
        this.fragment = articleIntensiveReadingFragment;
    }

    @Override
    public final void onClick(View view) {
        ArticleIntensiveReadingFragment fragment = this.fragment;
        fragment.dialogShowing = true;

        AttachViewListDialog attachViewListDialog = new AttachViewListDialog(fragment.context,
                new String[]{"2.0x", "1.5x", "1.25x", "1.0x", "0.9x", "0.8x", "0.75x", "0.5x", "0.3x"},
                fragment.playbackRate + "x");

        fragment.attachDialog = attachViewListDialog;

        // A selection listener bound to the fragment is attached before the popup is shown.
        attachViewListDialog.selectionListener = new com.google.android.material.button.e(fragment, 6);

        PopupConfig popupConfig = new PopupConfig();
        popupConfig.hasShadowBg = true;

        // Chain assignments for dialog properties
        popupConfig.dismissOnTouchOutside = popupConfig.dismissOnBackPressed = Boolean.FALSE;
        popupConfig.destroyOnDismiss = Boolean.TRUE;
        popupConfig.atView = view;

        // An ArticlePopupCallback bound to the fragment and this dialog is attached through the
        // popup config.
        popupConfig.popupCallback = new ArticlePopupCallback(1, fragment, attachViewListDialog);

        attachViewListDialog.b = popupConfig;
        attachViewListDialog.q();
    }
}
