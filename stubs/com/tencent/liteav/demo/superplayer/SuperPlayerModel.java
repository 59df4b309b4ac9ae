// Stand-in for the Tencent SuperPlayer UI kit's SuperPlayerModel (kit not served): what to play.
package com.tencent.liteav.demo.superplayer;

/** A media to play: a URL, its title, and whether it starts at once ({@link #playAction}). */
public class SuperPlayerModel {

    /** Load and play at once. */
    public static final int PLAY_ACTION_AUTO_PLAY = 0;
    /** Show the cover; load only when the user presses play. */
    public static final int PLAY_ACTION_MANUAL_PLAY = 1;
    /** Load and stay paused until resumed. */
    public static final int PLAY_ACTION_PRELOAD = 2;

    /** Cloud VOD app id (0: plain URL playback). */
    public int appId;
    public String url = "";
    public String title = "";
    public String coverPictureUrl;
    public int playAction = PLAY_ACTION_AUTO_PLAY;
}
