// Stand-in for the Tencent SuperPlayer UI kit's SuperPlayerImpl (kit not served): drives the
// stand-in TXVodPlayer for a SuperPlayerView, keeps the player state, and passes every event on.
package com.tencent.liteav.demo.superplayer.model;

import android.content.Context;
import android.os.Bundle;

import com.tencent.liteav.demo.superplayer.SuperPlayerDef;
import com.tencent.liteav.demo.superplayer.SuperPlayerGlobalConfig;
import com.tencent.liteav.demo.superplayer.SuperPlayerModel;
import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXVodPlayConfig;
import com.tencent.rtmp.TXVodPlayer;

public class SuperPlayerImpl implements SuperPlayer, ITXVodPlayListener {

    /** What the player view hears from its engine. */
    public interface Observer {
        void onStateChanged(SuperPlayerDef.PlayerState state);

        void onProgress(float position, float duration);

        void onPlayEvent(TXVodPlayer player, int event, Bundle param);

        void onError(int code, String message);
    }

    private final TXVodPlayer vodPlayer;
    private final Observer observer;
    private SuperPlayerDef.PlayerState state = SuperPlayerDef.PlayerState.INIT;
    private SuperPlayerDef.PlayerMode mode = SuperPlayerDef.PlayerMode.WINDOW;
    private SuperPlayerModel current;
    private float startTime;
    private boolean autoPlay = true;

    public SuperPlayerImpl(Context context, Observer observer) {
        this.observer = observer;
        this.vodPlayer = new TXVodPlayer(context);
        vodPlayer.setVodListener(this);
        vodPlayer.setRate(SuperPlayerGlobalConfig.getInstance().playRate);
    }

    @Override
    public void play(SuperPlayerModel model) {
        current = model;
        TXVodPlayConfig config = new TXVodPlayConfig();
        if (SuperPlayerGlobalConfig.getInstance().headers != null) {
            config.setHeaders(SuperPlayerGlobalConfig.getInstance().headers);
        }
        vodPlayer.setConfig(config);
        vodPlayer.stopPlay(true);
        vodPlayer.setAutoPlay(autoPlay && model.playAction == SuperPlayerModel.PLAY_ACTION_AUTO_PLAY);
        vodPlayer.setStartTime(startTime);
        startTime = 0f;
        if (vodPlayer.startVodPlay(model.url) == 0) {
            updateState(SuperPlayerDef.PlayerState.LOADING);
        } else {
            updateState(SuperPlayerDef.PlayerState.END);
            observer.onError(TXLiveConstants.PLAY_ERR_FILE_NOT_FOUND, "no media url");
        }
    }

    @Override
    public void pause() {
        vodPlayer.pause();
        if (state != SuperPlayerDef.PlayerState.INIT && state != SuperPlayerDef.PlayerState.END) {
            updateState(SuperPlayerDef.PlayerState.PAUSE);
        }
    }

    @Override
    public void resume() {
        if (current == null) return;
        vodPlayer.resume();
        if (vodPlayer.isPlaying()) updateState(SuperPlayerDef.PlayerState.PLAYING);
    }

    @Override
    public void stop() {
        vodPlayer.stopPlay(true);
        updateState(SuperPlayerDef.PlayerState.END);
    }

    @Override
    public void reset() {
        vodPlayer.stopPlay(true);
        current = null;
        updateState(SuperPlayerDef.PlayerState.INIT);
    }

    @Override
    public void destroy() {
        vodPlayer.setVodListener(null);
        vodPlayer.stopPlay(true);
        current = null;
        state = SuperPlayerDef.PlayerState.INIT;
    }

    @Override
    public void seek(float position) {
        vodPlayer.seek(position);
        // As the kit does: a seek on a paused or ended clip plays on from the new position.
        if (!vodPlayer.isPlaying()) resume();
        observer.onProgress(vodPlayer.getCurrentPlaybackTime(), vodPlayer.getDuration());
    }

    @Override
    public void setRate(float rate) {
        vodPlayer.setRate(rate);
    }

    @Override
    public void setStartTime(float startTime) {
        this.startTime = startTime;
    }

    @Override
    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    @Override
    public SuperPlayerDef.PlayerState getPlayerState() {
        return state;
    }

    @Override
    public SuperPlayerDef.PlayerMode getPlayerMode() {
        return mode;
    }

    @Override
    public void switchPlayMode(SuperPlayerDef.PlayerMode mode) {
        this.mode = mode;
    }

    @Override
    public TXVodPlayer getVodPlayer() {
        return vodPlayer;
    }

    public SuperPlayerModel getModel() {
        return current;
    }

    @Override
    public void onPlayEvent(TXVodPlayer player, int event, Bundle param) {
        switch (event) {
            case TXLiveConstants.PLAY_EVT_VOD_PLAY_PREPARED:
                if (!player.isPlaying()) updateState(SuperPlayerDef.PlayerState.PAUSE);
                break;
            case TXLiveConstants.PLAY_EVT_PLAY_BEGIN:
                updateState(SuperPlayerDef.PlayerState.PLAYING);
                break;
            case TXLiveConstants.PLAY_EVT_PLAY_PROGRESS:
                observer.onProgress(player.getCurrentPlaybackTime(), player.getDuration());
                break;
            case TXLiveConstants.PLAY_EVT_PLAY_END:
                updateState(SuperPlayerDef.PlayerState.END);
                break;
            default:
                if (event < 0) {
                    updateState(SuperPlayerDef.PlayerState.END);
                    observer.onError(event, param != null ? param.getString(TXLiveConstants.EVT_MSG) : null);
                }
                break;
        }
        observer.onPlayEvent(player, event, param);
    }

    @Override
    public void onNetStatus(TXVodPlayer player, Bundle status) {
        // the stand-in player reports no network status
    }

    private void updateState(SuperPlayerDef.PlayerState newState) {
        if (state == newState) return;
        state = newState;
        observer.onStateChanged(newState);
    }
}
