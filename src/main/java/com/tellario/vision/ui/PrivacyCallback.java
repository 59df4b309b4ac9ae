/*
 * Acts as the finish callback for SplashActivity's jump timer and consent dialog: when it fires,
 * it opens the tabs only if privacy consent is already stored.
 */
package com.tellario.vision.ui;

import app.util.FinishCallback;
import listener.AuthorityConfirmListener;

import com.tencent.mmkv.MMKV;

public final class PrivacyCallback implements FinishCallback, AuthorityConfirmListener {
    public final SplashActivity activity;

    public PrivacyCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDone() {
        if (MMKV.mmkvWithID("first").getBoolean("agree_privacy", false)) {
            activity.navigateToTabs();
        }
    }
}
