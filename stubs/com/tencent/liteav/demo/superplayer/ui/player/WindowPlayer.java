// Stand-in for the Tencent SuperPlayer UI kit's WindowPlayer (kit not served): the controls shown
// while the player sits inside its layout; its full-screen button asks for FULLSCREEN mode.
package com.tencent.liteav.demo.superplayer.ui.player;

import android.content.Context;

import com.tencent.liteav.demo.superplayer.SuperPlayerDef;

public class WindowPlayer extends AbsPlayer {

    public WindowPlayer(Context context) {
        super(context);
        mIvFullScreen.setOnClickListener(v -> {
            if (mControllerCallback != null) {
                mControllerCallback.onSwitchPlayMode(SuperPlayerDef.PlayerMode.FULLSCREEN);
            }
        });
        mIvBack.setOnClickListener(v -> {
            if (mControllerCallback != null) {
                mControllerCallback.onBackPressed(SuperPlayerDef.PlayerMode.WINDOW);
            }
        });
    }
}
