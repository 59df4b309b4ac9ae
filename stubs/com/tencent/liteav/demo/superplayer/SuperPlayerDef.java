// Stand-in for the Tencent SuperPlayer UI kit's SuperPlayerDef (kit not served): player modes and states.
package com.tencent.liteav.demo.superplayer;

public class SuperPlayerDef {

    /** How the player is shown: inside its layout, over the whole screen, or floating. */
    public enum PlayerMode {
        WINDOW,
        FULLSCREEN,
        FLOAT
    }

    /** What the player is doing. */
    public enum PlayerState {
        INIT,
        LOADING,
        PLAYING,
        PAUSE,
        END
    }

    public enum PlayerType {
        VOD,
        LIVE
    }
}
