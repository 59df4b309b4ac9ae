// Stand-in for the Tencent SuperPlayer UI kit's Player (kit not served): what a player control
// layer asks of its SuperPlayerView.
package com.tencent.liteav.demo.superplayer.ui.player;

import com.tencent.liteav.demo.superplayer.SuperPlayerDef;

public interface Player {

    /** Requests from the control layers to the player view. */
    interface Callback {
        void onSwitchPlayMode(SuperPlayerDef.PlayerMode playMode);

        void onBackPressed(SuperPlayerDef.PlayerMode playMode);

        void onPause();

        void onResume();

        /** Seek to a position in seconds. */
        void onSeekTo(int position);
    }

    void setCallback(Callback callback);

    void updatePlayState(SuperPlayerDef.PlayerState playState);

    void updateVideoProgress(float current, float duration);

    void updateTitle(String title);
}
