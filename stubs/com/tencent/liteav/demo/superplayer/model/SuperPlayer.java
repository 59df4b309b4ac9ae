// Stand-in for the Tencent SuperPlayer UI kit's SuperPlayer (kit not served): the playback engine
// behind a SuperPlayerView.
package com.tencent.liteav.demo.superplayer.model;

import com.tencent.liteav.demo.superplayer.SuperPlayerDef;
import com.tencent.liteav.demo.superplayer.SuperPlayerModel;
import com.tencent.rtmp.TXVodPlayer;

public interface SuperPlayer {

    void play(SuperPlayerModel model);

    void pause();

    void resume();

    void stop();

    void reset();

    void destroy();

    /** Seeks to a position in seconds. */
    void seek(float position);

    void setRate(float rate);

    void setStartTime(float startTime);

    void setAutoPlay(boolean autoPlay);

    SuperPlayerDef.PlayerState getPlayerState();

    SuperPlayerDef.PlayerMode getPlayerMode();

    void switchPlayMode(SuperPlayerDef.PlayerMode mode);

    TXVodPlayer getVodPlayer();
}
